/*
 * Pairs sign-up button states with integer codes 1 to 3 and Chinese labels, and exposes each code
 * also as a decimal string.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum LiveRegistionEnum {
    LIVE_NOT_REGISTERED(1,"立即报名"),
    LIVE_REGISTERED(2,"已报名"),
    LIVE_REGISTERED_FULL(3,"报名已满");
    private int value;
    private String desInfo;

    LiveRegistionEnum(int value,String desInfo){
        this.value=value;
        this.desInfo=desInfo;
    }

    public int getValue() {
        return value;
    }
    /**
     * Returns the code as text, e.g. "2" for LIVE_REGISTERED.
     */
    public String getStringValue(){
        return String.valueOf(value);
    }
    public String getDes(){
        return desInfo;
    }
}
