package com.ixtero.virtuegarden_android.control.model.request;

import java.util.List;

public class ShareDateRequest {
    private String key;
    private String copyrightType;
    private OperationAuth operationAuth;
    private String plateKey;
    private String sharedScope;
    /**
     * visibleIds is one String rather than a list, so any set of ids travels as a single piece of
     * text.
     */
    private String visibleIds;
    /**
     * Stored by reference and null until set; changes made to the list after setGroupList show
     * through getGroupList.
     */
    private List<GroupList> groupList;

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

    public String getPlateKey() {
        return plateKey;
    }

    public void setPlateKey(String plateKey) {
        this.plateKey = plateKey;
    }

    public String getSharedScope() {
        return sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    public String getVisibleIds() {
        return visibleIds;
    }

    public void setVisibleIds(String visibleIds) {
        this.visibleIds = visibleIds;
    }

    public List<GroupList> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupList> groupList) {
        this.groupList = groupList;
    }


    /**
     * Each flag is an int that defaults to 0. Field names use underscores and the accessors keep
     * them, as in getIs_collection; field-based serializers such as Gson's default name keys after
     * the fields, so renaming one changes its key.
     */
    public static class OperationAuth {
        private int is_collection;
        private int is_down;
        private int is_share;

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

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
    }

    /**
     * Despite its name, each GroupList instance holds a single group: a name, a type and a key.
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
