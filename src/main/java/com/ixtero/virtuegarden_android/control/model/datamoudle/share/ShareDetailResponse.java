package com.ixtero.virtuegarden_android.control.model.datamoudle.share;

import java.io.Serializable;

public class ShareDetailResponse implements Serializable {
    private int copyrightType;
    /**
     * Each key string and its name string are set separately; nothing here keeps a pair such as
     * groupKeys and groupName consistent, so a caller updating one must update the other.
     */
    private String groupKeys;
    private String groupName;
    private int isCollection;
    private int isDown;
    private int isShare;
    /**
     * key has no companion name field, unlike the plate, group and visible keys.
     */
    private String key;
    private String onePlateKey;
    private String onePlateName;
    private String sharedScope;
    private String twoPlateKey;
    private String twoPlateName;
    private String visibleKeys;
    private String visibleName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(int copyrightType) {
        this.copyrightType = copyrightType;
    }

    public String getOnePlateKey() {
        return onePlateKey;
    }

    public void setOnePlateKey(String onePlateKey) {
        this.onePlateKey = onePlateKey;
    }

    public String getOnePlateName() {
        return onePlateName;
    }

    public void setOnePlateName(String onePlateName) {
        this.onePlateName = onePlateName;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getSharedScope() {
        return sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public String getVisibleKeys() {
        return visibleKeys;
    }

    public void setVisibleKeys(String visibleKeys) {
        this.visibleKeys = visibleKeys;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public void setVisibleName(String visibleName) {
        this.visibleName = visibleName;
    }

    public String getGroupKeys() {
        return groupKeys;
    }

    public void setGroupKeys(String groupKeys) {
        this.groupKeys = groupKeys;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTwoPlateKey() {
        return twoPlateKey;
    }

    public void setTwoPlateKey(String twoPlateKey) {
        this.twoPlateKey = twoPlateKey;
    }

    public String getTwoPlateName() {
        return twoPlateName;
    }

    public void setTwoPlateName(String twoPlateName) {
        this.twoPlateName = twoPlateName;
    }
}
