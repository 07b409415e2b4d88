/*
 * Pairs a status code with a start page, both ints that default to 0 and are stored without any
 * range checks.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo.req;

public class LiveApprovalRequest {
    private int status;
    private int startPage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}
