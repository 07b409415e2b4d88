/*
 * Gathers the values for a live application, all stored exactly as passed. Names, scene key,
 * place, introduction and cover file key are strings, liveType is an int, and the start and end
 * times are longs.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo.req;

public class LiveApplyRequest {
    private String liveName;
    /**
     * liveType defaults to 0 when never set.
     */
    private int liveType;
    private String sceneKey;
    /**
     * Both times default to 0, and this class does not check that endTime comes after startTime,
     * so any such rule is left to the caller.
     */
    private long startTime;
    private long endTime;
    private String introduction;
    private String livePlace;
    private String coverFileKey;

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

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLivePlace() {
        return livePlace;
    }

    public void setLivePlace(String livePlace) {
        this.livePlace = livePlace;
    }

    public String getCoverFileKey() {
        return coverFileKey;
    }

    public void setCoverFileKey(String coverFileKey) {
        this.coverFileKey = coverFileKey;
    }
}
