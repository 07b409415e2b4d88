package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * deserialize.
 */
public class FileInfoResponse implements Serializable {
    private String key;
    private String title;
    private String fileName;
    private String fileType;
    private String fileSuffix;
    private String fileUrl;
    private String thumbnailUrl;
    private String photocopyUrl;
    /**
     * A single long, whereas the task records split size into currentSize and totalSize.
     */
    private long fileSize;
    /**
     * A String, not a number; no parsing happens in this class.
     */
    private String uploadTime;
    private String uploaderName;
    private String pictureShots;
    private String copyrightType;
    private String classificationKey;
    private String classificationName;
    private String classificationTopName;
    private String sharedScope;
    /**
     * isDown, isShare, isCollection and selfIsCollection are ints that read 0 when unset.
     */
    private int isDown;
    private int isShare;
    private int isCollection;
    private int selfIsCollection;
    /**
     * Counts held as Strings, so they keep the form they arrived in and need parsing before any
     * arithmetic.
     */
    private String collectionAmount;
    private String downloadAmount;
    /**
     * Accessed through isDeleted and setDeleted, not through getIsDeleted and setIsDeleted as in
     * the task records.
     */
    private boolean isDeleted;
    private int state;
    private String localeFileUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPhotocopyUrl() {
        return photocopyUrl;
    }

    public void setPhotocopyUrl(String photocopyUrl) {
        this.photocopyUrl = photocopyUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(String copyrightType) {
        this.copyrightType = copyrightType;
    }

    public String getClassificationKey() {
        return classificationKey;
    }

    public void setClassificationKey(String classificationKey) {
        this.classificationKey = classificationKey;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getClassificationTopName() {
        return classificationTopName;
    }

    public void setClassificationTopName(String classificationTopName) {
        this.classificationTopName = classificationTopName;
    }

    public String getSharedScope() {
        return sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getSelfIsCollection() {
        return selfIsCollection;
    }

    public void setSelfIsCollection(int selfIsCollection) {
        this.selfIsCollection = selfIsCollection;
    }

    public String getCollectionAmount() {
        return collectionAmount;
    }

    public void setCollectionAmount(String collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public String getDownloadAmount() {
        return downloadAmount;
    }

    public void setDownloadAmount(String downloadAmount) {
        this.downloadAmount = downloadAmount;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLocaleFileUrl() {
        return localeFileUrl;
    }

    public void setLocaleFileUrl(String localeFileUrl) {
        this.localeFileUrl = localeFileUrl;
    }
}
