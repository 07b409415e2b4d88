/*
 * Presenter-mode strategy that passes its arguments to LiveBaseStrategyImp, implements
 * LiveBaseStrategy, and overrides init and execute with empty bodies.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.imp;

import android.content.Context;
import android.view.View;

import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.store.strategy.LiveBaseStrategy;

//功能：演讲者模式
public class LivePresenterStrategy extends LiveBaseStrategyImp implements LiveBaseStrategy {

    public LivePresenterStrategy(Context context, View rootView, LiveVideoPlayResponse response) {
        super(context, rootView,response);
    }

    /**
     * The base constructor calls init, so this empty override means the base view lookup and
     * player setup never run for presenter instances.
     */
    @Override
    public void init() {

    }

    @Override
    public void execute() {

    }
}
