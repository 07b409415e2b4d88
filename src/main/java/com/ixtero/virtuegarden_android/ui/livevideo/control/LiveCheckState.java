/*
 * Pairs one-letter review-state codes with Chinese descriptions and offers a static lookup from
 * code to description.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.control;

public enum  LiveCheckState {

    S("S","未轮审"),
    W("W","待审核"),
    P("P","已通过"),
    N("N","已拒绝"),
    T("T","已退回");
    private String value;
    private String desInfo;

    LiveCheckState(String value,String desInfo){
        this.value=value;
        this.desInfo=desInfo;
    }

    public String getValue() {
        return value;
    }
    public String getDes(){
        return desInfo;
    }
    /**
     * Scans values() in order; an unmatched code, or null (equals(null) is false), yields an empty
     * string.
     */
    public static String getDes(String value){
        for (LiveCheckState liveCheckState:LiveCheckState.values()){
            if (liveCheckState.getValue().equals(value))
                return liveCheckState.desInfo;
        }
        return "";
    }
}
