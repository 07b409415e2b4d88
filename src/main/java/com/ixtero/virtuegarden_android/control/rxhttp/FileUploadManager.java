/*
 * Tasks enter allTask through addTasks and start through uploadTask or startAllUploadTask, which
 * either opens an upload or queues the task in waitTask. uploadingTask maps each active file path
 * to its Rx subscription, and that entry decides whether a task is still live: progress, result
 * and error callbacks for a path no longer in the map are dropped. pauseTask, cancelTask, success
 * and failure each call startNextTask to pull queued tasks in FIFO order.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.UploadResultResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 多任务文件上传：最多 MAX_UPLOAD_COUNT 个同时上传，其余排队等待。
 * 每个任务以 multipart 请求上传到公用上传接口，请求体写出的字节数即上传进度。
 * 任务以 url（本地文件路径）识别；状态码同 FileDownloaderManager。所有方法与回调都在主线程。
 */
public class FileUploadManager {
    private static final String TAG = "FileUploadManager";
    private static final int MAX_UPLOAD_COUNT = 3;

    /**
     * Holds every registered task, and getAllLiveTask returns this same list, so callers see state
     * changes and any change they make alters the manager's set.
     */
    private final List<TaskState> allTask = new ArrayList<>();
    private final LinkedList<TaskState> waitTask = new LinkedList<>();
    private final Map<String, Subscription> uploadingTask = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressListener<UploadResultResponse> listener;

    /**
     * A null listener is allowed, since every notification checks for it first.
     */
    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public List<TaskState> getAllLiveTask() {
        return allTask;
    }

    /**
     * 同一文件已有任务时，旧任务被取消并替换
     */
    public void addTasks(List<TaskState> tasks) {
        if (tasks == null) {
            return;
        }
        // The replaced task is stopped and removed without notice, and the new one is only
        // registered, not started. Within one list, a later entry for the same path replaces an
        // earlier one.
        for (TaskState task : tasks) {
            TaskState old = findTask(task.getUrl());
            if (old != null) {
                stopTask(old);
                allTask.remove(old);
            }
            allTask.add(task);
        }
    }

    public void startAllUploadTask() {
        // Iterates over a copy because callbacks fired during the loop, such as onError for a
        // missing file, may reach methods that change allTask.
        for (TaskState task : new ArrayList<>(allTask)) {
            // Only COMPLETED tasks are skipped, so FAIL, PAUSED and CANCEL tasks start again.
            if (task.getState() != FileDownloaderManager.COMPLETED) {
                uploadTask(task);
            }
        }
    }

    public void uploadTask(TaskState task) {
        // Active uploads are matched by path, and queued ones by the list's contains, which relies
        // on the task's equals.
        if (task == null || uploadingTask.containsKey(task.getUrl()) || waitTask.contains(task)) {
            return;
        }
        if (uploadingTask.size() >= MAX_UPLOAD_COUNT) {
            task.setState(FileDownloaderManager.WAITING);
            waitTask.add(task);
            notifyProgress(task);
            return;
        }
        startUpload(task);
    }

    public void removeWaitTask(TaskState task) {
        if (task != null && waitTask.remove(task)) {
            task.setState(FileDownloaderManager.CANCEL);
            notifyProgress(task);
        }
    }

    public void pauseTask(TaskState task) {
        if (task == null) {
            return;
        }
        // Stopping first frees the slot that startNextTask then hands to the head of the queue. A
        // later uploadTask starts from zero again, because startUpload resets the counters.
        stopTask(task);
        task.setState(FileDownloaderManager.PAUSED);
        notifyProgress(task);
        startNextTask();
    }

    /**
     * 取消并移除任务，不再发出通知（调用方随后删除数据库记录）
     */
    public void cancelTask(List<TaskState> tasks) {
        if (tasks == null) {
            return;
        }
        for (TaskState task : tasks) {
            TaskState liveTask = findTask(task.getUrl());
            if (liveTask != null) {
                stopTask(liveTask);
                allTask.remove(liveTask);
            }
        }
        startNextTask();
    }

