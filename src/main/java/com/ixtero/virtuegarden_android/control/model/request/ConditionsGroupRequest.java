/*
 * Request body wrapper that nests a single Conditions object holding a group name.
 */
package com.ixtero.virtuegarden_android.control.model.request;

public class ConditionsGroupRequest {
    /**
     * Public and null until assigned, so a serializer sees no conditions unless one is set.
     */
    public Conditions conditions;

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }
    public static class  Conditions{
         String groupName;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
