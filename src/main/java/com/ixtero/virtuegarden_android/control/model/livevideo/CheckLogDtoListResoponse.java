/*
 * Records one approval check entry as strings: the flow key it belongs to, the approving role's
 * name, the checker's name, the status, a description and a creation time.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class CheckLogDtoListResoponse {
    private String applyFlowKey;
    private String approvalRoleName;
    private String checkTrueName;
    /**
     * A string here, while LiveApplyInfoResponse and LiveApprvovalResponse keep applyStatus as an
     * int; the two are not converted into each other.
     */
    private String checkStatus;
    private String checkDesc;
    /**
     * Kept as text, so sorting by it compares strings, not times.
     */
    private String createTime;

    public String getApplyFlowKey() {
        return applyFlowKey;
    }

    public void setApplyFlowKey(String applyFlowKey) {
        this.applyFlowKey = applyFlowKey;
    }

    public String getApprovalRoleName() {
        return approvalRoleName;
    }

    public void setApprovalRoleName(String approvalRoleName) {
        this.approvalRoleName = approvalRoleName;
    }

    public String getCheckTrueName() {
        return checkTrueName;
    }

    public void setCheckTrueName(String checkTrueName) {
        this.checkTrueName = checkTrueName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckDesc() {
        return checkDesc;
    }

    public void setCheckDesc(String checkDesc) {
        this.checkDesc = checkDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
