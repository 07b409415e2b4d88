/*
 * Describes one history-record row for a multi-type list. Besides its text fields for the item, it
 * carries a layout type, which it reports as its item type through the adapter library's
 * MultiItemEntity interface. Values arrive through setters and are only stored and returned, never
 * checked or converted.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.history_record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistoryRecordResponse implements MultiItemEntity {
    /**
     * Returned by getItemType, so whoever builds the row must set it before the row is used. Left
     * unset, it stays 0 and the row reports type 0.
     */
    private int layoutType;
    private String key;
    private String title;
    private String fileType;
    private String fileSuffix;
    private String thumbnailUrl;
    private String uploaderName;
    /**
     * Time and date are kept as two separate strings; nothing here joins or parses them.
     */
    private String readTime;
    private String readDate;

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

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

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    @Override
    public int getItemType() {
        // Delegates to layoutType, so changing layoutType later changes what this method reports.
        return layoutType;
    }
}
