/*
 * Turns scan verification replies into toasts and screen changes, and opens the scanner after a
 * permission check. openScanCodeActivity asks for camera and storage permission and starts
 * ScanCodeActivity only when they are granted. ScanCodeActivity passes each raw reply body to
 * parseVerifyUnityQTResult, which parses an outer BaseResponse and then reads its data as a
 * ScanQTResponse. It saves the data text under "scannedResultString", opens
 * CommonScanCodeResultWebActivity with the code type and a full URL, and finishes the scanner. The
 * other parse methods take already-parsed responses and map their code or status fields to fixed
 * messages, opening or refreshing TeachingCenterCommonWebActivity on success.
 */
package com.ixtero.virtuegarden_android.ui.scan_code.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.app.PermissionsManager;
import com.ixtero.virtuegarden_android.control.model.common.ScanCodeResultResponse;
import com.ixtero.virtuegarden_android.control.model.teaching_center.PractRotateQTResponse;
import com.ixtero.virtuegarden_android.control.model.teaching_center.scan.ScanQTResponse;
import com.ixtero.virtuegarden_android.ui.common.activity.CommonScanCodeResultWebActivity;
import com.ixtero.virtuegarden_android.ui.scan_code.activity.ScanCodeActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

public class ParseScanningResultHelper {

    public static String TAG = "ParseScanningResultHelper";

    /**
     * 学生
     */
    public static final int SCAN_CODE_STUDENT = 1;

    /**
     * 新生报道二维码
     */
    public static void parseVerifyNewbornQTResult(final Activity activity, final int scanCodeType, final ScanCodeResultResponse scanCodeResultResponse) {
        if (scanCodeResultResponse == null) {
            return;
        }
        // The newborn check comes first, and only an isNewborn of exactly "F" refuses. An empty or
        // null value falls through to the status checks, where "F" means not yet open, "N" means
        // expired and any other status opens the report page.
        if (!TextUtils.isEmpty(scanCodeResultResponse.getIsNewborn()) && scanCodeResultResponse.getIsNewborn().equals("F")) {
            ToastUitl.showShort("非新生, 不能报道");
        } else if (scanCodeResultResponse.getStatus().equals("F")) {
            ToastUitl.showShort("报道时间未开始");
        } else if (scanCodeResultResponse.getStatus().equals("N")) {
            ToastUitl.showShort("报道时间已过期");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("web_type_key", "welcome_code_scanning_code");
            bundle.putInt("scan_code_type", scanCodeType);
            bundle.putBoolean("isCode", true);
            // For the student type, AppManager is asked to finish any open
            // TeachingCenterCommonWebActivity before the new one is started, and the calling
            // activity is then finished.
            if (scanCodeType == SCAN_CODE_STUDENT) {
                AppManager.getAppManager().finishActivity(TeachingCenterCommonWebActivity.class);
            }
            StartActivityUtil.startResultActivity(activity, TeachingCenterCommonWebActivity.class, bundle);
            StartActivityUtil.finshActivity(activity);
        }
    }


    /**
     * 轮转二维码
     */
    public static void parseVerifyPractRotateQTResult(final Activity activity, PractRotateQTResponse practRotateQTResponse) {
        if (practRotateQTResponse == null) {
            return;
        }
        // Codes 1 to 5 each give a refusal toast and 0 gives success; any other code returns with
        // no message.
        if (practRotateQTResponse.getCode() == 1) {
            ToastUitl.showShort("身份不匹配，不能签到");
        } else if (practRotateQTResponse.getCode() == 2) {
            ToastUitl.showShort("您已签到");
        } else if (practRotateQTResponse.getCode() == 3) {
            ToastUitl.showShort("轮转未开始，不能签到");
        } else if (practRotateQTResponse.getCode() == 4) {
            ToastUitl.showShort("轮转已结束，不能签到");
        } else if (practRotateQTResponse.getCode() == 5) {
            ToastUitl.showShort("轮转信息不存在");
        } else if (practRotateQTResponse.getCode() == 0) {
            ToastUitl.showShort("签到成功");
            StartActivityUtil.finshActivity(activity);
            // The scanner is finished before the event is posted. With arrangeKey 42 the payload
            // is the base web URL, then the check-in path, then "?arrangeId=42&backUrl=home.html".
            EvenBusUtil.instance().postEventMesage(new EventMessage("VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL%%%%%", Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL + "?arrangeId=" + practRotateQTResponse.getArrangeKey() + "&backUrl=home.html"));
        }
    }

    public static void openScanCodeActivity(Context context) {
        openScanCodeActivity(context, null);
    }

