/*
 * Carries unread counts for four message kinds plus a separate sum, each an int set and read
 * through its own accessors.
 */
package com.ixtero.virtuegarden_android.control.model.home.main;

public class HomeUnreadMessageResponse {
    /**
     * Every count is a primitive int and reads 0 until its setter runs.
     */
    private int unreadNoticeAnnouncementCount;
    private int unreadToDoListCount;
    private int unreadKnowledgeCommunityCount;
    private int unreadStudyCount;
    /**
     * Set on its own like the others; nothing here adds up the four counts, so this value does not
     * follow when they change. For example, counts of 2, 1, 0 and 3 show a sum of 6 only if the
     * setter is given 6.
     */
    private int sumUnreadMessageCount;

    public int getUnreadNoticeAnnouncementCount() {
        return unreadNoticeAnnouncementCount;
    }

    public void setUnreadNoticeAnnouncementCount(int unreadNoticeAnnouncementCount) {
        this.unreadNoticeAnnouncementCount = unreadNoticeAnnouncementCount;
    }

    public int getUnreadToDoListCount() {
        return unreadToDoListCount;
    }

    public void setUnreadToDoListCount(int unreadToDoListCount) {
        this.unreadToDoListCount = unreadToDoListCount;
    }

    public int getUnreadKnowledgeCommunityCount() {
        return unreadKnowledgeCommunityCount;
    }

    public void setUnreadKnowledgeCommunityCount(int unreadKnowledgeCommunityCount) {
        this.unreadKnowledgeCommunityCount = unreadKnowledgeCommunityCount;
    }

    public int getUnreadStudyCount() {
        return unreadStudyCount;
    }

    public void setUnreadStudyCount(int unreadStudyCount) {
        this.unreadStudyCount = unreadStudyCount;
    }

    public int getSumUnreadMessageCount() {
        return sumUnreadMessageCount;
    }

    public void setSumUnreadMessageCount(int sumUnreadMessageCount) {
        this.sumUnreadMessageCount = sumUnreadMessageCount;
    }
}
