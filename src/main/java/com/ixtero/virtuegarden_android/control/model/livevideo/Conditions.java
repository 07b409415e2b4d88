/*
 * Collects eight string filter values: type, recommend flag, apply status, start and end time,
 * live type, scene key and a search name. Fields left unset stay null.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class Conditions {
    private String type;
    private String recommend;
    /**
     * A string, unlike the int applyStatus in the live response types, so a filter value must be
     * written as text.
     */
    private String applyStatus;
    /**
     * The start and end bounds are separate strings. Nothing here checks that the start comes
     * before the end or that either is a valid time.
     */
    private String startTime;
    private String endTime;
    private String liveType;
    private String sceneKey;
    private String searchName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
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

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
