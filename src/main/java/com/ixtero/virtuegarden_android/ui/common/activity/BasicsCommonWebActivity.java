/*
 * Generic in-app web page screen. The launching intent supplies the address under URL_KEY_VALUE
 * and the title under URL_KEY_TITLE. The page loads inside the bound framelayout_content
 * container, and page JavaScript can reach a WebBackPageInterface under the name "android".
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.JsInterfaceHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;

public class BasicsCommonWebActivity extends BaseAgentWebActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        // initView runs after buildAgentWeb, so mAgentWeb is set by the time the object is
        // registered here.
        if (mAgentWeb != null) {
            JsInterfaceHolder jsInterfaceHolder = mAgentWeb.getJsInterfaceHolder();
            jsInterfaceHolder.addJavaObject("android", new WebBackPageInterface(this));
        }

        // The title bar id is non-zero here, so mCommTitleBarView is set as long as the layout
        // contains common_title_layout.
        mCommTitleBarView.setCenterTitle(getIntent().getStringExtra("URL_KEY_TITLE"));
    }

    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected String getUrl() {
        // This runs inside buildAgentWeb during onCreate, and the launching intent must carry
        // extras, or getExtras returns null here.
        return getIntent().getExtras().getString("URL_KEY_VALUE");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_web_agreement;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}
