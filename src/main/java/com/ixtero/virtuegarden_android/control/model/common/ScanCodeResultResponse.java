/*
 * Carries two string flags from a scan result, isNewborn and status; both are package-visible and
 * null until set.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class ScanCodeResultResponse {

    String isNewborn;
    String status;

    public String getIsNewborn() {
        return isNewborn;
    }

    public void setIsNewborn(String isNewborn) {
        this.isNewborn = isNewborn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
