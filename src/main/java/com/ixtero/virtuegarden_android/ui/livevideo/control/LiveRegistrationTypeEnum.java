/*
 * Pairs registration states with integer codes 1 to 3 and Chinese descriptions, with getters for
 * both.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum LiveRegistrationTypeEnum {
    LIVE_NOT_REGISTERED(1,"未报名"),
    LIVE_REGISTERED(2,"已经报名"),
    LIVE_REGISTRATION(3,"报名已满");
    private int value;
    private String desInfo;

    LiveRegistrationTypeEnum(int value,String desInfo){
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
