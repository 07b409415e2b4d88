/*
 * Holds the summary of one live application for an approval list: the live's key, name, type,
 * status, scene, speaker, times, creator, organizations, a picture string and approval keys. Its
 * identity is its liveKey. equals and hashCode compare only that key, so a copy with the same key
 * stands for the same row in lists and hashed collections.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class LiveApprvovalResponse {
    /**
     * The only field that equals and hashCode read. Changing it after the object is used as a hash
     * set entry or map key leaves the object in the wrong bucket.
     */
    private String liveKey;
    private String liveName;
    private int liveType;
    private int applyStatus;
    private String sceneName;
    private String speakerTeacherName;
    private String startTime;
    private String createTime;
    private String createUserName;
    private String createTrueName;
    private String organizationNames;
    /**
     * A single string; this class does not split it into separate pictures.
     */
    private String pictureShots;
    private String approvalLogKey;
    private String applyFlowKey;
    /**
     * Not part of equality, so two objects differing only here are equal.
     */
    private boolean isApproval;

    public String getLiveKey() {
        return liveKey;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSpeakerTeacherName() {
        return speakerTeacherName;
    }

    public void setSpeakerTeacherName(String speakerTeacherName) {
        this.speakerTeacherName = speakerTeacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateTrueName() {
        return createTrueName;
    }

    public void setCreateTrueName(String createTrueName) {
        this.createTrueName = createTrueName;
    }

    public String getOrganizationNames() {
        return organizationNames;
    }

    public void setOrganizationNames(String organizationNames) {
        this.organizationNames = organizationNames;
    }

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getApprovalLogKey() {
        return approvalLogKey;
    }

    public void setApprovalLogKey(String approvalLogKey) {
        this.approvalLogKey = approvalLogKey;
    }

    public String getApplyFlowKey() {
        return applyFlowKey;
    }

    public void setApplyFlowKey(String applyFlowKey) {
        this.applyFlowKey = applyFlowKey;
    }

    public boolean isApproval() {
        return isApproval;
    }

    public void setApproval(boolean isApproval) {
        this.isApproval = isApproval;
    }

    /** One application is one live: the approval screens remove a row with a copy that carries its liveKey. */
    @Override
    public boolean equals(Object o) {
        // The same reference is always equal. Otherwise, the other object must be of this type,
        // and this liveKey must be non-null and equal to its key. Two objects that both have a
        // null liveKey are unequal unless they are the same object. For example, two objects with
        // key L1 match even if their statuses differ.
        return o == this || o instanceof LiveApprvovalResponse && liveKey != null && liveKey.equals(((LiveApprvovalResponse) o).liveKey);
    }

    @Override
    public int hashCode() {
        // A null key maps to 0, and equal keys give equal hashes, which keeps hashCode consistent
        // with equals.
        return liveKey == null ? 0 : liveKey.hashCode();
    }
}
