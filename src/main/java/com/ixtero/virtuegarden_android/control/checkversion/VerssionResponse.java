/*
 * Holds a version-check result: an integer app version, a download URL and a level string, each
 * exposed through a plain getter and setter.
 */
package com.ixtero.virtuegarden_android.control.checkversion;

public class VerssionResponse {
    private int appVersion;
    private String appUrl;
    private String verionLevel;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getVerionLevel() {
        return verionLevel;
    }

    public void setVerionLevel(String verionLevel) {
        this.verionLevel = verionLevel;
    }
}
