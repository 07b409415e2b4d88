/*
 * Loads a web page URL, passed as the "fileUrl" argument, into an AgentWeb view placed inside
 * mFragmelayoutContent. getInstance stores the URL, and getUrl reads it back for the base class.
 * initView exposes the "android" JavaScript object, enables zoom and starts the LoadingTip, which
 * onPageFinished later switches to finish. Back presses step back through web history while
 * onWebViewGoBack allows, and the LoadingTip retry button reloads the current page.
 */
package com.ixtero.virtuegarden_android.ui.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebChromeClient;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebViewClient;
import com.sollevel.common.commonwidget.LoadingTip;

/**
 * 加载网页
 */

public class LinkUrlPreviewFragment extends BaseAgentWebFragment implements LoadingTip.onReloadListener {
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    private String mFileUrl;
    private String TAG = "LinkUrlPreviewFragment";

    /**
     * 获取资源文件预览的实例Fragment
     */
    public static LinkUrlPreviewFragment getInstance(String fileUrl) {
        LinkUrlPreviewFragment mLinkUrlPreviewFragment = new LinkUrlPreviewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("fileUrl", fileUrl);
        mLinkUrlPreviewFragment.setArguments(mBundle);
        return mLinkUrlPreviewFragment;
    }

    @Override
    protected void initView(View view, ViewGroup container, @Nullable Bundle savedInstanceState) {
        //判断是否显示标题
        initImmersionBar(mToolBar, true, 0.2f);
        // Page scripts reach the UserInterface bridge under the name "android".
        if (mAgentWeb != null){
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new UserInterface(mAgentWeb, mActivity));}
        //设置网页放大缩小相关按钮是否显示
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        // Zoom works by pinch gesture, while the on-screen zoom buttons stay hidden.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);

        // With this fragment as listener, the tip's retry action calls reload below.
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();


    }
    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChromeClient();
    }

    @Override
    protected WebViewClient getWebViewClient() {
        // Only onPageFinished is overridden, to end the loading state. The null check covers a
        // page that finishes after the view fields were cleared on unbind.
        return new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mLoadingTip != null) {
                    mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                }

            }

        };
    }

    @Override
    protected String getUrl() {
        // setmRestToolBarHeight(false) is applied here, during the URL lookup. mFileUrl stays null
        // when the fragment has no arguments.
        setmRestToolBarHeight(false);
        if (getArguments() != null) {
            mFileUrl = getArguments().getString("fileUrl");
        }
        Log.d(TAG, "原文地址mFileUrl=======" + mFileUrl);
        return mFileUrl;
    }

    @Override
    public boolean onBackPressed() {
        // After one step back in web history the press is consumed. false lets the host handle it,
        // for example by closing the screen.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reload() {
        // Reloads whatever page the web view currently holds, which may differ from mFileUrl after
        // navigation.
        if (mAgentWeb != null) {

            mAgentWeb.getWebCreator().getWebView().reload();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_linkurl_webview;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }


}
