/*
 * Serializable holder for two status strings, applyStatus and relationStatus, with plain
 * accessors.
 */
package com.ixtero.virtuegarden_android.control.model.request;

import java.io.Serializable;

public class ConditionsRequest implements Serializable {
    private String applyStatus;

    private String relationStatus;

    /**
     * Both statuses stay null after this constructor until their setters run.
     */
    public ConditionsRequest() {
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }
}
