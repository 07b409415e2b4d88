/*
 * Demo screen in which each button puts one LoadingTip into a single display state, so the states
 * can be checked by hand. It uses the toolbar and title bar ids from its layout, while the other
 * screens here return 0 for both.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.LoadingTip;

public class TestLoadingActivity extends BaseActivity {
    /**
     * These views are assigned by TestLoadingActivity_ViewBinding; tv_empty gets a click handler
     * but no field.
     */
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.tv_loading)
    AppCompatTextView mTvLoading;
    @BindView(R.id.tv_error)
    AppCompatTextView mTvError;
    @BindView(R.id.tv_network_error)
    AppCompatTextView mTvNetworkError;
    @BindView(R.id.tv_finsh_error)
    AppCompatTextView mTvFinshError;

    @Override
    public int getLayoutId() {
        return R.layout.test_loading_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle saveInstanceState) {

    }

    @Override
    public void initData() {

    }
    /**
     * Button names and states do not line up one to one: tv_error gives sereverError,
     * tv_network_error gives error, and tv_finsh_error gives finish.
     */
    @OnClick({R.id.tv_loading,R.id.tv_error,R.id.tv_network_error,R.id.tv_finsh_error,R.id.tv_empty})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_loading:
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                break;
            case R.id.tv_error:
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.sereverError);
                break;
            case R.id.tv_network_error:
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                break;
            case R.id.tv_finsh_error:
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                break;
            case R.id.tv_empty:
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                break;
        }
    }
}
