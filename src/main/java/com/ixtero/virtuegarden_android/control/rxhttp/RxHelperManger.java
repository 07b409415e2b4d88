/*
 * A singleton that connects the upload and download managers to shared progress listeners and
 * forwards their task updates to an event bus. Upload progress, success and error all lead to
 * sendGlobalUploadNotification, which first writes the task to the upload table. After a 1500 ms
 * delay it re-reads that row and posts it. Download callbacks post a shared message at once. The
 * resume methods rebuild TaskState lists from unfinished database rows and hand them to the
 * managers. cancelAllTask drops the handler and subscriptions and cancels uploads.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.model.common.UploadResultResponse;
import com.ixtero.virtuegarden_android.util.Collection;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxHelperManger {
    private static final String TAG = "RxHelperManger";
    private static RxHelperManger instance;

    /**
     * Created once by its getter and reused; all upload work goes through this one instance.
     */
    private FileUploadManager multiTaskUploadObservable;

    private MultiTaskDownloaderObservable multiTaskDownloaderObservable;

    /**
     * Gate checked by both notification methods; it starts true and no shown code changes it.
     */
    private boolean sendGlobaNotification=true;


    private RxManager mRxManager;
    /**
     * Bound to the Looper of the thread that constructs the singleton, so delayed upload
     * notifications run there; after cancelAllTask sets it to null, upload updates only reach the
     * database.
     */
    private Handler mHandler;
    /**
     * Delay in milliseconds between writing an upload update and posting its notification.
     */
    private long globalTime = 1500;
    /**
     * A single message object is reused for every upload post, with its data replaced each time.
     */
    EventMessage uploadEventMessage;
    EventMessage downloadEventMessage;

    /**
     * Both managers are built here so their listeners are registered before any task is added.
     */
    public RxHelperManger() {
        mRxManager = new RxManager();
        mHandler=new Handler();
        getMultiTaskUploadObservable();
        getMultiTaskDownloaderObservable();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RxHelperManger getInstance() {
        if (instance == null) {
            synchronized (RxHelperManger.class) {
                if (instance == null) {
                    instance = new RxHelperManger();
                }
            }
        }
        return instance;
    }
    /**
     * Replaces the message posted for download updates; if none is set,
     * sendGlobalDownloadNotification creates one on first use.
     */
    public  void setDownloadEventMessage(EventMessage downloadEventMessage) {
        this.downloadEventMessage = downloadEventMessage;
    }

    /**
     * The listener is attached only when the manager is first created, so repeated calls return
     * the same wired instance.
     */
    public FileUploadManager getMultiTaskUploadObservable() {
        if (multiTaskUploadObservable == null) {
            multiTaskUploadObservable = new FileUploadManager();
            multiTaskUploadObservable.setListener(getRegisterUploadListener());
        }
        return multiTaskUploadObservable;
    }
    public MultiTaskDownloaderObservable getMultiTaskDownloaderObservable() {
        if (multiTaskDownloaderObservable == null) {
            multiTaskDownloaderObservable = new MultiTaskDownloaderObservable();
            multiTaskDownloaderObservable.setListener(getRegisterDownloadListener());
        }
        return multiTaskDownloaderObservable;
    }
    /**
     * Each call returns a new listener object; all three callbacks end in the same notification
     * path, so progress, success and failure are stored and broadcast alike.
     */
    public ProgressListener getRegisterUploadListener() {
        return new ProgressListener<UploadResultResponse>() {
            @Override
            public void progress(TaskState task) {
                Log.d(TAG, "上传==progress====" + task.toString());
                sendGlobalUploadNotification(task);
            }

            @Override
            public void onSucess(TaskState task, UploadResultResponse uploadResultResponse) {
                Log.d(TAG, "上传==onSucess====" + task.toString());
                Log.d(TAG, "上传==onSucess==uploadResultResponse====" + uploadResultResponse.toString());
                // On success the server key, thumbnail path and file path are copied onto the task
                // before the database update stores it; when the response has no data, the task is
                // notified without them.
                if(uploadResultResponse.getData()!=null) {
                    task.setKey(uploadResultResponse.getData().getLibraryMaterialKey());
                    task.setThumbnailUrl(uploadResultResponse.getData().getSlightPath());
                    task.setFileUrl(uploadResultResponse.getData().getFilePath());
                }
                sendGlobalUploadNotification(task);
            }

            @Override
            public void onError(TaskState task, Throwable throwable) {
                Log.d(TAG, "上传==onError====task===" + task.toString());
                Log.d(TAG, "上传==onError====throwable===" + throwable.toString());
                sendGlobalUploadNotification(task);
            }
        };
    }
    /**
     * The download listener logs and notifies on every callback; on error it also shows a short
     * toast when the throwable has a non-empty message.
     */
    public ProgressListener getRegisterDownloadListener() {
        return new ProgressListener<String>() {
            @Override
            public void progress(TaskState task) {
                Log.d(TAG, "下载==progress====" + task.toString());
                sendGlobalDownloadNotification(task);
            }

            @Override
            public void onSucess(TaskState task, String jsonResult) {
                Log.d(TAG, "下载==onSucess====jsonResult===" + jsonResult);
                Log.d(TAG, "下载==onSucess====" + task.toString());
                sendGlobalDownloadNotification(task);
            }

            @Override
            public void onError(TaskState task, Throwable throwable) {
                Log.d(TAG, "下载==onError====task===" + task.toString());
                Log.d(TAG, "下载==onError====throwable===" + throwable.toString());
                if (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ) {
                    ToastUitl.showShort(throwable.getMessage());
                }
                sendGlobalDownloadNotification(task);
            }
        };
    }
    /**
     * The tasks are added before the start call so that startAllUploadTask sees them.
     */
    public void addUploadTasks(ArrayList<TaskState> allTask) {
        Log.d(TAG, "allTask准本任务====" + allTask.size());
        getMultiTaskUploadObservable().addTasks(allTask);
        getMultiTaskUploadObservable().startAllUploadTask();

    }
    /**
     * The database write happens immediately, but the post reads the row back by task URL 1500 ms
     * later, so the event carries whatever the row holds then. Exceptions from the write or from
     * scheduling are logged and not rethrown.
     */
    public void sendGlobalUploadNotification(TaskState task) {
        try {
            UploadFileTaskManager.getInstance().updateIdData(task);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (sendGlobaNotification){
                            // If there is no row for the task URL, nothing is posted.
                            UploadTaskDb taskDb= UploadFileTaskManager.getInstance().queryFileUrlData(task.getUrl());
                            if (taskDb!=null) {
                                if (uploadEventMessage == null) {
                                    uploadEventMessage = new EventMessage();
                                    uploadEventMessage.setAction("global_upload_monitoring_notification");
                                }
                                uploadEventMessage.setData(taskDb);
                                EvenBusUtil.instance().postEventMesage(uploadEventMessage);
                            }
                        }


                    }
                }, globalTime);
            }
        } catch (Exception e) {
            Log.d(TAG, "e.getMessage===" + e.getMessage());
        }
    }
    /**
     * The same message is posted with no task data, so subscribers learn only that something
     * changed; its action string matches the one upload notifications use, so subscribers to that
     * action receive both.
     */
    public void sendGlobalDownloadNotification(TaskState task) {

        if (sendGlobaNotification){
            if (downloadEventMessage == null) {
                downloadEventMessage = new EventMessage();
                downloadEventMessage.setAction("global_upload_monitoring_notification");
            }
            EvenBusUtil.instance().postEventMesage(downloadEventMessage);
          }


    }

    /**
     * Linear search of the live upload tasks by URL; the first match is returned, or null when
     * none matches.
     */
    public TaskState getTaskState(UploadTaskDb uploadTaskDb) {
        List<TaskState> allTask = getMultiTaskUploadObservable().getAllLiveTask();
        for (TaskState taskState : allTask) {
            if (taskState.getUrl().equals(uploadTaskDb.getUrl())) {
                return taskState;
            }
        }
        return null;
    }

    /**
     * concatMap keeps database order, and toList waits for every row, so addUploadTasks runs once
     * with the full list; the subscription is kept in mRxManager so cancelAllTask can stop it.
     */
    public void resumeAllUploadTasks() {
        List<UploadTaskDb> allTask = UploadFileTaskManager.getInstance().queryAllUndoneData();
        if (Collection.isListNotEmpty(allTask)) {
            Log.d(TAG, "查找上传任务恢复所有上传====resumeAllUploadTasks=====" + allTask.size());
            mRxManager.add(Observable.from(allTask)
                    .concatMap(new Func1<UploadTaskDb, Observable<TaskState>>() {
                        @Override
                        public Observable<TaskState> call(UploadTaskDb uploadTask) {
                            return Observable.just(FileTaskStateHelper.getNewTaskState(uploadTask));
                        }
                    })
                    .toList()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new Action1<List<TaskState>>() {
                        @Override
                        public void call(List<TaskState> taskStates) {
                            addUploadTasks((ArrayList<TaskState>) taskStates);
                        }
                    })
            );
        }
    }
    /**
     * Same pipeline as for uploads, but the rebuilt tasks go to the FileDownloaderManager
     * singleton instead of the download observable held here.
     */
    public void resumeAllDownloadTasks() {
        List<DownloaderFileTaskDb> allTask = DownLoaderFileTaskManager.getInstance().queryUndoneData();
        if (Collection.isListNotEmpty(allTask)) {
            Log.d(TAG, "查找载任务恢复所有载====resumeAllDownloadTasks=====" + allTask.size());
            mRxManager.add(Observable.from(allTask)
                    .concatMap(new Func1<DownloaderFileTaskDb, Observable<TaskState>>() {
                        @Override
                        public Observable<TaskState> call(DownloaderFileTaskDb downloaderFileTaskDb) {
                            return Observable.just(FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(downloaderFileTaskDb));
                        }
                    })
                    .toList()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new Action1<List<TaskState>>() {
                        @Override
                        public void call(List<TaskState> taskStates) {
                            FileDownloaderManager.getInstance().addTasks(taskStates);
                        }
                    })
            );
        }
    }

    /**
     * Removing the handler's callbacks drops pending delayed upload notifications, and clearing
     * mRxManager stops unfinished resume pipelines; only the upload manager's tasks are cancelled
     * here.
     */
    public void cancelAllTask() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
        getMultiTaskUploadObservable().cancelAllTask();
    }
}
