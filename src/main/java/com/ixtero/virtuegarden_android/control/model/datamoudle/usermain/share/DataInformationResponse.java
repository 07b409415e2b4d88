/*
 * Pairs a record's key and reference key with an order status, given both as an integer and as a
 * display name, plus the file record it refers to.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;

public class DataInformationResponse {
    private String key;
    private String refKey;
    /**
     * Primitive int, so an absent value reads as 0. orderStatusName is set separately, and nothing
     * here keeps the two in step.
     */
    private int orderStatus;
    private String orderStatusName;
    private FileInfoResponse file;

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

    public FileInfoResponse getFile() {
        return file;
    }

    public void setFile(FileInfoResponse file) {
        this.file = file;
    }
}
