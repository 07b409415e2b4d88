/*
 * Wraps the Tencent IM SDK singleton in static helpers. They set up and tear down the SDK, log in
 * and out, create, join and leave meeting groups, send group text, set the nickname and count
 * online members. Received group text and the user's own sent text both become IMMsg objects
 * pushed to GlobalObserverHelper.imMsg, so a chat screen gets both through one observable.
 * Received messages reach observers only while the shared listener is registered through
 * listener() and not yet removed through removeListener(). isInit and SDK_APP_ID change only when
 * the SDK reports a successful connection.
 */
package com.ixtero.virtuegarden_android.mvp.live_video.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.livevideo.IMMsg;
import com.ixtero.virtuegarden_android.util.observable.GlobalObserverHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.sollevel.common.commonutils.ToastUitl;

public class TUTUtil {
    public static final String TAG = TUTUtil.class.getSimpleName();
    /**
     * Stays 0 until onConnectSuccess runs, and is set there together with isInit.
     */
    public static int SDK_APP_ID = 0;
    /**
     * Set to true only inside the connection-success callback, not when init returns; no code here
     * sets it back to false, unInit included.
     */
    public static boolean isInit = false;

    /**
     * Setup is asynchronous. inItSDKCallback may be null and is invoked only from
     * onConnectSuccess. Connecting, connection failure, being kicked offline, signature expiry and
     * profile updates are only logged.
     */
    public static void init(Context context, int sdkAppID, InItSDKCallback inItSDKCallback) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        V2TIMManager.getInstance().initSDK(context, sdkAppID, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
                Log.e("IM_LOG", "onConnecting");
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                Log.e("IM_LOG", "onConnectSuccess");
                // Both fields are written before the caller's callback runs, so onSuccess can
                // already read them.
                isInit = true;
                SDK_APP_ID = sdkAppID;
                if(inItSDKCallback!=null)
                    inItSDKCallback.onSuccess();
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                Log.e("IM_LOG", "onConnectFailed" + code + "==" + error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                Log.e("IM_LOG", "onKickedOffline");
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                Log.e("IM_LOG", "onUserSigExpired");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
                Log.e("IM_LOG", "onSelfInfoUpdated==" + new Gson().toJson(info));
            }
        });
    }

    /**
     * Has only a success hook, so a caller of init cannot be told about connection failure.
     */
    public interface InItSDKCallback {
        void onSuccess();
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
    }

    /**
     * Forwards straight to the SDK. The caller's callback gets the login result, and a later
     * expired userSig is reported to the init listener's onUserSigExpired.
     */
    public static void login(String userId, String userSig, V2TIMCallback v2TIMCallback) {
        V2TIMManager.getInstance().login(userId, userSig, v2TIMCallback);
    }

    public static void logout(V2TIMCallback v2TIMCallback) {
        V2TIMManager.getInstance().logout(v2TIMCallback);
    }

    /**
     * An empty name shows a toast and returns without calling the SDK. groupId is not checked, and
     * a failure to create the meeting group is only logged.
     */
    public static void createGroup(String groupName, String groupId) {
        if (TextUtils.isEmpty(groupName)) {
            ToastUitl.show("群名不能为空", Toast.LENGTH_LONG);
            return;
        }
        // The group is created as a meeting group, and the string passed to onSuccess is ignored.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_MEETING, groupId, groupName, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(int code, String desc) {
                Log.e("IM_LOG", "createGroup onError=" + code + "==" + desc);
            }
        });
    }

    /**
     * Both outcomes are only logged, and the error log omits code and desc.
     */
    public static void joinCroup(String groupId, String msg) {
        V2TIMManager.getInstance().joinGroup(groupId, msg, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("IM_LOG", "joinCroup");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("IM_LOG", "joinCrouponError");
            }
        });
    }

    /**
     * Both outcomes are ignored, so the caller gets no confirmation that the quit happened.
     */
    public static void quitGroup(String groupId) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * The caller's callback sees success and error. On error a toast is also shown.
     */
    public static void setMsg(String text, String groupId, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendGroupTextMessage(text, groupId, priority, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                Log.e("IM_LOG", "progress" + String.valueOf(i));
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The caller's callback runs first. The sent text is then echoed to the same
                // observers as received messages, labelled with the logged-in user's real name, so
                // the sender sees their own message in the stream.
                if (callback != null)
                    callback.onSuccess(v2TIMMessage);

                IMMsg msg1 = new IMMsg();
                msg1.setUserName(AppHelper.getInstance().getUser().getTrueName());
                // The message was sent as group text, so its text element holds the text just
                // sent.
                msg1.setMsg(v2TIMMessage.getTextElem().getText());
                GlobalObserverHelper.imMsg.notifyObservers(msg1);
                Log.e("IM_LOG", new Gson().toJson(msg1));
            }

            @Override
            public void onError(int i, String s) {
                Log.e("IM_LOG", "onError=" + i + "==" + s);
                // The toast is shown before the caller's onError, so the caller does not need its
                // own failure toast.
                ToastUitl.show("发送失败，请稍后重试！", Toast.LENGTH_LONG);
                if (callback != null)
                    callback.onError(i, s);
            }
        });
    }

    /**
     * Sets only the nickname on the logged-in user's profile. The null callback means the result
     * is not reported.
     */
    public static void updateUser(String nickName) {
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        userFullInfo.setNickname(nickName);
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, null);
    }
    /**
     * One static instance, so listener() and removeListener() add and remove the same object. Only
     * group text reaches observers; one-to-one text and all custom messages are just logged.
     */
    static V2TIMSimpleMsgListener v2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String s, V2TIMUserInfo v2TIMUserInfo, String s1) {
            super.onRecvC2CTextMessage(s, v2TIMUserInfo, s1);
            Log.e("IM_LOG", s + "=" + new Gson().toJson(v2TIMUserInfo) + s1);
        }

        @Override
        public void onRecvC2CCustomMessage(String s, V2TIMUserInfo v2TIMUserInfo, byte[] bytes) {
            super.onRecvC2CCustomMessage(s, v2TIMUserInfo, bytes);
            // new String(bytes) decodes with the platform default charset.
            Log.e("IM_LOG", s + "=" + new Gson().toJson(v2TIMUserInfo) + new String(bytes));
        }

        @Override
        public void onRecvGroupTextMessage(String s, String s1, V2TIMGroupMemberInfo v2TIMGroupMemberInfo, String s2) {
            // s is the message ID, s1 the group ID and s2 the text. s1 is never compared, so text
            // from every joined group reaches the same observers.
            super.onRecvGroupTextMessage(s, s1, v2TIMGroupMemberInfo, s2);
            Log.e("IM_LOG", s + "=" + new Gson().toJson(v2TIMGroupMemberInfo) + s2);
            IMMsg msg1 = new IMMsg();
            msg1.setMsg(s2);
            // The user name comes from the sender's group member info, which is what the chat
            // shows beside the text.
            msg1.setUserName(v2TIMGroupMemberInfo.getNickName());
            GlobalObserverHelper.imMsg.notifyObservers(msg1);
        }

        @Override
        public void onRecvGroupCustomMessage(String s, String s1, V2TIMGroupMemberInfo v2TIMGroupMemberInfo, byte[] bytes) {
            super.onRecvGroupCustomMessage(s, s1, v2TIMGroupMemberInfo, bytes);
            Log.e("IM_LOG", s + "=" + new Gson().toJson(v2TIMGroupMemberInfo) + new String(bytes));
        }
    };

    public static void listener() {
        // Register before group messages are expected; without this, onRecvGroupTextMessage never
        // feeds observers.
        V2TIMManager.getInstance().addSimpleMsgListener(v2TIMSimpleMsgListener);
    }

    public static void countListener(String groupId, V2TIMValueCallback<Integer> callback) {
        // Does one lookup of the group's online member count and forwards the result or the error.
        // callback must not be null, since both branches call it unchecked.
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(groupId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                callback.onSuccess(integer);
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    public static void removeListener() {
        // After removal, received group text is no longer pushed to observers until listener() is
        // called again.
        V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
    }

}
