/*
 * Pairs a cover file's key with its URL. The two are set independently, so nothing keeps them
 * matched.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class CoverFileResponse {
    private String fileKey;
    private String fileUrl;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
