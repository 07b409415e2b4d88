/*
 * Builds a request whose only content is a nested Conditions object holding a userText string.
 */
package com.ixtero.virtuegarden_android.control.model.request;

public class FindMailUserListRequest {
    private Conditions conditions;

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }


    /**
     * Static nested, so it can be created on its own and then handed to setConditions.
     */
    public static class Conditions {
        private String userText;

        public String getUserText() {
            return userText;
        }

        public void setUserText(String userText) {
            this.userText = userText;
        }
    }
}
