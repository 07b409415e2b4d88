/*
 * Previews a document in two steps: it first resolves a preview address for the file, then loads
 * that address into an AgentWeb view. getInstance stores the source address as the "fileUrl"
 * argument. getUrl copies it into mFileUrl but returns an empty URL, so nothing loads at first.
 * initData then passes mFileUrl to DocumentPreviewHeleper.getPreviewUrl and relies on getUrl
 * having already filled that field. The callback either loads the returned address or shows an
 * error in the LoadingTip, and the tip's retry button repeats the whole lookup.
 */
package com.ixtero.virtuegarden_android.ui.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.DocumentPreviewHeleper;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebChromeClient;
import com.ixtero.virtuegarden_android.weight.agentweb.BaseWebViewClient;
import com.ixtero.virtuegarden_android.weight.interfaces.DocumentPreviewListener;
import com.sollevel.common.commonwidget.LoadingTip;

/**
 * 加载wps页面
 */

public class WpsDocumentPreviewFragment extends BaseAgentWebFragment implements LoadingTip.onReloadListener {
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    private String mFileUrl;
    private String TAG = "WpsDocumentPreviewFragment";

    /**
     * 获取资源文件预览的实例Fragment
     */
    public static WpsDocumentPreviewFragment getInstance(String fileUrl) {
        WpsDocumentPreviewFragment mWpsDocumentPreviewFragment = new WpsDocumentPreviewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("fileUrl", fileUrl);
        mWpsDocumentPreviewFragment.setArguments(mBundle);
        return mWpsDocumentPreviewFragment;
    }

    @Override
    protected void initView(View view, ViewGroup container, @Nullable Bundle savedInstanceState) {
        //判断是否显示标题
        initImmersionBar(mToolBar, true, 0.2f);
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new UserInterface(mAgentWeb, mActivity));
        }
        //设置网页放大缩小相关按钮是否显示
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);

        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();


    }

    @Override
    protected void initData() {
        // Without a source address the lookup is skipped and the tip shows the error text, which
        // says the file address does not exist and loading failed.
        if (TextUtils.isEmpty(mFileUrl)) {
            mLoadingTip.setEmptyString("文件地址不存在,加载失败");
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
            return;
        }
        Log.d(TAG, "原文地址mFileUrl=======" + mFileUrl);
        // The callback sets the tip to finish before it checks the result, so a failure moves the
        // tip from finish to error. loadState is only logged, and the choice rests on whether
        // fileUrl is empty.
        DocumentPreviewHeleper.getPreviewUrl(mFileUrl, new DocumentPreviewListener() {
            @Override
            public void onLoad(boolean loadState, String fileUrl) {
                Log.d(TAG, "loadState====" + loadState + "======fileUrl====" + fileUrl);
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                if (!TextUtils.isEmpty(fileUrl)) {
                    Log.d(TAG, "执行wps加载------");
                    mAgentWeb.getWebCreator().getWebView().loadUrl(fileUrl);
                } else {
                    Log.d(TAG, "加载失败------");
                    mLoadingTip.setEmptyString("加载失败");
                    mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
            }
        });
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
        // A plain client with no onPageFinished hook, because the tip is already finished in the
        // lookup callback.
        return new BaseWebViewClient();
    }

    @Override
    protected String getUrl() {
        setmRestToolBarHeight(false);
        if (getArguments() != null) {
            mFileUrl = getArguments().getString("fileUrl");
        }

        // The empty URL keeps the web view blank until initData supplies the resolved preview
        // address.
        return "";
    }

    @Override
    public boolean onBackPressed() {
        // One step back in web history consumes the press, and false leaves it to the host.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reload() {
        if (mAgentWeb != null) {
            // Retry repeats the preview lookup, so a failed lookup can succeed on the second try,
            // which a web view reload could not do.
            initData();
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

    @Override
    public void initPresenter() {
    }


}
