/*
 * Holds seven strings for a live video session: an application id, a messaging token, a key
 * string, the user's id and name, and the room's id and name. It is a holder only; no value is
 * checked or derived.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class AgoraConfigResponse {
    /**
     * A key string returned by its getter exactly as stored; no copy or masking happens here.
     */
    private String privateKey;
    private String userUuId;
    private String userName;
    private String roomUuid;
    private String roomName;
    /**
     * Stored as given; this class does not refresh it or check its expiry.
     */
    private String rtmToken;
    private String agoraAppId;

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getUserUuId() {
        return userUuId;
    }

    public void setUserUuId(String userUuId) {
        this.userUuId = userUuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoomUuid() {
        return roomUuid;
    }

    public void setRoomUuid(String roomUuid) {
        this.roomUuid = roomUuid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }
}
