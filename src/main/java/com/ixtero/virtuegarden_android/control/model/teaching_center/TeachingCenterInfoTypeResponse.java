/*
 * Serializable item pairing an int icon value and a title, plus a message count.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center;

import java.io.Serializable;

public class TeachingCenterInfoTypeResponse implements Serializable {
    public int typeIcon;
    public String title;
    /**
     * Not set by the constructor, so mesgNum reads 0 until setMesgNum runs.
     */
    public int mesgNum;

    public TeachingCenterInfoTypeResponse(int typeIcon, String title) {
        this.typeIcon = typeIcon;
        this.title = title;
    }

    public void setMesgNum(int mesgNum) {
        this.mesgNum = mesgNum;
    }

    public int getMesgNum() {
        return mesgNum;
    }
}
