/*
 * Holds the fields returned for a scanned code: an int code with a message, a type string, a
 * target URL and version, and an activity status, all exposed through plain accessors without any
 * checking.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center.scan;

public class ScanQTResponse {

    private String activityStatus;
    /**
     * code is an int and reads 0 when absent; the other fields read null when absent.
     */
    private int code;
    private String msg;
    private String qrType;
    private String targetUrl;
    private String targetVersion;

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }
}
