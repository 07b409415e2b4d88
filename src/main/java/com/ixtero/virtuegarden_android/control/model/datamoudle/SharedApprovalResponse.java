/*
 * Holds approval and feedback counters used for totals and red-dot hints. Every field is public
 * and also has a getter and setter, so values can change by either route.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

public class SharedApprovalResponse {

    //发出申请数
    public int applyNum;

    //需要审批积分数
    public int noApproveNum;

    //已通过积分数
    public int approveNum;

    //（0：反馈显示没红点 非0：显示红点）
    public int noComplaintNum;

    //材料要显示红点 （0：不显示红点 非0：显示红点）
    public int materialTips;

    //历史审批数
    public int historyNum;

    //积分审批
    public int reportTips;

    public int getReportTips() {
        return reportTips;
    }

    public void setReportTips(int reportTips) {
        this.reportTips = reportTips;
    }

    public int getHistoryNum() {
        return historyNum;
    }

    public void setHistoryNum(int historyNum) {
        this.historyNum = historyNum;
    }

    /**
     * Any non-zero value, including a negative one, counts as showing the dot.
     */
    public int getMaterialTips() {
        return materialTips;
    }

    public void setMaterialTips(int materialTips) {
        this.materialTips = materialTips;
    }

    /**
     * Same rule: 0 hides the feedback red dot, and any other value shows it.
     */
    public int getNoComplaintNum() {
        return noComplaintNum;
    }

    public void setNoComplaintNum(int noComplaintNum) {
        this.noComplaintNum = noComplaintNum;
    }

    /**
     * All counters default to 0 when the response omits them, which also hides both dots.
     */
    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getNoApproveNum() {
        return noApproveNum;
    }

    public void setNoApproveNum(int noApproveNum) {
        this.noApproveNum = noApproveNum;
    }

    public int getApproveNum() {
        return approveNum;
    }

    public void setApproveNum(int approveNum) {
        this.approveNum = approveNum;
    }
}
