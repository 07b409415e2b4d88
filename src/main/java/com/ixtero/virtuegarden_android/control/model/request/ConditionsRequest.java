package com.ixtero.virtuegarden_android.control.model.request;

import java.io.Serializable;

public class ConditionsRequest implements Serializable {
    private String applyStatus;

    public ConditionsRequest() {
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
