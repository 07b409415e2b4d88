/*
 * Runs batches of parallel file downloads through FileDownloader and turns their callbacks into
 * saved task rows and app-wide events. addTasks builds one task per URL, tags it with the task
 * key, saves it under mSaveFolder and starts all tasks together with the single shared listener
 * held in parallelTarget. The progress, paused, completed and error callbacks go through
 * sendGlobalDownloadNotification. It finds the row by key, updates it, saves it, reports
 * completion to the server and hands it to mHandler. The handler posts the row on the event bus,
 * letting final states through at once and throttling the rest.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ixtero.virtuegarden_android.control.common_request.datamoudle.DataMoudleCommonRequestManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件下载管理.
 */
public class FileDownloaderManager {
    /**
     * Task states stored in DownloaderFileTaskDb and carried by the bus event. The listeners below
     * set only WAITING, DOWNLOADING, PAUSED, COMPLETED and FAIL.
     */
    public final static int IDLE = 0; // 空闲状态
    public final static int WAITING = 1;//  监听未运行 "pending".
    public final static int DOWNLOADING = 2; //下载中
    public final static int PAUSED = 3; // 监听FileDownloadListener.paused..
    public final static int COMPLETED = 4;// 监听FileDownloadListener.completed.
    public final static int FAIL = 5;// 监听FileDownloadListener.error.
    public final static int CANCEL = 6;//取消状态.
    public final static int DEFAULT_STATE = 7;//默认状态.
    /**
     * Message code for mHandler. It marks a message whose obj is a DownloaderFileTaskDb waiting to
     * be posted.
     */
    private final static int REFRESH_MESG = 0;//刷新通知消息.


