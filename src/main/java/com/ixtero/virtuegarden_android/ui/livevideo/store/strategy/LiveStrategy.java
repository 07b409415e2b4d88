/*
 * Extends the base live strategy contract with sign-in and sign-up operations.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.strategy;

public interface LiveStrategy extends LiveBaseStrategy{
    void signIn();
    void signUp();
}
