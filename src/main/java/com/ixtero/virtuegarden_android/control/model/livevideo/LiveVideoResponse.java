/*
 * Serves as a row model for a multi-type list adapter, combining live-room summary data with title
 * strings, an empty flag and a nested list of the same type. Because one class carries all of
 * these fields, a single list can mix rows of different shapes. The adapter picks the layout for
 * each row through getItemType(), which reduces the stored itemType to one of four known styles.
 * All other members are plain getter/setter pairs with no checks or conversion.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixtero.virtuegarden_android.app.Constants;

import java.util.List;

/**
 * Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type adapter call
 * getItemType() on each item and choose the layout registered for that value.
 */
public class LiveVideoResponse implements MultiItemEntity {
    /**
     * The explicit false matches the Java default; isEmpty() reports only this flag and says
     * nothing about whether bannerList is empty.
     */
    private boolean isEmpty = false;
    private String sceneName;
    /**
     * Raw code as passed to setItemType; readers should go through getItemType(), which normalizes
     * it.
     */
    private int itemType;
    private String itemTitleOne;
    private String itemTitleTwo;
    private String itemTitleThree;

    /**
     * A list of this same type. The getter returns the stored reference itself, so changes made to
     * the returned list show up in this object. The value is null until it is set.
     */
    private List<LiveVideoResponse> bannerList;

    private boolean isUserLiveVideo;

    private String liveCode;
    private String shareUrl;
    private String onlineNumber;
    private String browseNumber;
    private String coverFileUrl;
    private String endTime;
    private String startTime;
    private String liveName;
    private String sceneKey;
    private String registrationNumber;
    private int liveType;
    private String liveKey;
    private String speakerTeacherName;
    /**
     * Stored as a String here, unlike the int userType in LiveVideoPlayResponse, so values taken
     * from the two classes cannot be compared directly without conversion.
     */
    private String userType;
    private boolean isRegistration;
    private int applyStatus;
    private int registrationType;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBrowseNumber() {
        return browseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getOnlineNumber() {
        return onlineNumber;
    }

    public void setOnlineNumber(String onlineNumber) {
        this.onlineNumber = onlineNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isRegistration() {
        return isRegistration;
    }

    public void setRegistration(boolean registration) {
        isRegistration = registration;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getSpeakerTeacherName() {
        return speakerTeacherName;
    }

    public void setSpeakerTeacherName(String speakerTeacherName) {
        this.speakerTeacherName = speakerTeacherName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getCoverFileUrl() {
        return coverFileUrl;
    }

    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }


    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveKey() {
        return liveKey;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    public int getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }

    /**
     * Any int is accepted and kept unchanged; mapping to a known style happens only when
     * getItemType() is read.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The branches are checked in order: 01, 02, 03 and 05. The first constant that equals
     * itemType is returned, and every other value falls through to ITEM_STYLE_03. An instance that
     * was never given setItemType holds 0, so it gets whichever checked constant equals 0, or
     * ITEM_STYLE_03 if none does.
     */
    @Override
    public int getItemType() {
        if (itemType == Constants.ITEM_STYLE_01) {
            return Constants.ITEM_STYLE_01;
        } else if (itemType == Constants.ITEM_STYLE_02) {
            return Constants.ITEM_STYLE_02;
        } else if (itemType == Constants.ITEM_STYLE_03){
            return Constants.ITEM_STYLE_03;
        } else if (itemType == Constants.ITEM_STYLE_05) {
            return Constants.ITEM_STYLE_05;
        } else {
            // A new style constant also needs its own branch here, otherwise its rows are reported
            // as ITEM_STYLE_03 and use that layout.
            return Constants.ITEM_STYLE_03;
        }
    }

    public String getItemTitleOne() {
        return itemTitleOne;
    }

    public void setItemTitleOne(String itemTitleOne) {
        this.itemTitleOne = itemTitleOne;
    }

    public String getItemTitleTwo() {
        return itemTitleTwo;
    }

    public void setItemTitleTwo(String itemTitleTwo) {
        this.itemTitleTwo = itemTitleTwo;
    }

    public String getItemTitleThree() {
        return itemTitleThree;
    }

    public void setItemTitleThree(String itemTitleThree) {
        this.itemTitleThree = itemTitleThree;
    }

    public boolean isUserLiveVideo() {
        return isUserLiveVideo;
    }

    public void setUserLiveVideo(boolean userLiveVideo) {
        isUserLiveVideo = userLiveVideo;
    }

    public List<LiveVideoResponse> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<LiveVideoResponse> bannerList) {
        this.bannerList = bannerList;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
