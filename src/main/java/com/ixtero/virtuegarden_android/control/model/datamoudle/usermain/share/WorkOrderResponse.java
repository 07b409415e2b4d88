/*
 * Describes one work order: its key and reference key, the requesting user, the reason, a reviewer
 * string, and the order status as a number plus a display name. Fields are only stored and
 * returned.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share;

public class WorkOrderResponse {
    private String key;
    /**
     * Another record's key, held as a plain string; nothing here looks it up.
     */
    private String refKey;
    private String userName;
    private String reason;
    private String twoPlateReviewer;
    /**
     * An int, so it reads 0 when never set. orderStatusName is independent and can disagree with
     * it.
     */
    private int orderStatus;
    private String orderStatusName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRefKey() {
        return refKey;
    }

    public void setRefKey(String refKey) {
        this.refKey = refKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTwoPlateReviewer() {
        return twoPlateReviewer;
    }

    public void setTwoPlateReviewer(String twoPlateReviewer) {
        this.twoPlateReviewer = twoPlateReviewer;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }
}
