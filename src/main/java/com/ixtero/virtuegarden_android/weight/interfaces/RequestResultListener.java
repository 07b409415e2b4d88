package com.ixtero.virtuegarden_android.weight.interfaces;

/**
 * Result of a finished request: the action it was started for and its value (may be null).
 */
public interface RequestResultListener {
    void resultCallBack(String action, String result);
}
