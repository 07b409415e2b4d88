/*
 * Sequences SDK startup around privacy consent. initUmengSDK always pre-initialises with logging
 * on, and runs the full UmInitConfig setup only when the stored agreement flag is true.
 * submitPolicyGrantResult reports the user's choice to the SDK and, on agreement, runs that same
 * full setup. A lazily created singleton from a holder class serves all callers.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng;

import com.ixtero.virtuegarden_android.app.App;
import com.umeng.commonsdk.UMConfigure;
import com.sollevel.common.commonutils.SPUtils;

/**
 * 友盟SDK初始化管理：先预初始化，用户同意隐私政策后再完全初始化
 **/
public class UmengManger {
    public  final static String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    private static final String TAG = "UmengManger";

    /**
     * The JVM loads this holder on the first getInstance call, so the instance is created lazily
     * and only once, without explicit locking.
     */
    private static class UmengMangerHolder {
        private static UmengManger INSTANCE = new UmengManger();
    }

    public static UmengManger getInstance() {
        return UmengMangerHolder.INSTANCE;
    }


    /**
     * @apiNote 预初始化，已同意隐私政策时完全初始化
     */
    public void initUmengSDK() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(App.getInstance().getApplicationContext(), UmInitConfig.UMENG_APP_KEY, UmInitConfig.UMENG_NAME);
        // The flag comes from shared preferences under user_agreement_state; when it is false,
        // full setup waits for submitPolicyGrantResult(true).
        boolean isUserAgreement_State = SPUtils.getSharedBooleanData("user_agreement_state");
        if (isUserAgreement_State)//是否同意隐私政策
        {
            UmInitConfig umInitConfig = new UmInitConfig();
            umInitConfig.UMinit(App.getInstance().getApplicationContext());
        }
    }

    /**
     * @param isAgree 是否同意政策
     */
    public void submitPolicyGrantResult(boolean isAgree) {
        // The grant result is submitted to the SDK either way; only true also triggers UMinit.
        if (isAgree) {
            UMConfigure.submitPolicyGrantResult(App.getInstance().getApplicationContext(), isAgree);
            UmInitConfig umInitConfig = new UmInitConfig();
            umInitConfig.UMinit(App.getInstance().getApplicationContext());
        } else {
            UMConfigure.submitPolicyGrantResult(App.getInstance().getApplicationContext(), isAgree);
        }
    }

}
