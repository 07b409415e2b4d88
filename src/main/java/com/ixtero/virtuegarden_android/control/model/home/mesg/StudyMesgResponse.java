/*
 * Describes one study message: key, type, content, a time bucket, an occupation string, a read
 * count, a link and extra data. All values are stored as given, and nothing is parsed.
 */
package com.ixtero.virtuegarden_android.control.model.home.mesg;

public class StudyMesgResponse {
    private String messageKey;
    private String messageType;
    private String messageContent;
    /**
     * Kept as received text; this class computes no time from it.
     */
    private String timeBucket;
    private String occupation;
    /**
     * The only numeric field. It defaults to 0, and the setter replaces it outright rather than
     * incrementing it.
     */
    private int readCount;
    private String linkUrl;
    /**
     * One opaque string; any structure within it is not read here.
     */
    private String extras;

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
