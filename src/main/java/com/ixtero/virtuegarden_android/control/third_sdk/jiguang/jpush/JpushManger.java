/*
 * Registers this device's push registration ID with the app's backend for the logged-in user, and
 * keeps retrying every two seconds until the server accepts it. bindingDevice takes the ID from
 * the push SDK, or from shared preferences if the SDK returns an empty one, and posts it. Its
 * response callbacks either queue a retry message on a static Handler or mark success. The Handler
 * and the success flag are static state shared by all callers, so once binding succeeds, later
 * retry messages end without calling the server. destory clears queued messages and subscriptions
 * and drops the Handler, after which no retry can be queued.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.jiguang.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class JpushManger {
    private static final String TAG = "JpushManger";
    /**
     * Holds each bind request's subscription so that destory can clear them together.
     */
    private static RxManager mRxManager = new RxManager();
    /**
     * Set to true on the first successful reply; no method here sets it back to false, so it stops
     * retries for the rest of the process.
     */
    private static boolean bindDeviceSucess = false;
    /**
     * Delay in milliseconds before each retry attempt.
     */
    private static int INTERVAL_TIME = 2000;
    private static final int RETRY_BIND_DEVICE_CODE_ERROR = 0;
    /**
     * When the delayed retry message arrives, it calls bindingDevice again unless a bind has
     * succeeded in the meantime.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RETRY_BIND_DEVICE_CODE_ERROR:
                    if (bindDeviceSucess) {
                        return;
                    }
                    bindingDevice();
                    break;
            }
        }
    };

    /**
     * This method does not check the success flag itself, so a direct call always sends a request
     * when an ID exists and the user is logged in.
     */
    public static void bindingDevice() {
        Log.d(TAG, "bindDeviceSucess=====" + bindDeviceSucess);
        String RegistrationID = JPushInterface.getRegistrationID(App.getInstance().getApplicationContext());
        // When the SDK returns an empty ID, the last ID saved in preferences is used instead.
        if (TextUtils.isEmpty(RegistrationID)) {
            RegistrationID = SPUtils.getSharedStringData("RegistrationID");
        }
        Log.d(TAG, "RegistrationID===" + RegistrationID);
        // Returning here queues no retry, so a missing ID or a logged-out user ends the loop until
        // bindingDevice is called again.
        if (TextUtils.isEmpty(RegistrationID) || !AppHelper.getInstance().isLoginStatus()) {
            return;
        }
        // Saves the ID so that a later call can fall back to it.
        SPUtils.setSharedStringData("RegistrationID", RegistrationID);
        Map<String, Object> params = new HashMap<>();
        params.put("registrationId", RegistrationID);
        params.put("equipmentSource", 0);
        mRxManager.add(ApiManager.getInstance()
                .getApiService(CommonApiService.class)
                .userBindingDevice(Constants.getBaseUrl() + Constants.Common.USER_BINGING_DEVICE, JsonUtils.getRequestBody(params))
                .compose(RxHelper.defalutHandleResult())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request or from the result handling queue another
                        // attempt after INTERVAL_TIME.
                        startBindDeviceTask();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A reply whose isSuccess is false is retried as well; only a successful
                        // reply ends the loop.
                        if (baseResponse.isSuccess()) {
                            stopBindDeviceTask();
                        } else {
                            startBindDeviceTask();
                        }
                    }
                }));
    }

    private static void startBindDeviceTask() {
        if (mHandler == null){
            return;
        }
        // Removing any pending retry first keeps at most one queued, so overlapping failures do
        // not multiply requests.
        if (mHandler.hasMessages(RETRY_BIND_DEVICE_CODE_ERROR)) {
            mHandler.removeMessages(RETRY_BIND_DEVICE_CODE_ERROR);
        }
        if (!bindDeviceSucess) {
            mHandler.sendEmptyMessageDelayed(RETRY_BIND_DEVICE_CODE_ERROR, INTERVAL_TIME);
        }
        Log.d(TAG, (bindDeviceSucess ? "绑定成功" : "绑定失败,重新绑定") + "------------------");
    }

    /**
     * Marks the bind as done and drops any retry that is still queued.
     */
    private static void stopBindDeviceTask() {
        bindDeviceSucess = true;
        if (RETRY_BIND_DEVICE_CODE_ERROR == 0 && mHandler != null && mHandler.hasMessages(RETRY_BIND_DEVICE_CODE_ERROR)) {
            mHandler.removeMessages(RETRY_BIND_DEVICE_CODE_ERROR);
        }
        Log.d(TAG, (bindDeviceSucess ? "绑定成功" : "绑定失败,重新绑定") + "------------------");
    }

    /**
     * After this the Handler is null, so startBindDeviceTask returns early and never queues
     * another retry.
     */
    public static void destory() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
