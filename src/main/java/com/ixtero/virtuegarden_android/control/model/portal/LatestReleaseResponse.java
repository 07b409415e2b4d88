/*
 * Holds one release entry as six strings, read and written through plain accessors, with every
 * field null until set.
 */
package com.ixtero.virtuegarden_android.control.model.portal;

public class LatestReleaseResponse {
    private String key;
    private String title;
    private String content;
    /**
     * contentX is a separate text field beside content; the two are not linked, so setting one
     * leaves the other unchanged.
     */
    private String contentX;
    private String fileUrl;
    /**
     * createTime is kept as text, not parsed, so any date handling is up to the reader.
     */
    private String createTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentX() {
        return contentX;
    }

    public void setContentX(String contentX) {
        this.contentX = contentX;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
