package com.sollevel.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Root of the library's activities (BaseActivity and the app's web activity base). Every activity
 * is registered with EventBus from onCreate to onDestroy, so subclasses only declare their
 * {@code @Subscribe} methods.
 */
public abstract class BasicsActivity extends AppCompatActivity {
    /**
     * Log tag: the simple name of the concrete activity.
     */
    protected String mTagActivityName = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EvenBusUtil.instance().register(this);
    }

    @Override
    protected void onDestroy() {
        EvenBusUtil.instance().unRegister(this);
        super.onDestroy();
    }

    /**
     * Gives EventBus a subscriber method on every activity; override to receive EventMessage on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
    }
}
