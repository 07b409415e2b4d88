/*
 * A plain mutable holder for one transfer task. The constructor fixes url, and every other field
 * is written and read only through its setter and getter, with no checks or derivations between
 * them. A fresh instance starts with null strings and zero numbers. Nothing here keeps progress in
 * step with currentSize and totalSize.
 */
package com.ixtero.virtuegarden_android.control.rxhttp;

/**
 * 上传/下载任务的状态，与 UploadTaskDb、DownloaderFileTaskDb 互相转换。
 * url 是任务的标识：上传时为本地文件路径，下载时为远程地址。
 * state 取值同 FileDownloaderManager 的状态码（0空闲 1等待 2传输中 3暂停 4完成 5失败 6取消）。
 */
public class TaskState {
    private String key;
    private int taskId;
    /**
     * Set only in the constructor and has no setter, so a task keeps the identity it was created
     * with.
     */
    private String url;
    private String fileUrl;
    private String fileName;
    private String fileSuffix;
    private String fileType;
    private String thumbnailUrl;
    private String localPath;
    private String moudle_name;
    /**
     * Holds one of the codes listed in the class comment, but setState accepts any int without
     * checking it.
     */
    private int state;
    /**
     * Stored exactly as given: it is not computed from currentSize and totalSize, and it is not
     * limited to a range here.
     */
    private int progress;
    private long currentSize;
    /**
     * Kept as long, like currentSize, so files larger than Integer.MAX_VALUE bytes fit.
     */
    private long totalSize;

    /**
     * All other fields keep their defaults until set, so state and progress read 0 and the sizes
     * read 0L.
     */
    public TaskState(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMoudle_name() {
        return moudle_name;
    }

    public void setMoudle_name(String moudle_name) {
        this.moudle_name = moudle_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        // Leaves out fileSuffix, fileType, thumbnailUrl, localPath and moudle_name, and prints
        // "null" for any string not yet set.
        return "TaskState{key=" + key + ", taskId=" + taskId + ", url=" + url + ", fileUrl=" + fileUrl
                + ", fileName=" + fileName + ", state=" + state + ", progress=" + progress
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
