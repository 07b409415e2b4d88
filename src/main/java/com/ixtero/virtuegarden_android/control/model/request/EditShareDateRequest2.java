package com.ixtero.virtuegarden_android.control.model.request;

import java.util.List;

public class EditShareDateRequest2 {

    private String key;
    private String copyrightType;
    private OperationAuth operationAuth;
    private String plateKey;
    /**
     * The scope is free text; nothing here checks it against visibleIds or groupList, so the
     * caller must keep them consistent.
     */
    private String sharedScope;

    /**
     * A single String, not a list, so a caller sending several ids must already have put them into
     * whatever form the receiver expects.
     */
    private String visibleIds;
    private String visibleName;

    /**
     * The elements are ShareDateRequest.GroupList, not the GroupList nested in this class; the two
     * are separate types and cannot be swapped.
     */
    private List<ShareDateRequest.GroupList> groupList;

    private String orderKey;



    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(String copyrightType) {
        this.copyrightType = copyrightType;
    }

    public OperationAuth getOperationAuth() {
        return operationAuth;
    }

    public void setOperationAuth(OperationAuth operationAuth) {
        this.operationAuth = operationAuth;
    }

    public String getSharedScope() {
        return sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public String getPlateKey() {
        return plateKey;
    }

    public void setPlateKey(String plateKey) {
        this.plateKey = plateKey;
    }

    public String getVisibleIds() {
        return visibleIds;
    }

    public void setVisibleIds(String visibleIds) {
        this.visibleIds = visibleIds;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public void setVisibleName(String visibleName) {
        this.visibleName = visibleName;
    }

    public List<ShareDateRequest.GroupList> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<ShareDateRequest.GroupList> groupList) {
        this.groupList = groupList;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    /**
     * A separate type from EditShareDateRequest.OperationAuth despite having the same fields, so
     * an instance of one cannot be passed to the other class's setter.
     */
    public static class OperationAuth {

        private int is_collection;
        private int is_down;
        private int is_share;

        public int getIs_down() {
            return is_down;
        }

        public void setIs_down(int is_down) {
            this.is_down = is_down;
        }

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }
    }

    /**
     * Holds three String values that stay null until set; the groupList field above uses a
     * different GroupList type, not this one.
     */
    public static class GroupList {
        private String groupName;

        private String groupType;

        private String groupKey;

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

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }
    }
}
