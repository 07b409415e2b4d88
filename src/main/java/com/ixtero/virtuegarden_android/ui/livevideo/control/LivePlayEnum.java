/*
 * Pairs play-button actions with an integer code and a Chinese label, and also exposes the code as
 * a string.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum LivePlayEnum {
    LIVE_PLAY_BACK(0,"看回放"),
    LIVE_PLAY_START(1,"开始直播"),
    /**
     * Shares code 1 with LIVE_PLAY_START; the two constants differ only in their description.
     */
    LIVE_JUMP_LIVE_ROOM(1,"进入直播"),
    LIVE_PALY_PREVIEW(2,"看预告");
    private int value;
    private String desInfo;

    LivePlayEnum(int value,String desInfo){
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
}
