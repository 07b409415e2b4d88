/*
 * Holds one live session's registration record: its keys, its start and end times as text, and its
 * apply, review, sign-in and registration-type codes, with a constructor that sets every field and
 * getters and setters for each.
 */
package com.ixtero.virtuegarden_android.control.db.model.live;

/**
 * 描述：直播信息
 */
public class LiveInfoDb {

    //id
    private Long id;
    //直播文档的useType
    private int usetType;
    //报名状态 0 报名 1审核 2读取人数
    private int applyStatus;
    //liveKey
    private String liveKey;
    //liveCode
    private String liveCode;
    //开始时间
    private String startTime;

    //结束时间
    private String endTime;

    //审核状态   0待审核，1已审核，2未通过，3未选中
    private String isCheck;

    //签到 0为未签到  1为已签到,2开关未开启
    private String isSign;

    //报名类型
    private int registrationType;
    /**
     * Arguments follow field declaration order. Several neighbours share a type (liveKey through
     * isSign are all String), so swapped arguments compile without error.
     */
    public LiveInfoDb(Long id, int usetType, int applyStatus, String liveKey,
            String liveCode, String startTime, String endTime, String isCheck,
            String isSign, int registrationType) {
        this.id = id;
        this.usetType = usetType;
        this.applyStatus = applyStatus;
        this.liveKey = liveKey;
        this.liveCode = liveCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isCheck = isCheck;
        this.isSign = isSign;
        this.registrationType = registrationType;
    }
    /**
     * Leaves id, keys, times and the two string codes null and every int at 0, so applyStatus then
     * reads as 0.
     */
    public LiveInfoDb() {
    }
     public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getUsetType() {
        return this.usetType;
    }
    public void setUsetType(int usetType) {
        this.usetType = usetType;
    }
    public int getApplyStatus() {
        return this.applyStatus;
    }
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
    public String getLiveKey() {
        return this.liveKey;
    }
    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }
    public String getLiveCode() {
        return this.liveCode;
    }
    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }


    public String getStartTime() {
        return this.startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return this.endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    /**
     * The review code is text, so compare it with equals against "0" to "3", not as a number.
     */
    public String getIsCheck() {
        return this.isCheck;
    }
    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }
    /**
     * The sign-in code is text too; "2" marks the switch as not enabled, not a signed-in state.
     */
    public String getIsSign() {
        return this.isSign;
    }
    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
    public int getRegistrationType() {
        return this.registrationType;
    }
    public void setRegistrationType(int registrationType) {
        this.registrationType = registrationType;
    }
}
