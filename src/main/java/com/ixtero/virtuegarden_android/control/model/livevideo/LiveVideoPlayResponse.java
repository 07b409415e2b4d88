/*
 * Holds the details of one live-video room as a Serializable bean, such as preview, replay and
 * share links, schedule text, teacher names, audience counters and the current user's registration
 * and check-in flags. Every field is read and written only through a plain getter/setter pair,
 * with no validation, parsing or defaults. Values therefore come out exactly as they were set, and
 * calls can happen in any order.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

import java.io.Serializable;

/**
 * All fields are String, int or boolean, so default Java serialization of an instance has no
 * nested objects to handle.
 */
public class LiveVideoPlayResponse implements Serializable {

    /**
     * Every String field stays null until its setter runs, and no getter substitutes a default, so
     * display code must cope with null for any value the source left out.
     */
    private String livePreviewUrl;  //直播间预览视频Url
    private String liveCode;  //直播间地址key
    private String comeFromType;  //入口类型
    private String replayUrl;   //房间回看链接
    private String shareUrl;
    /**
     * Plain int with no range check; an unset value reads as 0, which cannot be told apart from a
     * 0 that was actually set.
     */
    private int userType;//用户权限
    /**
     * This counter, like signNumber, registrationNumber, numberLimit, onlineNumber and
     * browseNumber, is a String, so a caller doing arithmetic must parse it and handle null or
     * non-numeric text itself.
     */
    private String bannedNumber ;  //禁言人数
    private String signNumber ;  //签到人数
    /**
     * The accessors are isRegistration() and setRegistration(), following the JavaBean boolean
     * pattern, so a property-based mapper sees the name registration while a field-based mapper
     * sees isRegistration; isCheck, isRestrictionsNumber and isSign follow the same pattern.
     */
    private boolean isRegistration ;  //是否已经报名
    private boolean isCheck ;  //是否已经签到
    private String assistantTeacherName ;  //助播老师
    private String buildTeacherName ;  //封播老师
    private String sceneName ;  //场次名称
    private String coverFileUrl;   //封面图片路径
    private String registrationNumber ;  //报名人数
    private int applyStatus;
    /**
     * Start and end times are kept as raw text; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String endTime;   //直播间结束时间
    private String startTime;    //直播间开始时间
    private int liveType;   //直播间类型
    private String liveName;   //直播间名字
    private String livePlace;   //直播间地点
    private String liveKey;
    /**
     * A single String rather than a list; this class does not split it into separate image paths.
     */
    private String pictureShots;  //图片集
    private String speakerTeacherName ;  //主讲老师
    private String appShareUrl;
    private String introduction;   //简介
    private int registrationType ;
    private String onlineTimeProportion;
    private String numberLimit;
    private String onlineNumber; //在线直播人数
    private String browseNumber; //在线观看人数
    /**
     * This class does not link the flag to numberLimit; each is set on its own, so a limit value
     * can be present while this flag is false.
     */
    private boolean isRestrictionsNumber; //是否限制观看人数
    /**
     * Kept separate from isCheck; neither setter changes the other flag.
     */
    private boolean isSign;

    public String getLivePlace() {
        return livePlace;
    }

    public void setLivePlace(String livePlace) {
        this.livePlace = livePlace;
    }

    public String getLiveKey() {
        return liveKey;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getSpeakerTeacherName() {
        return speakerTeacherName;
    }

    public void setSpeakerTeacherName(String speakerTeacherName) {
        this.speakerTeacherName = speakerTeacherName;
    }

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    /**
     * The roomId accessors appear before the field's declaration, which is legal because field
     * order in a Java class body does not affect member access.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String roomId;   //直播间id


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }

    public String getLivePreviewUrl() {
        return livePreviewUrl;
    }

    public void setLivePreviewUrl(String livePreviewUrl) {
        this.livePreviewUrl = livePreviewUrl;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAssistantTeacherName() {
        return assistantTeacherName;
    }

    public void setAssistantTeacherName(String assistantTeacherName) {
        this.assistantTeacherName = assistantTeacherName;
    }

    public String getBuildTeacherName() {
        return buildTeacherName;
    }

    public void setBuildTeacherName(String buildTeacherName) {
        this.buildTeacherName = buildTeacherName;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getBannedNumber() {
        return bannedNumber;
    }

    public void setBannedNumber(String bannedNumber) {
        this.bannedNumber = bannedNumber;
    }

    public String getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(String signNumber) {
        this.signNumber = signNumber;
    }

    public boolean isRegistration() {
        return isRegistration;
    }

    public void setRegistration(boolean registration) {
        isRegistration = registration;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getComeFromType() {
        return comeFromType;
    }

    public void setComeFromType(String comeFromType) {
        this.comeFromType = comeFromType;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getOnlineTimeProportion() {
        return onlineTimeProportion;
    }

    public void setOnlineTimeProportion(String onlineTimeProportion) {
        this.onlineTimeProportion = onlineTimeProportion;
    }

    public boolean isRestrictionsNumber() {
        return isRestrictionsNumber;
    }

    public void setRestrictionsNumber(boolean restrictionsNumber) {
        isRestrictionsNumber = restrictionsNumber;
    }

    public String getNumberLimit() {
        return numberLimit;
    }

    public void setNumberLimit(String numberLimit) {
        this.numberLimit = numberLimit;
    }

    public String getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(String onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public String getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public void setAppShareUrl(String appShareUrl) {
        this.appShareUrl = appShareUrl;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getRegistrationType() {
        return registrationType;
    }

    /**
     * The int code is stored as given; its values are not interpreted anywhere in this class.
     */
    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }
}
