/*
 * Maps live-session application and broadcast states to integer codes, a Chinese description and,
 * for some states, a drawable resource for the state icon.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

import com.ixtero.virtuegarden_android.R;

public enum LiveApplyEnum {
    APPROVAL_PADDING(1,"待审核"),
    APPROVAL_SUCESS(2,"审核成功/待开始", R.drawable.live_pading_icon),
    LIVE_START(3,"开始直播", R.drawable.live_starting_icon),
    LIVE_END(4,"直播结束", R.drawable.live_end_icon),
    LIVE_APPLY_REPORT(5,"审核未通过"),
    LIVE_BEGIN_START(11,"即将开始", R.drawable.live_begin_icon),
    LIVE_REMOVE_ENDED_STATE(12, "去除已结束状态"),
    ;
    private int value;
    private String desInfo;
    private int drawableResouceId;

    /**
     * States built with this two-argument constructor leave drawableResouceId at its default 0, so
     * getDrawableId returns 0 for APPROVAL_PADDING, LIVE_APPLY_REPORT and LIVE_REMOVE_ENDED_STATE.
     */
    LiveApplyEnum(int value,String des){
        this.value=value;
        this.desInfo=des;
    }

    LiveApplyEnum(int value, String desInfo, int drawableResouceId) {
        this.value = value;
        this.desInfo = desInfo;
        this.drawableResouceId = drawableResouceId;
    }

    public int getValue() {
        return value;
    }
    public String getDes(){
        return desInfo;
    }
    public int getDrawableId(){
        return drawableResouceId;
    }
}
