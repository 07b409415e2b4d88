/*
 * Keeps one app-wide list of chat messages in static members. The list is created on first add and
 * capped at 50.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.util;

import com.ixtero.virtuegarden_android.control.model.livevideo.IMMsg;

import java.util.ArrayList;
import java.util.List;

public class IMMSGManager {
    public static List<IMMsg> imMsgsList;

    // Keeps only the latest 50 messages, dropping the oldest one first
    public static void addMSG(IMMsg msg){
        if (imMsgsList==null){
            imMsgsList = new ArrayList<>();
        }
        if (imMsgsList.size() == 50){
            imMsgsList.remove(0);
        }
        imMsgsList.add(msg);
    }
    /**
     * Returns the shared list itself, not a copy. Returns null when the list was never created or
     * is empty.
     */
    public static List<IMMsg> imMsgs(){
        if (imMsgsList != null && imMsgsList.size() > 0){
            return imMsgsList;
        }else {
            return null;
        }
    }
}
