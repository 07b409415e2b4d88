/*
 * Declares the two calls, init and execute, that live strategies provide.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.strategy;

public interface LiveBaseStrategy {
    void init();
    void execute();
}