    public void cancelAllTask() {
        for (Subscription subscription : uploadingTask.values()) {
            subscription.unsubscribe();
        }
        // Clearing drops all tasks without changing their states or notifying anyone; removing the
        // handler's messages discards progress updates that were already posted.
        uploadingTask.clear();
        waitTask.clear();
        allTask.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private TaskState findTask(String url) {
        for (TaskState task : allTask) {
            if (TextUtils.equals(task.getUrl(), url)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Removes the task from both the active map and the queue by path, without changing its state,
     * notifying or starting another task.
     */
    private void stopTask(TaskState task) {
        Subscription subscription = uploadingTask.remove(task.getUrl());
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Iterator<TaskState> iterator = waitTask.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getUrl(), task.getUrl())) {
                iterator.remove();
            }
        }
    }

    private void startNextTask() {
        // A queued task whose file is missing fails inside startUpload without taking a slot, so
        // the loop moves on to the next one.
        while (uploadingTask.size() < MAX_UPLOAD_COUNT && !waitTask.isEmpty()) {
            startUpload(waitTask.poll());
        }
    }

    private void startUpload(final TaskState task) {
        File file = new File(task.getUrl());
        // A missing file fails at once with onError and no progress call, and never enters
        // uploadingTask.
        if (!file.exists()) {
            task.setState(FileDownloaderManager.FAIL);
            if (listener != null) {
                listener.onError(task, new FileNotFoundException(task.getUrl()));
            }
            return;
        }
        task.setState(FileDownloaderManager.DOWNLOADING);
        // Every upload sends the whole file again, so the counters restart and totalSize is the
        // file's own length.
        task.setCurrentSize(0);
        task.setProgress(0);
        task.setTotalSize(file.length());
        notifyProgress(task);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("moduleName", TextUtils.isEmpty(task.getMoudle_name()) ? "library" : task.getMoudle_name())
                // 目标文件夹，未选择时为顶层 "0"
                .addFormDataPart("folderKey", TextUtils.isEmpty(task.getKey()) ? "0" : task.getKey());
        // The progress callback captures this task and is posted to the main thread, so TaskState
        // changes stay on one thread. Its done flag is ignored, since completion comes from the
        // server result.
        CommonApiService service = ApiManager.createReqeustService(CommonApiService.class,
                (bytesWritten, contentLength, done) -> mainHandler.post(() -> onUploadProgress(task, bytesWritten, contentLength)));
        Subscription subscription = service.uploadTaskFile(Constants.getBaseUrl() + Constants.Common.COMMON_UPLOAD_FILE, builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUploadResult(task, result), throwable -> onUploadError(task, throwable));
        if (!subscription.isUnsubscribed()) {
            uploadingTask.put(task.getUrl(), subscription);
        }
    }

    private void onUploadProgress(TaskState task, long bytesWritten, long contentLength) {
        // Ignores updates that arrive after the task was stopped, and any with an unknown or zero
        // length.
        if (!uploadingTask.containsKey(task.getUrl()) || contentLength <= 0) {
            return;
        }
        // The length covers the whole multipart body, headers and other fields included, so
        // bytesWritten can exceed the file size, and currentSize is capped at totalSize. Example:
        // 512000 of 1024000 bytes gives 50.
        int progress = (int) (bytesWritten * 100 / contentLength);
        task.setCurrentSize(Math.min(bytesWritten, task.getTotalSize()));
        // 按百分比变化节流
        if (progress != task.getProgress()) {
            task.setProgress(progress);
            notifyProgress(task);
        }
    }

    private void onUploadResult(TaskState task, UploadResultResponse result) {
        // A null removal means the task was stopped in the meantime, so its result is dropped.
        if (uploadingTask.remove(task.getUrl()) == null) {
            return;
        }
        // A response without data counts as a failure. Either outcome reaches the listener as
        // onError or onSucess, not as a progress call.
        if (result == null || result.getData() == null) {
            task.setState(FileDownloaderManager.FAIL);
            if (listener != null) {
                listener.onError(task, new IllegalStateException("上传失败"));
            }
        } else {
            task.setState(FileDownloaderManager.COMPLETED);
            task.setProgress(100);
            task.setCurrentSize(task.getTotalSize());
            if (listener != null) {
                listener.onSucess(task, result);
            }
        }
        startNextTask();
    }

    private void onUploadError(TaskState task, Throwable throwable) {
        Log.d(TAG, "upload error: " + task.getUrl() + " " + throwable);
        // The error is logged even for a stopped task, but only a live task is marked FAIL and
        // reported.
        if (uploadingTask.remove(task.getUrl()) == null) {
            return;
        }
        task.setState(FileDownloaderManager.FAIL);
        if (listener != null) {
            listener.onError(task, throwable);
        }
        startNextTask();
    }

    private void notifyProgress(TaskState task) {
        if (listener != null) {
            listener.progress(task);
        }
    }
}
