/*
 * Audience-mode implementation of LiveStrategy whose init, execute, signIn and signUp all have
 * empty bodies, so calling any of them does nothing.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.imp;

import com.ixtero.virtuegarden_android.ui.livevideo.store.strategy.LiveStrategy;

//功能：听众模式
public class LiveAudienceStrategy implements LiveStrategy {
    @Override
    public void init() {

    }

    @Override
    public void execute() {

    }

    @Override
    public void signIn() {

    }

    @Override
    public void signUp() {

    }
}
