/*
 * Wraps a single fileUrl string for one banner, null until set.
 */
package com.ixtero.virtuegarden_android.control.model.portal;

public class PortalBannerResponse {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
