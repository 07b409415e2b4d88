/*
 * One notice, with a key, a title, content, several display strings and a read marker. The class
 * only stores and returns these values.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class UserNoticeResponse {
    private String noticeKey;
    private String noticeTitle;
    private String noticeContent;
    /**
     * Held as a String here, unlike the long createTime fields of the Db records. Comparing it as
     * a number therefore needs parsing first.
     */
    private String createTime;
    private String timeStr;
    private String occupationStr;
    /**
     * An int rather than a boolean, so it reads 0 when never set.
     */
    private int isRead;

    public String getNoticeKey() {
        return noticeKey;
    }

    public void setNoticeKey(String noticeKey) {
        this.noticeKey = noticeKey;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getOccupationStr() {
        return occupationStr;
    }

    public void setOccupationStr(String occupationStr) {
        this.occupationStr = occupationStr;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
