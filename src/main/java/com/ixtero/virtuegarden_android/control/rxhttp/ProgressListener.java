/*
 * Every callback receives the TaskState of the transfer it reports on, and only the success
 * callback also carries a result.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

/**
 * 传输任务的进度、成功与失败回调；T 为成功时的结果类型
 */
public interface ProgressListener<T> {

    void progress(TaskState task);

    void onSucess(TaskState task, T result);

    void onError(TaskState task, Throwable throwable);
}
