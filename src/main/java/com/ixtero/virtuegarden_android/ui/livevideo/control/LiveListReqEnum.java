/*
 * Pairs the integer codes 2, 3, 4 and 6 with Chinese descriptions for the kinds of live lists:
 * preview, live, playback, and preview plus live.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum LiveListReqEnum {
    LIVE_RECENT(2,"直播预告"),
    LIVE_START(3,"开始直播"),
    LIVE_PLAY_BACK(4,"直播回放"),
    LIVE_FIND_RECENT(6,"查询直播预告,正在直播"),
    ;
    private int value;
    private String desInfo;

    LiveListReqEnum(int value,String desInfo){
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