    /**
     * A null context does nothing and a denial is ignored. Both permissions are requested in one
     * call, and only the granted flag decides whether the scanner opens.
     */
    public static synchronized void openScanCodeActivity(final Context mContext, final Intent intent) {
        if (mContext != null) {
            PermissionsManager.requestPermission(mContext, new PermissionsManager.PermissionCallBack() {
                @Override
                public void onPermissionSucess(boolean granted) {
                    if (granted) {
                        if (intent == null) {
                            // With no intent the scanner starts plainly; otherwise the given
                            // intent is passed along to StartActivityUtil.
                            StartActivityUtil.startResultActivity(mContext, ScanCodeActivity.class);
                        } else {
                            StartActivityUtil.startResultActivity(mContext, ScanCodeActivity.class, intent);
                        }
                    }
                }

                @Override
                public void onPermisssionFaile() {
                }
            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    /**
     * 统一入口解析
     */
    public static void parseVerifyUnityQTResult2(final Activity activity, ScanQTResponse scanQTResponse) {
        if (scanQTResponse == null) {
            return;
        }
        // A non-zero code, or a zero code with an empty target URL, shows the server message and
        // stops.
        if (scanQTResponse.getCode() != 0) {
            ToastUitl.showShort(scanQTResponse.getMsg());
        } else {
            if (TextUtils.isEmpty(scanQTResponse.getTargetUrl())) {
                ToastUitl.showShort(scanQTResponse.getMsg());
                return;
            }
            switch (scanQTResponse.getQrType()) {
                case "ACTIVITY"://学习模块扫码

                    break;
                case "CEREGQT":


                    break;
                default:
            }
            // The target URL is appended to the base web URL with no separator added, so any
            // leading slash has to come from the server value.
            String url = Constants.getBaseWebUrl() + scanQTResponse.getTargetUrl();
            Bundle bundle = new Bundle();
            bundle.putString("web_type_key", scanQTResponse.getQrType());
            bundle.putString("URL_KEY", url);
            // Here the whole response is re-serialized before saving, unlike
            // parseVerifyUnityQTResult, which stores the data text as received.
            SPUtils.setSharedStringData("scannedResultString", JSON.toJSONString(scanQTResponse));
            Log.d(TAG, "data=========" + JSON.toJSONString(scanQTResponse));
            // If the web page is already open, its URL is sent by event instead of starting a new
            // page, and the bundle goes unused; either way the caller is finished.
            if (AppManager.getAppManager().isOpenActivity(TeachingCenterCommonWebActivity.class)) {
                Log.d(TAG, "已打开直接刷新");
                EvenBusUtil.instance().postEventMesage(new EventMessage("VERIFY_UNITY_QT_ACTION%%%%%", url));

            } else {
                Log.d(TAG, "没打开，创建一个新的");
                StartActivityUtil.startResultActivity(activity, TeachingCenterCommonWebActivity.class, bundle);
            }
            StartActivityUtil.finshActivity(activity);
        }
    }

    /**
     * 统一入口解析
     */
    public static void parseVerifyUnityQTResult(final Context activity, String result) {
        // The body is parsed in two stages: first the outer body, then its data field, turned back
        // into text and parsed again. A null or empty data does nothing, and any exception inside
        // the try, from parsing or navigation, is absorbed without a message.
        BaseResponse baseResponse = JSON.parseObject(result, BaseResponse.class);
        if (baseResponse != null && baseResponse.data != null) {
            if (!TextUtils.isEmpty(baseResponse.data.toString())) {
                try {
                    ScanQTResponse scanQTResponse = JSON.parseObject(baseResponse.data.toString(), ScanQTResponse.class);

                    Log.d(TAG, "data===" + baseResponse.data.toString());

                    // The same rule as above applies: a non-zero code or an empty target URL shows
                    // the server message only.
                    if (scanQTResponse.getCode() != 0) {
                        ToastUitl.showShort(scanQTResponse.getMsg());
                    } else {
                        if (TextUtils.isEmpty(scanQTResponse.getTargetUrl())) {
                            ToastUitl.showShort(scanQTResponse.getMsg());
                            return;
                        }
                        String url = Constants.getBaseWebUrl() + scanQTResponse.getTargetUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("web_type_key", scanQTResponse.getQrType());
                        bundle.putString("URL_KEY", url);
                        SPUtils.setSharedStringData("scannedResultString", baseResponse.data.toString());
                        StartActivityUtil.startResultActivity(activity, CommonScanCodeResultWebActivity.class, bundle);
                        // The cast requires callers to pass an Activity; ScanCodeActivity passes
                        // itself.
                        StartActivityUtil.finshActivity((Activity) activity);
                    }

                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Parses and navigates the same way as parseVerifyUnityQTResult, but leaves the calling screen
     * open and logs the re-serialized response.
     */
    public static void parseVerifyUnityQTResultMNMLKitScanner(final Context activity, String result) {
        BaseResponse baseResponse = JSON.parseObject(result, BaseResponse.class);
        if (baseResponse != null && baseResponse.data != null) {
            if (!TextUtils.isEmpty(baseResponse.data.toString())) {
                try {
                    ScanQTResponse scanQTResponse = JSON.parseObject(baseResponse.data.toString(), ScanQTResponse.class);

                    Log.d(TAG, "data===" + baseResponse.data.toString());

                    if (scanQTResponse.getCode() != 0) {
                        ToastUitl.showShort(scanQTResponse.getMsg());
                    } else {
                        if (TextUtils.isEmpty(scanQTResponse.getTargetUrl())) {
                            ToastUitl.showShort(scanQTResponse.getMsg());
                            return;
                        }
                        String url = Constants.getBaseWebUrl() + scanQTResponse.getTargetUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("web_type_key", scanQTResponse.getQrType());
                        bundle.putString("URL_KEY", url);
                        SPUtils.setSharedStringData("scannedResultString", baseResponse.data.toString());
                        Log.d(TAG, "data=========" + JSON.toJSONString(scanQTResponse));

                        StartActivityUtil.startResultActivity(activity, CommonScanCodeResultWebActivity.class, bundle);

                    }

                } catch (Exception e) {

                }
            }
        }
    }
}
