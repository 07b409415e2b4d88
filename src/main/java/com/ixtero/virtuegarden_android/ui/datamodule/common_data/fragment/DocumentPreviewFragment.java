/*
 * Shows an online preview of a remote document in an AgentWeb view placed inside the
 * framelayout_content container. getUrl builds the page address from the "fileUrl" argument. The
 * web view exposes a JavaScript bridge named "android", allows pinch zoom and swallows JavaScript
 * prompts. Back presses step through the web view's history before passing to the host.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.WebChromeClient;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.UserInterface;

public class DocumentPreviewFragment extends BaseAgentWebFragment {

    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;

    private static final String mDocumentPreviewUrl = "https://preview.example/onlinePreview?url=";

    /**
     * Filled from the arguments inside getUrl rather than at creation; it stays null when no
     * arguments were set.
     */
    private String mFileUrl;

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }

    /**
     * fileUrl is stored as given and appended, encoded, to the preview base url in getUrl.
     */
    public static DocumentPreviewFragment getInstance(String fileUrl) {
        DocumentPreviewFragment documentPreviewFragment = new DocumentPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        documentPreviewFragment.setArguments(bundle);
        return documentPreviewFragment;
    }

    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        setmRestToolBarHeight(false);
        if (mAgentWeb != null) {
            //设置网页可交互的对象，UserInterface为交互接口类，android为前端html可交互的对象名
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new UserInterface(mAgentWeb, mActivity));
        }
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);//允许双指缩放
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);//缩放工具
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);//不显示缩放按钮
    }

    @Override
    protected void initData() {
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new com.just.agentweb.WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//获取Web页中的标题
                super.onReceivedTitle(view, title);
                Log.d("BaseAgentWebFragment", "onReceivedTitle====" + title);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Cancelling the result and returning true means no prompt dialog appears and the
                // page's prompt() call receives null.
                if (result != null) result.cancel();
                return true;
            }

        };
    }

    @Override
    protected String getUrl() {
        if (getArguments()!=null)
            mFileUrl = getArguments().getString("fileUrl");
        Log.d("url",mDocumentPreviewUrl + mFileUrl);
        // Uri.encode escapes the whole file URL, including ":" and "/", so "a b/c.pdf" becomes
        // "a%20b%2Fc.pdf" and travels as one query value.
        return Constants.Common.DOCUMENT_PREVIEW_URL + Uri.encode(mFileUrl);
    }

    @Override
    public boolean onBackPressed() {
        // When onWebViewGoBack reports earlier pages, back moves one page back in the web view and
        // is consumed; false lets the caller handle it.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return false;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_webview;
    }


}
