/*
 * JavaScript bridge for user pages. It measures the web content height, logs the user out, and
 * updates the stored user's name and phone. Logout runs on the main thread through mDeliver. It
 * either asks for confirmation and calls the server first, or, when forced, clears the web cache
 * and opens the login screen at once. changeUserInfo merges the page's fields into the user kept
 * by AppHelper and broadcasts an EventBus message so other screens can reload it.
 */
package com.ixtero.virtuegarden_android.ui.common.js_interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.just.agentweb.AgentWeb;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.message.EvenBusUtil;

import java.util.Map;

public class UserInterface extends WebBackPageInterface {


    private static final String TAG = "UserInterface";
    private Handler mDeliver = new Handler(Looper.getMainLooper());


    private Context mContext;

    private AgentWeb mAgentWeb;

    public UserInterface(AgentWeb agentWeb, Context mContext) {
        super(mContext);
        this.mContext = mContext;
        this.mAgentWeb = agentWeb;
    }

    public void loadUrl(String url) {
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                if (mAgentWeb != null && !TextUtils.isEmpty(url)) {
                    mAgentWeb.getUrlLoader().loadUrl(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void onGetWebContentHeight() {
        // Checks the whole AgentWeb chain before posting, because the WebView may not exist yet or
        // may already be gone.
        if(mAgentWeb == null || mAgentWeb.getWebCreator() == null || mAgentWeb.getWebCreator().getWebView() == null)
        {
            return;
        }
        //设置拿到webivew的容器高度
        mAgentWeb.getWebCreator().getWebView().post(new Runnable() {
            @Override
            public void run() {
                // Measuring with UNSPECIFIED lets the WebView report its full content height
                // instead of the container's height, and the height is only logged.
                mAgentWeb.getWebCreator().getWebView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                Log.d(TAG,"measuredHeight="+mAgentWeb.getWebCreator().getWebView().getMeasuredHeight());
            }
        });
    }
    void distoryWebView(){
        if(mAgentWeb != null){
            mAgentWeb.clearWebCache();
        }
    }



    @JavascriptInterface
    public void logOut(boolean isForced) {
        Log.d(TAG, "logOut-----isForced====" + isForced);
        mDeliver.post(new Runnable() {
            @Override
            public void run() {
                // A non-forced logout asks the user first; a forced one clears local state with no
                // dialog and no server call.
                if (!isForced) {
                    showLogoutDialog();
                } else {
                    destoryLogOutData();
                }
            }
        });
    }


    private void showLogoutDialog() {
        DialogUtil.createLogOutDailog(mContext, new DialogUtil.DialogCallBack() {
            @Override
            public void onConfirm(IDialog dialog) {
                // The second RxSubscriber argument is true here. Local data is cleared and the
                // dialog dismissed only after the server logout succeeds, and _onError leaves the
                // local session in place.
                AppHelper.getInstance().logOutTask().subscribe(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse o) {
                        destoryLogOutData();
                        dialog.dismiss();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

            }
        });

    }
    /**
     * Clears the WebView cache before switching to the login screen, so the next user does not get
     * cached pages.
     */
    private void destoryLogOutData() {
        distoryWebView();
        AppHelper.getInstance().startLoginActivity();
    }


    /**
     * 更改用户信息
     *
     * @param jsonUser user
     */
    @JavascriptInterface
    public void changeUserInfo(String jsonUser) {
        Log.d(TAG, "changeUserInfo-------jsonUser===" + jsonUser);
        if(TextUtils.isEmpty(jsonUser))
        {
            return;
        }
        // Parses into a raw Map and uses only two keys, so other fields sent by the page are
        // ignored. The values must be JSON strings or the casts below throw. For example,
        // {"trueName":"A"} changes only the true name.
        Map jsonObjectUser = JSON.parseObject(jsonUser,Map.class);
        UserResponse userResponse = AppHelper.getInstance().getUser();
        if(jsonObjectUser.get("trueName")!=null)
        {
            userResponse.setTrueName((String) jsonObjectUser.get("trueName"));
        }
        if(jsonObjectUser.get("userPhone")!=null)
        {
            // The page's userPhone is stored into the user's userName field.
            userResponse.setUserName((String) jsonObjectUser.get("userPhone"));
        }
        AppHelper.getInstance().saveUser(userResponse);
        // The receivers are not in this class; they act on this exact string, so it must not
        // change on its own.
        EvenBusUtil.instance().postEventMesage("GET_USER_INFO_ACTION%%%%%%");
    }
}
