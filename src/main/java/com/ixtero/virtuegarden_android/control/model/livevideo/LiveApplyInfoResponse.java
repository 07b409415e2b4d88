/*
 * Describes one live application in full: the live's key, name, type, status, introduction, scene,
 * time range, speaker, place and cover URL. It also holds the creating and applying user,
 * organizations, approval keys and flag, and a list of check log entries. Every value comes from a
 * setter and is returned as stored; nothing is computed. Unlike LiveApprvovalResponse, it does not
 * override equals, so two instances compare by reference.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

import java.util.List;

public class LiveApplyInfoResponse {
    private String liveKey;
    private String liveName;
    /**
     * Both liveType and applyStatus are ints that read 0 when unset; no mapping to names is kept
     * here.
     */
    private int liveType;
    private int applyStatus;
    private String introduction;
    private String sceneName;
    /**
     * Start and end are separate strings; nothing here checks their order or format.
     */
    private String startTime;
    private String endTime;
    private String speakerTeacherName;
    private String livePlace;
    private String coverFileUrl;
    /**
     * The creator name and the applicant's userName and userPhone are stored apart and can differ.
     */
    private String createUserName;
    private String userName;
    private String userPhone;
    /**
     * A single string; any list inside it is not split here.
     */
    private String organizationNames;
    private String approvalLogKey;
    /**
     * Read through isApproval and written through setApproval, following bean naming for a
     * boolean.
     */
    private boolean isApproval;
    /**
     * The getter returns the stored list itself, which is null until set. Callers that add or
     * remove entries change this object's state.
     */
    private List<CheckLogDtoListResoponse> checkLogDtoList;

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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSpeakerTeacherName() {
        return speakerTeacherName;
    }

    public void setSpeakerTeacherName(String speakerTeacherName) {
        this.speakerTeacherName = speakerTeacherName;
    }

    public String getLivePlace() {
        return livePlace;
    }

    public void setLivePlace(String livePlace) {
        this.livePlace = livePlace;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOrganizationNames() {
        return organizationNames;
    }

    public void setOrganizationNames(String organizationNames) {
        this.organizationNames = organizationNames;
    }

    public String getApprovalLogKey() {
        return approvalLogKey;
    }

    public void setApprovalLogKey(String approvalLogKey) {
        this.approvalLogKey = approvalLogKey;
    }

    public boolean isApproval() {
        return isApproval;
    }

    public void setApproval(boolean isApproval) {
        this.isApproval = isApproval;
    }

    public List<CheckLogDtoListResoponse> getCheckLogDtoList() {
        return checkLogDtoList;
    }

    public void setCheckLogDtoList(List<CheckLogDtoListResoponse> checkLogDtoList) {
        this.checkLogDtoList = checkLogDtoList;
    }
}
