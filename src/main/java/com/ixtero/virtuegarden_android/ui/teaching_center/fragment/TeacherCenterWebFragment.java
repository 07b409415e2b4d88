/*
 * Shows a web page inside the fragment's FrameLayout, using the base AgentWeb fragment, and loads
 * the address passed in the URL_KEY argument. When the AgentWeb instance exists, initView exposes
 * a WebBackPageInterface object to page scripts under the name "android" and registers this
 * fragment as that object's listener. An EventBus message with the matching action makes the same
 * web view load a new address taken from the message data. The back key steps back through the web
 * view's history before the host gets to handle it.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;
import com.ixtero.virtuegarden_android.weight.interfaces.CommonWebViewJsInterfaceListener;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherCenterWebFragment extends BaseAgentWebFragment implements CommonWebViewJsInterfaceListener {
    public String TAG = "TeacherCenterWebFragment";
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;
    public static final String URL_KEY = "URL_KEY";
    public static final String URL_KEY_VALUE = "URL_KEY_VALUE";
    private String extras;
    WebBackPageInterface mWebBackPageInterface;

    /**
     * Stores the given bundle as the fragment arguments. getUrl later reads URL_KEY, and
     * scannedResultString when present, from this bundle, so callers must put URL_KEY in it.
     */
    public static TeacherCenterWebFragment getInstance(Bundle bundle) {
        TeacherCenterWebFragment mCommonWebFragment = new TeacherCenterWebFragment();
        mCommonWebFragment.setArguments(bundle);
        return mCommonWebFragment;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Left empty, so calls that arrive through the listener with a web title have no effect on
     * this fragment.
     */
    @Override
    public void changeTitleStatusBarBackgroundColor(String webTitle) {}


    @Override
    protected void initView(View view, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The bridge is added only when the base class has already built the AgentWeb instance;
        // otherwise mWebBackPageInterface stays null.
        if (mAgentWeb != null) {
            mAgentWeb
                    .getJsInterfaceHolder()
                    .addJavaObject("android", mWebBackPageInterface = new WebBackPageInterface(mActivity));
            // Registers this fragment as the bridge's listener, which is why the class implements
            // CommonWebViewJsInterfaceListener.
            mWebBackPageInterface.setWebViewJsInterfaceListener(this);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 收到消息
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        String action = eventMessage.getAction();
        // Only one action is handled and any other action does nothing. The data is cast to
        // String, so a sender of this action must put the address there.
        switch (action) {
            case "VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL%%%%%": {
                mAgentWeb.getUrlLoader().loadUrl((String) eventMessage.getData());
             }
            break;
        }

    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_fragment_webview_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }


    @Override
    protected String getUrl() {
        // Copies scannedResultString into extras when the arguments carry it, then returns the
        // URL_KEY entry as the page to load.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("scannedResultString")) {
                extras = bundle.getString("scannedResultString");
            }

        }
        Log.d(TAG,  String.valueOf(bundle.getString(URL_KEY)));
        return bundle.getString(URL_KEY);
    }

    @Override
    public boolean onBackPressed() {

        // When the inherited onWebViewGoBack check succeeds, the web view goes back one page and
        // returning true consumes the press; false lets the host handle back.
        if (onWebViewGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
            return true;
        }
        return false;
    }

}