    private String TAG = "FileDownloaderManager";
    /**
     * Holds only the most recent batch. addTasks clears it before filling it, so earlier tasks
     * keep running in the library but are no longer listed here.
     */
    private LinkedList<BaseDownloadTask> taskList;// 下载任务数量集合.
    /**
     * Created on the first post and reused for every later post. Only its data is replaced each
     * time.
     */
    EventMessage downloadEventMessage;//全球下载状态通知.
    /**
     * Gate for sendGlobalDownloadNotification. While it is false, listener callbacks update no
     * row, report nothing to the server and post no event.
     */
    private boolean sendGlobaNotification = true;
    public String mSaveFolder;
    /**
     * Time of the last throttled post, read and written only inside mHandler. It starts at zero,
     * so the first throttled update always passes.
     */
    private long lastUpdatedTime;
    /**
     * Minimum gap in milliseconds between throttled posts. Example: after a post at 0 ms, an
     * update at 1000 ms is dropped, and one at 1600 ms is posted and becomes the new reference.
     */
    private long upateGapTime = 1500;
    LocalMonitoringListener localMonitoringListener;
    /**
     * The one listener shared by every task that addTasks starts. Each callback from
     * getFileDownloadListener compares the task's listener against it and ignores tasks bound to
     * any other listener.
     */
    private FileDownloadListener parallelTarget;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * constructs the manager. For the shared instance, that is the first caller of getInstance.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_MESG) {
                if (msg.obj != null) {
                    DownloaderFileTaskDb downloaderFileTaskDb = (DownloaderFileTaskDb) msg.obj;
                    // FAIL, PAUSED and COMPLETED bypass the throttle so a final state is never
                    // dropped. A dropped progress update is replaced by a later one.
                    if (downloaderFileTaskDb.getState() == FAIL || downloaderFileTaskDb.getState() == PAUSED
                            || downloaderFileTaskDb.getState() == COMPLETED) {
                        //失败、暂停和完成状态立即通知，其余状态按间隔节流.
                        postEventMesgGlobalDownloadNotification(downloaderFileTaskDb);
                    } else {
                        // The test is strictly greater than the gap, so an update exactly 1500 ms
                        // after the last post is still dropped.
                        if (System.currentTimeMillis() - lastUpdatedTime > upateGapTime) {
                            postEventMesgGlobalDownloadNotification(downloaderFileTaskDb);
                            // Only throttled posts reset the timer. A FAIL, PAUSED or COMPLETED
                            // post does not delay the next progress update.
                            lastUpdatedTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    };

    public FileDownloaderManager() {
        // Every download lands directly in this folder under FileDownloader's default save root,
        // with a name from createPath.
        mSaveFolder = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "moan_folder";
        initFileDownloadListener();
    }

    /**
     * Holder idiom: the instance, and with it mHandler, is created when getInstance first loads
     * this class. Class initialisation makes that creation happen once.
     */
    private static class FileDownloaderManagerHolder {
        private static FileDownloaderManager INSTANCE = new FileDownloaderManager();
    }

    private void initFileDownloadListener() {

    }

    public static FileDownloaderManager getInstance() {
        return FileDownloaderManagerHolder.INSTANCE;
    }

    public void setSendGlobaNotification(boolean sendGlobaNotification) {
        this.sendGlobaNotification = sendGlobaNotification;
    }

    /**
     * Returns mSaveFolder plus the text after the last slash of the URL, or null for a null or
     * empty URL. Example: a URL ending in /docs/report.pdf maps to mSaveFolder + "/report.pdf". A
     * URL with no slash uses the whole URL as the name, since lastIndexOf gives -1 and +1 makes 0.
     * Two URLs with the same last segment map to the same path.
     */
    public String createPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int fileIndex = url.lastIndexOf("/") + 1;
        String fileName = url.substring(fileIndex, url.length());
        final String path = mSaveFolder + "/" + fileName;
        return path;
    }

    /**
     * Wraps one state in a list and starts it as its own batch, which replaces the contents of
     * taskList.
     */
    public void addTasks(TaskState taskState) {
        List<TaskState> taskStateList = new ArrayList<>();
        taskStateList.add(taskState);
        addTasks(taskStateList);
    }

    //添加下载任务的url
    public void addTasks(final List<TaskState> list) {
        // A null or empty list returns before anything is touched, so taskList and parallelTarget
        // stay as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        Log.i(TAG, "下载任务taskList=========" + JSON.toJSONString(list));
        Log.i(TAG, "下载任务list=========" + list.size());
        // Created lazily on the first batch and then reused. All batches share one listener, so
        // the identity checks in its callbacks keep matching.
        if (parallelTarget == null) {
            parallelTarget = getFileDownloadListener();
        }
        if (taskList == null) {
            taskList = new LinkedList<>();
        }
        taskList.clear();
        for (int i = 0; i < list.size(); i++) {
            TaskState taskState = list.get(i);
            // Entries without a file URL are skipped and get no library task and no saved id.
            if (TextUtils.isEmpty(taskState.getFileUrl())) {
                continue;
            }
            // setPath with false treats the path as a file, not a folder. The tag carries the task
            // key, which sendGlobalDownloadNotification casts back to String to find the database
            // row.
            BaseDownloadTask task = FileDownloader.getImpl().create(taskState.getFileUrl())
                    .setPath(createPath(taskState.getFileUrl()), false).setTag(taskState.getKey());
            // The library id is saved against the key before the batch starts. That lets a stored
            // row later reach its library task for pause by id or delete.
            taskList.add(task);
            //获取并保存TaskID
            DownLoaderFileTaskManager.getInstance().updateTaskId(task.getId(), taskState.getKey());
        }
        // Reached with an empty list when every entry lacked a URL. Nothing is started then.
        if (taskList == null || taskList.size() == 0) {
            return;
        }
        //开启下载任务
        Log.i(TAG, "下载任务taskList=========" + taskList.size());
        // All tasks share parallelTarget. The library calls progress at most 50 times per task and
        // no more often than every 100 ms, and retries a failing task up to 3 times before
        // reporting error.
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(parallelTarget);
        queueSet.setCallbackProgressTimes(50);
        queueSet.setCallbackProgressMinInterval(100);
        queueSet.setAutoRetryTimes(3);
        // Global library setting, applied again on every batch.
        FileDownloader.enableAvoidDropFrame();// 一些设置.
        // downloadTogether runs the tasks in parallel rather than one after another. Nothing
        // begins until start is called.
        queueSet.downloadTogether(taskList); // 相同的监听，并行下载;
        queueSet.start();// 开始下载.
    }

    //根据任务id停止该下载任务(可以被恢复)
    public void pauseTask(int id) {
        // Pauses one task by its library id. The shared listener's paused callback then records
        // PAUSED on the row.
        FileDownloader.getImpl().pause(id);
    }

    //根据多个任务id停止下载任务(可以被恢复)
    public void pauseMuplitTask(Integer... ids) {
        // Null or empty input does nothing. Otherwise each id is paused in turn.
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int i : ids) {
            pauseTask(i);
        }
    }

    //停止所有下载任务(可以被恢复)
    public void stopAllTask() {
        // Pauses the tasks bound to the shared listener first, then every task the library knows,
        // including ones started with another listener.
        if (parallelTarget != null) {
            FileDownloader.getImpl().pause(parallelTarget);
        }
        FileDownloader.getImpl().pauseAll();
    }

    //清理所有下载任务(无法恢复)
    public void clearAllTask() {
        if (parallelTarget != null) {
            FileDownloader.getImpl().pause(parallelTarget);
        }
        // Like stopAllTask, pauses the shared listener's tasks first, then clears the library's
        // stored task data.
        FileDownloader.getImpl().clearAllTaskData();
    }

    /**
     * Same as the single-state addTasks, but ignores a null state or one without a URL. It starts
     * a fresh batch, replacing taskList.
     */
    public void restoreTask(TaskState taskState) {
        if (taskState == null || TextUtils.isEmpty(taskState.getFileUrl())) {
            return;
        }
        List<TaskState> taskStateList = new ArrayList<>();
        taskStateList.add(taskState);
        addTasks(taskStateList);
    }

    //对本地的同一个文件的不同下载任务进行删除(无法恢复)
    public void delTask(TaskState taskState) {
        // Removes the library record and file for the stored task id and the path built from the
        // URL. It then deletes the final file and its temporary download file itself. The local
        // database row is not changed here.
        if (taskState == null) {
            return;
        }
        boolean delState = FileDownloader.getImpl().clear(taskState.getTaskId(), createPath(taskState.getFileUrl()));
        Log.d(TAG, "本地缓存删除状态: delState===" + delState);
        File loaclFile = new File(createPath(taskState.getFileUrl()));
        FileUtils.deleteFile(loaclFile);
        // The temporary path is FileDownloader's partial-download file for that target path.
        File tempFile = new File(FileDownloadUtils.getTempPath(createPath(taskState.getFileUrl())));
        tempFile.delete();
    }

    /**
     * Posts the shared EventMessage under one fixed action name. A null row still posts, carrying
     * whatever data the previous post set.
     */
    public void postEventMesgGlobalDownloadNotification(DownloaderFileTaskDb downloaderFileTaskDb) {
        if (downloadEventMessage == null) {
            downloadEventMessage = new EventMessage<>();
            downloadEventMessage.setAction("global_donwolad_monitoring_notification");
        }
        if (downloaderFileTaskDb != null) {
            downloadEventMessage.setData(downloaderFileTaskDb);
        }
        EvenBusUtil.instance().postEventMesage(downloadEventMessage);
    }

    /**
     * Synchronized, so callbacks from parallel tasks update rows one at a time. Does nothing while
     * sendGlobaNotification is false.
     */
    public synchronized void sendGlobalDownloadNotification(final BaseDownloadTask task, int taskState,
                                                            long soFarBytes, long totalBytes) {
        try {
            if (sendGlobaNotification) {
                Log.d(TAG, "BaseDownloadTask===task.getId()===" + task.getId());
                Log.d(TAG, "BaseDownloadTask===task.getTag()===" + task.getTag());
                Log.d(TAG, "BaseDownloadTask===task.getPath()===" + task.getPath());
                Log.d(TAG, "BaseDownloadTask===task.getTargetFilePath()===" + task.getTargetFilePath());
                Log.d(TAG, "BaseDownloadTask===soFarBytes===" + soFarBytes);
                Log.d(TAG, "BaseDownloadTask===totalBytes===" + totalBytes);
                Log.d(TAG, "BaseDownloadTask===taskState===" + taskState);
                // The tag set in addTasks is the key. When no row exists for that key, nothing is
                // saved, reported or posted.
                DownloaderFileTaskDb downloaderFileTaskDb = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData((String) task.getTag());
                if (downloaderFileTaskDb != null) {
                    downloaderFileTaskDb.setTaskId(task.getId());
                    downloaderFileTaskDb.setState(taskState);
                    downloaderFileTaskDb.setTotalSize(totalBytes);
                    downloaderFileTaskDb.setCurrentSize(soFarBytes);
                    downloaderFileTaskDb.setLocalPath(task.getPath());
                    // WAITING and unknown totals keep the previous progress. Example: 3,000,000 of
                    // 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25. soFarBytes is long, so
                    // multiplying by 100 does not overflow.
                    if (taskState != WAITING && totalBytes > 0) {
                        int progress = (int) ((soFarBytes * 100) / totalBytes);
                        downloaderFileTaskDb.setProgress(progress);
                    } else if (taskState == COMPLETED) {
                        //下载完成，路径转换.
                        downloaderFileTaskDb.setLocalPath(task.getPath());
                    }
                    // Reached on completion only. It reports the key to the server before the row is saved.
                    if (taskState == COMPLETED) {
                        //标记下载完成.
                        if (!TextUtils.isEmpty(downloaderFileTaskDb.getKey())) {
                            // Sent each time a COMPLETED callback arrives for a row whose key is
                            // non-empty.
                            DataMoudleCommonRequestManager.download(downloaderFileTaskDb.getKey());
                        }
                    }
                    // Saved before the handler message is sent, so a subscriber that reads the
                    // database sees the state it was told about.
                    DownLoaderFileTaskManager.getInstance().insertOrReplace(downloaderFileTaskDb);
                }
                // The same row object goes to mHandler, and the throttle there decides whether it
                // is posted.
                if (mHandler != null && downloaderFileTaskDb != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = REFRESH_MESG;
                    message.obj = downloaderFileTaskDb;
                    mHandler.sendMessage(message);
                }
            }
        } catch (Exception e) {

        }
    }

    //获取正在执行的文件下载监视器
    public FileDownloadListener getFileDownloadListenerTarget() {
        // Returns the shared listener. Before any batch, it returns a new one that is not stored
        // into parallelTarget.
        if (parallelTarget != null) {
            return parallelTarget;
        } else {
            return getFileDownloadListener();
        }
    }


    /**
     * Replaces any listener registered before, so only one is held at a time.
     */
    public void regsiterLocalMonitoringListener(LocalMonitoringListener localMonitoringListener) {
        this.localMonitoringListener = localMonitoringListener;
    }

    //文件下载监视器.
    public FileDownloadListener getFileDownloadListener() {

        // Each call returns a new listener object. Every callback first checks the task's listener
        // against parallelTarget, so only tasks bound to that exact instance are handled. Only
        // progress, paused, completed and error reach sendGlobalDownloadNotification. Pending,
        // warn, connected, blockComplete and retry only log.
        return new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "warn===========");
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "pending===========");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                                     int totalBytes) {
                // connected and retry call the base method before the identity check, so the base
                // behaviour runs for every task.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "connected===========");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "progressid===" + task.getId() + "===Tag==" + task.getTag() + "===soFarBytes===" + task.getSmallFileSoFarBytes() + "===totalBytes===" + task.getSmallFileTotalBytes());
                sendGlobalDownloadNotification(task, DOWNLOADING, soFarBytes, totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "blockComplete===========");
            }

            @Override
            protected void retry(final BaseDownloadTask task,
                                 final Throwable ex,
                                 final int retryingTimes,
                                 final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "retry===========");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "paused===========");
                sendGlobalDownloadNotification(task, PAUSED, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "completedid===" + task.getId() + "===Tag==" + task.getTag() + "===soFarBytes===" + task.getSoFarBytes() + "===totalBytes===" + task.getTotalBytes());
                // Both byte arguments are the total, so the saved progress is 100 whenever the
                // total is known. Example: 12,000,000 and 12,000,000 give 100.
                sendGlobalDownloadNotification(task, COMPLETED,
                        task.getTotalBytes(),
                        task.getTotalBytes());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "error===========" + e.getMessage());
                // Sizes come from the task because error has no byte arguments.
                sendGlobalDownloadNotification(task, FAIL,
                        task.getSoFarBytes(),
                        task.getTotalBytes());
            }
        };
    }


    //文件下载监视器
    public FileDownloadLargeFileListener getFileDownloadLargeFileListener() {

        // Long-size variant of the same listener. Byte counts arrive as long, and pending also
        // reports WAITING. It uses the same parallelTarget check, so it acts only on tasks whose
        // listener is this very instance.
        return new FileDownloadLargeFileListener() {

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
            }

            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                // For WAITING, sendGlobalDownloadNotification leaves progress unchanged, and the
                // handler throttles the post like a progress update.
                sendGlobalDownloadNotification(task, WAITING, soFarBytes, totalBytes);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes,
                                     long totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "progressid===" + task.getId() + "===Tag==" + task.getTag() + "===soFarBytes===" + soFarBytes + "===totalBytes===" + totalBytes);
                sendGlobalDownloadNotification(task, DOWNLOADING, soFarBytes, totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
            }

            @Override
            protected void retry(final BaseDownloadTask task,
                                 final Throwable ex,
                                 final int retryingTimes,
                                 final long soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                sendGlobalDownloadNotification(task, PAUSED, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "completedid===" + task.getId() + "===Tag==" + task.getTag() + "===totalBytes===" + task.getTotalBytes());
                sendGlobalDownloadNotification(task, COMPLETED,
                        task.getTotalBytes(),
                        task.getTotalBytes());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                sendGlobalDownloadNotification(task, FAIL,
                        task.getSoFarBytes(),
                        task.getTotalBytes());
            }
        };
    }

}
