/*
 * Distinguishes single-person (1) from multi-person (2) live mode; LiveBaseStrategyImp.share
 * compares the response's live type against these codes.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum LiveModeEnum {
    LIVE_SINGLE(1,"单人"),
    LIVE_MULPT(2,"多人");
    private int value;
    private String desInfo;

    LiveModeEnum(int value,String desInfo){
        this.value=value;
        this.desInfo=desInfo;
    }

    public int getValue() {
        return value;
    }
    public String getDes(){
        return desInfo;
    }
}
