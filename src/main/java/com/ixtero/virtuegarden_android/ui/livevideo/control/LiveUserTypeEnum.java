/*
 * Pairs live-room roles with integer codes 0, 1, 2 and 4 and Chinese names, and checks a role
 * string against the logged-in user.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

import com.ixtero.virtuegarden_android.app.AppHelper;

public enum LiveUserTypeEnum {
    USER_STUDENT_TYPE(0,"学生"),
    MAIN_LECTURER_TYPE(1,"主讲老师"),
    LIVE_TEACHING_ASSISTANT_TYPE(2,"直播助教"),
    USER_ADMINISTATOR(4,"管理员");
    private int value;
    private String desInfo;

    LiveUserTypeEnum(int value,String desInfo){
        this.value=value;
        this.desInfo=desInfo;
    }

    public int getValue() {
        return value;
    }
    public String getStringValue(){
        return String.valueOf(value);
    }
    public String getDes(){
        return desInfo;
    }

    /**
     * Returns true when userType equals the user type read from AppHelper's current user; this
     * constant's own code plays no part, and a null userType throws NullPointerException.
     */
    public boolean isCurrentUserType(String userType){
        if (userType.equals(AppHelper.getInstance().getUser().getUserType()))
            return true;
        return false;
    }
}
