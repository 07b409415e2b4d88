/*
 * Carries the eight string values of a live video configuration, each with a plain getter and
 * setter and no validation, so any field left unset reads back as null.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class LiveVideoConfigResponse {
    /**
     * Kept as plain text in memory for as long as this object lives; nothing here clears it.
     */
    private String privateKey;
    private String roomNumber;
    private String uId;
    private String groupId;
    /**
     * Ids such as sdkAppId are held as strings, so any numeric use needs parsing by the caller.
     */
    private String sdkAppId;
    private String signUserId;
    private String streamId;
    private String userSig;

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSignUserId() {
        return signUserId;
    }

    public void setSignUserId(String signUserId) {
        this.signUserId = signUserId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
