/*
 * Holds one info entry with title, uploader, status, opinion and creation time, all kept as the
 * strings they are set to.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share;

public class InfoVoResponse {
    private String title;
    private String uploaderName;
    /**
     * A string here, unlike the integer orderStatus in WorkOrderResponse and
     * DataInformationResponse, so values from those types cannot be compared with it without
     * conversion.
     */
    private String orderStatus;
    private String orderStatusName;
    private String opinion;
    /**
     * Stored as the raw string it was set to; no parsing or formatting happens here.
     */
    private String gmtCreate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
