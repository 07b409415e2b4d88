/*
 * Holds an arrange key string and an int code read back from a response, with no logic beyond
 * accessors.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center;

public class PractRotateQTResponse {

    private String arrangeKey;
    private int code;

    public String getArrangeKey() {
        return arrangeKey;
    }

    public void setArrangeKey(String arrangeKey) {
        this.arrangeKey = arrangeKey;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
