/*
 * Mutable record of one download task. It holds identity (id, key, taskId), source and local
 * locations, file and display metadata, flags, and transfer counters (state, progress,
 * currentSize, totalSize) with a creation time. No rule links the fields: progress, currentSize
 * and totalSize are stored separately and only agree if the caller sets them together. Values come
 * in through the all-fields constructor, or through the no-argument constructor followed by
 * setters, and go out through the matching getters.
 */
package com.ixtero.virtuegarden_android.control.db.model.datamoudle;

public class DownloaderFileTaskDb {

    /**
     * Boxed so it can be null while no id has been assigned. Every other numeric or flag field is
     * a primitive and reads as 0 or false until it is set.
     */
    private Long id;
    private String key;
    /**
     * An int kept apart from id; nothing here links the two values.
     */
    private int taskId;
    private String url;
    private String fileUrl;
    private String fileName;
    private String fileSuffix;
    private String fileType;
    private String title;
    private String thumbnailUrl;
    private String localPath;
    private String classificationKey;
    private String sharedScope;
    /**
     * Stored as an int, while isDeleted below is a boolean.
     */
    private int isCollection;
    private boolean isDeleted;
    /**
     * The spelling is kept as it stands, and the getter and setter follow it.
     */
    private String moudle_name;
    private int state;
    private int progress;
    /**
     * These are longs, so values beyond the int range fit. The int progress field is not computed
     * from currentSize and totalSize anywhere in this class.
     */
    private long currentSize;
    private long totalSize;
    private long createTime;

    /**
     * Assigns each argument to the field of the same name, with no checks and no copying of
     * objects. Arguments are positional, and many neighbouring parameters are Strings, so passing
     * two in the wrong order compiles and silently swaps those fields.
     */
    public DownloaderFileTaskDb(Long id, String key, int taskId, String url, String fileUrl, String fileName, String fileSuffix, String fileType, String title, String thumbnailUrl, String localPath, String classificationKey, String sharedScope, int isCollection, boolean isDeleted, String moudle_name, int state, int progress, long currentSize, long totalSize, long createTime) {
        this.id = id;
        this.key = key;
        this.taskId = taskId;
        this.url = url;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileSuffix = fileSuffix;
        this.fileType = fileType;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.localPath = localPath;
        this.classificationKey = classificationKey;
        this.sharedScope = sharedScope;
        this.isCollection = isCollection;
        this.isDeleted = isDeleted;
        this.moudle_name = moudle_name;
        this.state = state;
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.createTime = createTime;
    }

    /**
     * Leaves id and every String field null and the primitives at 0 or false; callers then fill
     * the record through the setters.
     */
    public DownloaderFileTaskDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTaskId() {
        return this.taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSuffix() {
        return this.fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileType() {
        return this.fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getClassificationKey() {
        return this.classificationKey;
    }

    public void setClassificationKey(String classificationKey) {
        this.classificationKey = classificationKey;
    }

    public String getSharedScope() {
        return this.sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public int getIsCollection() {
        return this.isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Named getIsDeleted to match the field. FileInfoResponse, which has a field of the same name
     * and shape, uses isDeleted and setDeleted instead.
     */
    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getMoudle_name() {
        return this.moudle_name;
    }

    public void setMoudle_name(String moudle_name) {
        this.moudle_name = moudle_name;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentSize() {
        return this.currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
