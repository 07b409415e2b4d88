/*
 * Holds one chat message as a sender name and message text, both plain strings stored and returned
 * unchanged.
 */
package com.ixtero.virtuegarden_android.control.model.livevideo;

public class IMMsg {
    private String userName;
    private String msg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
