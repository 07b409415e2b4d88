/*
 * Holds a group's key, name and type as plain strings, each stored and returned unchanged by its
 * getter and setter.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.share;

public class GroupListResponse {
    private String groupKey;
    private String groupName;
    /**
     * Kept as a string, so any comparison against a type value is a string comparison.
     */
    private String groupType;

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
