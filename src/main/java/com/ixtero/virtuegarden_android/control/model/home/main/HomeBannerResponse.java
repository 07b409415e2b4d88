/*
 * Holds one banner's file URL as a string, stored and returned unchanged.
 */
package com.ixtero.virtuegarden_android.control.model.home.main;

public class HomeBannerResponse {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
