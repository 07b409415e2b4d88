/*
 * Holds two integral flags and two integral amounts. The setters are overloaded on boolean and
 * double, so the argument type decides which field changes.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

public class MaterialIntegralResponse {

    //材料绩效参评状态是否查询失败 1为失败 0为成功
    private boolean isCommentIntegral;
    //是否参评失败
    private boolean isShareIntegral;
    //权益初始值
    private double commentIntegral;

    //权益比例
    private double shareIntegral;

    public boolean isCommentIntegral() {
        return isCommentIntegral;
    }

    /**
     * This overload sets the flag; setCommentIntegral(2.5) goes to the double overload.
     */
    public void setCommentIntegral(boolean commentIntegral) {
        isCommentIntegral = commentIntegral;
    }

    public boolean isShareIntegral() {
        return isShareIntegral;
    }

    public void setShareIntegral(boolean shareIntegral) {
        isShareIntegral = shareIntegral;
    }

    /**
     * An int literal widens to double, not boolean, so setShareIntegral(1) sets this amount while
     * setShareIntegral(true) sets the flag.
     */
    public void setShareIntegral(double shareIntegral) {
        this.shareIntegral = shareIntegral;
    }

    public double getCommentIntegral() {
        return commentIntegral;
    }

    public void setCommentIntegral(double commentIntegral) {
        this.commentIntegral = commentIntegral;
    }

    public double getShareIntegral() {
        return shareIntegral;
    }
}
