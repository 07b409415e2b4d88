/*
 * Wrapper that carries a single key string, stored and returned unchanged.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class FileResultResponse {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
