package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale;

import java.io.Serializable;

public class DataMoudleFileFilterRequest implements Serializable {
    /**
     * 版权类型原创->A、转载->B
     */
    public String copyrightType = null;
    /**
     * 文件类型 jpg,mp3,mp4,word,excel,ppt,png,gif,web
     */
    public String fileType = null;
    /**
     * 共享范围(可公开信息->A、优秀资源->B、优秀作者->C、板块->D)
     */
    public String sharedScope = "A";
    public String fileName;
    /**
     * page and size default to 0 if never set. The class applies no minimum, so callers choose
     * whether paging starts at 0 or 1.
     */
    public int page;
    public int size;
    /**
     * classificationId, folderId and classificationTopKey are free strings with no default; any of
     * them may stay null.
     */
    public String classificationId;
    public String folderId;
    public String classificationTopKey;
    /*组名 public 公共的 private个人/团体*/
    public String type = "public";

    public String getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(String copyrightType) {
        this.copyrightType = copyrightType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getSharedScope() {
        return sharedScope;
    }

    /**
     * Overwrites the A default; passing null clears it rather than restoring A.
     */
    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getClassificationTopKey() {
        return classificationTopKey;
    }

    public void setClassificationTopKey(String classificationTopKey) {
        this.classificationTopKey = classificationTopKey;
    }

    public String getType() {
        return type;
    }

    /**
     * Overwrites the public default with whatever is given, including null; per the field comment,
     * the other documented value is private.
     */
    public void setType(String type) {
        this.type = type;
    }
}
