/*
 * Reports an app-download record to the backend once and supplies a device identifier. A singleton
 * holds an RxManager that tracks the upload subscription. downloadApkBuyPointStatistics checks a
 * shared-preferences flag, posts the Android ID with platform 1, and sets the flag only on a
 * successful response, so a failed post is sent again on the next call. clean() clears the tracked
 * subscriptions.
 */
package com.ixtero.virtuegarden_android.app;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GlobalBuriedPointManager {
   private  String TAG = "BuriedPointStatisticsUtil";
   private static final String DOWNLOAD_APK_BUY_POINT_STATISTICS_CODE = "downloadApkBuyPointStatistics";
   private static final String DEVICE_UUID = "device_uuid";
   private RxManager mRxmManager = new RxManager();

    /**
     * Holder idiom: the JVM creates INSTANCE on the first call to getInstance, without any
     * locking.
     */
    private static class BuriedPointHolder{
        private static GlobalBuriedPointManager INSTANCE = new GlobalBuriedPointManager();
    }

    public static GlobalBuriedPointManager getInstance(){
        return BuriedPointHolder.INSTANCE;
    }

    public boolean checkDownloadApkBuyPointState(){
        return SPUtils.getSharedBooleanData(DOWNLOAD_APK_BUY_POINT_STATISTICS_CODE);
    }

    // Derives a stable UUID from the Android ID
    private static String getDeviceUUid(){
        String deviceId = DeviceUtils.getAndroidID();
        // Both halves come from one 32-bit hash. The high half is the hash sign-extended and the
        // low half is the hash shifted into its upper 32 bits, so equal Android IDs give equal
        // UUIDs. For example, hash 1 gives 00000000-0000-0001-0000-000100000000.
        UUID uuid = new UUID(deviceId.hashCode(), ((long) deviceId.hashCode() << 32));
        return uuid.toString();
    }

    // Random UUID generated once and persisted in shared preferences
    private static String getAppUUid(){
       // An empty stored value means none was saved yet, so a random UUID is created and saved,
       // and later calls return that same value.
       String uuid = SPUtils.getSharedStringData(DEVICE_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid  = UUID.randomUUID().toString();
            SPUtils.setSharedStringData(DEVICE_UUID,uuid);
        }
        return uuid;
    }

    public static String getUUID(){
       // The ID-derived UUID is tried first, and the persisted random one only if it comes back
       // empty.
       String uuid = getDeviceUUid();
       if (TextUtils.isEmpty(uuid)) {
           uuid = getAppUUid();
       }
       return uuid;
    }

    public void downloadApkBuyPointStatistics() {
        Log.d(TAG, "当前设备唯一识别码====="+getUUID());

        // Returns early once the flag is set, so a record that has succeeded is not posted again.
        if (checkDownloadApkBuyPointState()) {
            Log.d(TAG, "下载apk埋点统计已上报...........");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("deviceNo", DeviceUtils.getAndroidID());
        params.put("platForm", 1);

        // Adding the subscription to mRxmManager lets clean() clear it.
        mRxmManager.add(ApiManager.getInstance().getCommonApiService()
                .addAppDownLoadRecord(Constants.getUrl("common/blend/addAppDownLoadRecord"), JsonUtils.getRequestBody(params))
                .compose(RxHelper.defalutHandleResult())
                .subscribe(new RxSubscriber<BaseResponse>(App.getInstance().getApplicationContext(), false, false) {
                    @Override
                    protected void _onNext(BaseResponse data) {
                        // The flag is written only here, after a successful response.
                        SPUtils.setSharedBooleanData(DOWNLOAD_APK_BUY_POINT_STATISTICS_CODE, true);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
    public void clean() {
       if (mRxmManager != null) {
           mRxmManager.clear();
       }
    }

}
