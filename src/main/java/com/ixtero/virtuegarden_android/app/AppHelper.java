/*
 * Process-wide singleton that holds login state, the cached user, server addresses and shared
 * selection data for the UI. Its first getInstance call, made from App.init, sets the environment,
 * loads stored addresses and the user into Constants, and starts the network, player and
 * downloader helpers. Login flags, the user JSON, the hospital code and the domains are kept in
 * SharedPreferences through SPUtils and mirrored into static Constants fields, so every save
 * method writes both. checkHospitalCodeServerAddress asks the server for the current addresses,
 * saves them and either reports to a listener or forces a new login.
 */
package com.ixtero.virtuegarden_android.app;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.RxHelperManger;
import com.ixtero.virtuegarden_android.control.rxhttp.RxHttpManager;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.weight.interfaces.HospitalCodeSerVerAddressListener;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.LogUtils;
import com.sollevel.common.commonutils.PrintJsonUtil;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.viewutil.shapeuitl.DevShapeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class AppHelper {
    private static final String TAG = "AppHelper";
    /**
     * Static cache of the parsed user; null means it is read again from preferences on the next
     * getUser call.
     */
    private static UserResponse user;
    public List<DataMoudleFileFilterBean> mSelectedFileFilters = new ArrayList<>();
    private Map<String, FileInfoResponse> mFileSelectedMap = new HashMap<>();
    /**
     * These four maps stay null until their setters are called, unlike mFileSelectedMap, which is
     * never null.
     */
    private Map<String, String> mShareMap;
    private Map<String, String> mSeacherAdressBookMap;
    private Map<String, GroupListResponse> mGroupMap;
    private Map<String, GroupListResponse> mSeacherGroupMap;

    private static class AppHelperHolder {
        /**
         * Built once, when the holder class is first loaded by the first getInstance call.
         */
        private static AppHelper INSTANCE = new AppHelper();
    }

    public static AppHelper getInstance() {
        return AppHelperHolder.INSTANCE;
    }

    private AppHelper() {
        //environment  config
        Constants.environmentInit(Constants.ONLINE_FORMAL_ENVIRONMENT);

        // Order matters: the environment is chosen first, then stored addresses are applied, and
        // only then are the HTTP and API helpers started.
        initLocaleUtils();

        initLocaleData();

        initThreeSdk();
    }

    /**
     * 第三方SDK初始化
     */
    private void initThreeSdk() {
        RxHttpManager.init(App.getInstance());
        ApiManager.getInstance();
        DkplayerHelper.initDkplayer();
        FileDownloaderHelper.initFileDownloader();
    }

    /**
     * 恢复未完成的上传和下载任务
     */
    public void initAllTask() {
        //重启未完成上传任务
        RxHelperManger.getInstance().resumeAllUploadTasks();
        // Not called from the constructor; the caller decides when unfinished uploads and then
        // downloads are resumed.
        RxHelperManger.getInstance().resumeAllDownloadTasks();
    }

    private void initLocaleData() {
        // Stored code and domains are written to Constants after environmentInit, so any non-empty
        // stored value replaces what that call set.
        initApiServicesHost();
        getUser();
    }

    /**
     * 工具类初始化.
     */
    private void initLocaleUtils() {
        LogUtils.logInit(false);
        DevShapeUtils.init(App.getInstance());
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLoginStatus() {
        return SPUtils.getSharedBooleanData("is_login_status");
    }

    /**
     * 保存登录状态
     *
     * @param isLoginStatus
     */
    public void saveLoginStatus(boolean isLoginStatus) {
        SPUtils.setSharedBooleanData("is_login_status", isLoginStatus);
    }

    /**
     * 是否绑定完成
     *
     * @return
     */
    public boolean isAccountBindState() {
        return SPUtils.getSharedBooleanData("account_binging_state");
    }

    /**
     * 保存绑定状态
     *
     * @param isAccountBindState
     */
    public void saveAccountBingingState(boolean isAccountBindState) {
        SPUtils.setSharedBooleanData("account_binging_state", isAccountBindState);
    }

    /**
     * 获取用户信息
     * 步骤： 1.if内存存在，直接返回获取内存的值
     * 2.if内存不存在，sp存在，则保存内存值，返回内存
     * 3.if内存不存在，sp不存在，则返回给空
     *
     * @return
     */
    public UserResponse getUser() {
        // Preferences are read only while the cache is empty; if nothing is stored, user stays
        // null and the next call reads them again.
        if (null == user) {
            // 获取sp中用户信息
            String userStr = SPUtils.getSharedStringData("user_info");
            // 转换user=null
            user = TextUtils.isEmpty(userStr) ? null : JSON.parseObject(userStr, UserResponse.class);
        }
        // The token is refreshed on every call, also on a cache hit, so Constants.USER_TOKEN
        // follows the cached user.
        Constants.USER_TOKEN = user != null ? user.getUserToken() : null;
        Log.d(TAG, "getUser ----hasUserToken===" + !TextUtils.isEmpty(Constants.USER_TOKEN));
        PrintJsonUtil.printJson("AppHelper:getUser", JSON.toJSONString(user), "");
        return user;
    }

    /**
     * 保存用户信息，并更新token和登录状态
     *
     * @param userString
     */
    public void saveUser(String userString) {
        try {
            // The string is persisted before parsing, and null is stored as an empty string.
            SPUtils.setSharedStringData("user_info", TextUtils.isEmpty(userString) ? "" : userString);
            user = JSON.parseObject(userString, UserResponse.class);
            // Token and login flag come from the same parse, so a null result leaves the token
            // null and the flag false.
            Constants.USER_TOKEN = user != null ? user.getUserToken() : null;
            saveLoginStatus((user != null));
            PrintJsonUtil.printJson("AppHelper:saveUser", JSON.toJSONString(user), "");
        } catch (JSONException e) {
            // On unparseable JSON the in-memory user and token are cleared and the login flag is
            // set to false.
            user = null;
            Constants.USER_TOKEN = null;
            saveLoginStatus(false);
        }
    }

    /**
     * 保存UserResponse对象
     *
     * @param user
     */
    public void saveUser(UserResponse user) {
        // Serializes the object and goes through the string overload, so both overloads update
        // preferences, token and login flag the same way.
        saveUser(JSON.toJSONString(user));
    }

    /**
     * 初始化服务器域名地址；
     */
    public void initApiServicesHost() {
        String code = SPUtils.getSharedStringData("code");
        String appDomain = SPUtils.getSharedStringData("appDomain");
        String webDomain = SPUtils.getSharedStringData("webDomain");
        // Each value is applied only if non-empty; for example, with code empty and appDomain set,
        // only BASE_URL changes and CODE keeps its current value.
        if (!TextUtils.isEmpty(code)) {
            Constants.CODE = code;
        }

        if (!TextUtils.isEmpty(appDomain)) {
            Constants.BASE_URL = appDomain;
        }

        if (!TextUtils.isEmpty(webDomain)) {
            Constants.BASE_WEB_URL = webDomain;
        }
        Log.d(TAG, "initApiServicesHost ----code===" + code);
        Log.d(TAG, "initApiServicesHost ----appDomain===" + appDomain);
        Log.d(TAG, "initApiServicesHost ----webDomain===" + webDomain);
        Log.d(TAG, "initApiServicesHost ----CODE===" + Constants.CODE);
        Log.d(TAG, "initApiServicesHost ----BASE_URL===" + Constants.BASE_URL);
        Log.d(TAG, "initApiServicesHost ----BASE_WEB_URL===" + Constants.BASE_WEB_URL);
    }

    /**
     * 只保存医院代码
     *
     * @param code
     */
    public void saveHospitalCode(String code) {
        // An empty code is ignored, leaving both Constants.CODE and the stored value as they were.
        if (!TextUtils.isEmpty(code)) {
            Constants.CODE = code;
            SPUtils.setSharedStringData("code", Constants.CODE);
        }
    }

    /**
     * 保存android接口地址域名地址
     *
     * @param data
     */
    public void saveApiServicesHost(AdressDomainResponse data) {
        // A null response does nothing, and each of the three fields is saved on its own, so a
        // partly empty response updates only the fields it has.
        if (null != data) {
            Log.d(TAG, "saveApiServicesHost------保持医院代码、网页域名和接口地址----==code ===" + data.getCode()
                    + "==appDomain ===" + data.getAppDomain() + "==getewayDomain ===" + data.getWebDomain());
            if (!TextUtils.isEmpty(data.getCode())) {
                Constants.CODE = data.getCode();
                SPUtils.setSharedStringData("code", data.getCode());
            }

            if (!TextUtils.isEmpty(data.getAppDomain())) {
                Constants.BASE_URL = data.getAppDomain();
                SPUtils.setSharedStringData("appDomain", data.getAppDomain());
            }

            if (!TextUtils.isEmpty(data.getWebDomain())) {
                Constants.BASE_WEB_URL = data.getWebDomain();
                SPUtils.setSharedStringData("webDomain", data.getWebDomain());
            }
            Log.d(TAG, "saveApiServicesHost====BASE_URL====" + Constants.BASE_URL);
            Log.d(TAG, "saveApiServicesHost====BASE_WEB_URL====" + Constants.BASE_WEB_URL);
            Log.d(TAG, "saveApiServicesHost====CODE====" + Constants.CODE);
        }
    }

    /**
     * 重定向到登陆页面
     */
    public void startLoginActivity() {
        // The login flag is cleared before leaving; the stored user info is left as it is.
        AppHelper.getInstance().saveLoginStatus(false);
        Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
        // NEW_TASK is needed because the start comes from the application context; CLEAR_TASK
        // drops the current activity stack so the user cannot go back past the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        App.getAppContext().startActivity(intent);

    }

    // 退出系统重新登录
    public void logOut() {
        // Only redirects to login; it does not send the server request built by logOutTask.
        startLoginActivity();
    }


    /**
     * 处理医院代码的接口地址与请求的接口地址的关系
     *
     * @param listener
     */
    public void checkHospitalCodeServerAddress(HospitalCodeSerVerAddressListener listener) {
        // Looks up the addresses for the current Constants.CODE, then saves them through
        // HospitalCodeHelper in both outcomes of the comparison.
        ApiManager.getInstance().getCommonApiService().getHospitalByCode(Constants.STANDARD_EDITION +
                Constants.Common.GET_HOSPITAL_BY_CODE, Constants.CODE).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<AdressDomainResponse>(App.applicationContext, false) {
                    @Override
                    protected void _onNext(AdressDomainResponse data) {
                        if (null == data) {
                            ToastUitl.showShort("数据返回异常");
                            if (null != listener) listener.onSucess(false);
                            return;
                        }

                        if (!TextUtils.isEmpty(data.getCode()) && !TextUtils.isEmpty(data.getAppDomain())
                                && !TextUtils.isEmpty(data.getWebDomain())) {
                            // A true result is taken as "unchanged": the listener gets
                            // onSucess(false).
                            boolean addressEquals = HospitalCodeHelper.checkedServicesHostChanged(data);
                            if (addressEquals) {
                                Log.d(TAG, "服务器地址没有发生变化....");
                                //保存服务器接口、医院代码信息
                                HospitalCodeHelper.saveApiServicesHost(data);

                                if (null != listener) listener.onSucess(false);
                            } else {
                                Log.d(TAG, "服务器地址发生变化....");
                                //保存服务器接口、医院代码信息
                                HospitalCodeHelper.saveApiServicesHost(data);
                                // When the addresses changed and the user is logged in, the app
                                // redirects to login and the listener is not called; when not
                                // logged in, the listener gets onSucess(true).
                                if (AppHelper.getInstance().isLoginStatus()) {
                                    AppHelper.getInstance().startLoginActivity();
                                } else {
                                    if (null != listener) listener.onSucess(true);
                                }
                            }
                        } else {
                            // If any of code, appDomain or webDomain is empty, only a toast is
                            // shown: nothing is saved and the listener is not called.
                            ToastUitl.showShort("数据返回异常");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request or handling failures reach the listener only through onError.
                        if (null != listener) listener.onError();
                    }
                });
    }

    /**
     * 退出登录
     *
     * @return
     */
    public Observable<BaseResponse> logOutTask() {
        // The URL is built from Constants.getBaseUrl() when this is called; the caller must
        // subscribe to send the request.
        return ApiManager.getInstance().getUserApiService().logOut(Constants.getBaseUrl()
                + Constants.User.LOGOUT_URL).compose(RxHelper.defalutHandleResult());

    }

    /**
     * 获取选中的筛选
     */
    public List<DataMoudleFileFilterBean> getSelectedFilterData() {
        // Returns the live list, which setDataMoudleFilterSet refills in place, so a held
        // reference sees later selections.
        return mSelectedFileFilters;
    }

    /**
     * 设置选中的筛选数据
     *
     * @param selectedFilters
     */
    public void setDataMoudleFilterSet(Set<DataMoudleFileFilterBean> selectedFilters) {
        // Clears and refills the same list instead of replacing it; the order follows the set's
        // iteration order.
        mSelectedFileFilters.clear();
        for (DataMoudleFileFilterBean moudleFileFilterBean : selectedFilters) {
            mSelectedFileFilters.add(moudleFileFilterBean);
        }
    }

    public Map<String, FileInfoResponse> getFileSelectedMap() {
        // Returns the shared mutable map itself; callers add and remove selected files directly on
        // it.
        return mFileSelectedMap;
    }

    public Map<String, String> getShareMap() {
        return mShareMap;
    }

    public void setShareMap(Map<String, String> shareMap) {
        // Stores the caller's map reference; the setters for the other maps do the same.
        mShareMap = shareMap;
    }

    public Map<String, String> getSeacherAdressBookMap() {
        return mSeacherAdressBookMap;
    }

    public void setSeacherAdressBookMap(Map<String, String> seacherMap) {
        mSeacherAdressBookMap = seacherMap;
    }

    public Map<String, GroupListResponse> getGroupMap() {
        return mGroupMap;
    }

    public void setGroupMap(Map<String, GroupListResponse> groupMap) {
        mGroupMap = groupMap;
    }

    public Map<String, GroupListResponse> getSeacherGroupMap() {
        return mSeacherGroupMap;
    }

    public void setSeacherGroupMap(Map<String, GroupListResponse> seacherGroupMap) {
        mSeacherGroupMap = seacherGroupMap;
    }
}
