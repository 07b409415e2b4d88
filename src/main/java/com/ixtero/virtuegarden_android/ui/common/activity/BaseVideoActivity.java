/*
 * Concrete subclass of BaseActivity that fills every abstract hook with nothing: the three setup
 * callbacks are empty, and the layout, toolbar and title-bar ids are all 0.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.os.Bundle;

import com.sollevel.common.base.BaseActivity;

public class BaseVideoActivity  extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }
}
