/*
 * Reads and writes per-hospital configuration stored as DynamicAddressDb rows keyed by code, and
 * pushes the row's colour into the app theme. Theme and name lookups use the row for the current
 * Constants.CODE. saveApiServicesHost stores a row built from a server response and, for each
 * non-empty field, updates Constants.CODE, BASE_URL and BASE_WEB_URL in memory and in shared
 * preferences. Lookups reach a newly chosen hospital only after saveApiServicesHost has run.
 */
package com.ixtero.virtuegarden_android.app;

import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.sollevel.common.commonutils.SPUtils;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;

public class HospitalConfigHelper {
    /**
     * With no row for the current code, null is saved as the primary colour. The theme is notified
     * in both cases.
     */
    public static void setAppThemeColor(){
        DynamicAddressDb db = DynamicAdressManager.getInstance().queryData(Constants.CODE);
        if (db != null) {
            AppThemeUIUtil.getInstance().saveColorPrimary(db.getPageColor());
        }else{
            AppThemeUIUtil.getInstance().saveColorPrimary(null);
        }
        AppThemeUIUtil.getInstance().notifyAppThemeUI();
    }

    /**
     * The colour always reaches the theme, but it is saved to the database only when a row exists.
     */
    public static void setAppThemeColor(String color){
        DynamicAddressDb db = DynamicAdressManager.getInstance().queryData(Constants.CODE);
        if (db != null) {
            db.setPageColor(color);
            DynamicAdressManager.getInstance().insertOrReplace(db);
        }
        AppThemeUIUtil.getInstance().saveColorPrimary(color);
        AppThemeUIUtil.getInstance().notifyAppThemeUI();
    }

    /**
     * A missing row or an empty name falls back to the app_name string resource.
     */
    public static String getHospitalName(){
       DynamicAddressDb db = DynamicAdressManager.getInstance().queryData(Constants.CODE);
        if (db != null && !TextUtils.isEmpty(db.getName())) {
            return db.getName();
        }
        return App.getAppResources().getString(R.string.app_name);
    }

    /**
     * Updates only an existing row for the response's code, so an unknown code is ignored.
     * saveApiServicesHost, by contrast, creates the row.
     */
    public static void saveHospitalInfoDb(AdressDomainResponse response){
        if (response == null) {
            return;
        }

        DynamicAddressDb db = DynamicAdressManager.getInstance().queryData(response.getCode());
        if (db != null) {
            db.setPageColor(response.getPageColor());
            db.setLogoImg(response.getLogoImg());
            db.setName(response.getName());
            DynamicAdressManager.getInstance().insertOrReplace(db);
        }
    }

    /**
     * Reuses the row found under the given key, or makes a new one, then overwrites its fields
     * from the response, which must not be null. createTime is reset to the current time on every
     * call. The row comes back unsaved, so the caller has to insertOrReplace it.
     */
    public static DynamicAddressDb serviceDataToDynamicAddressDb(String token, AdressDomainResponse response) {
        DynamicAddressDb db = DynamicAdressManager.getInstance().queryData(token);
        if (db == null) {
            db =  new DynamicAddressDb();
        }
        db.setUserToken(db.getUserToken());
        db.setName(response.getName());
        db.setLogoImg(response.getLogoImg());
        db.setPageColor(response.getPageColor());
        db.setAppDomain(response.getAppDomain());
        db.setWebDomain(response.getWebDomain());
        db.setCode(response.getCode());
        db.setCreateTime(System.currentTimeMillis());
        return db;
    }

    public static void saveApiServicesHost(AdressDomainResponse response){
        // The response code is the lookup key, so a later response with the same code updates the
        // same row instead of adding one.
        DynamicAddressDb db = serviceDataToDynamicAddressDb(response.getCode(), response);

        DynamicAdressManager.getInstance().insertOrReplace(db);

        // An empty field leaves the earlier value in place both in memory and in preferences. For
        // example, a response with an empty webDomain keeps the old BASE_WEB_URL.
        if (!TextUtils.isEmpty(response.getCode())) {
            Constants.CODE = response.getCode();
            SPUtils.setSharedStringData("code",response.getCode());
        }

        if (!TextUtils.isEmpty(response.getAppDomain())) {
            Constants.BASE_URL = response.getAppDomain();
            SPUtils.setSharedStringData("appDomain", response.getAppDomain()) ;
        }

        if (!TextUtils.isEmpty(response.getWebDomain())) {
            Constants.BASE_WEB_URL = response.getWebDomain();
            SPUtils.setSharedStringData("webDomain",response.getWebDomain());
        }

        // Logs the stored preferences, the raw response fields and the resulting constants so the
        // three can be compared.
        Log.d("HospitalCodeHelper","保存后的CODE====="+SPUtils.getSharedStringData("code"));
        Log.d("HospitalCodeHelper","保存后的APP_DOMAIN====="+SPUtils.getSharedStringData("appDomain"));
        Log.d("HospitalCodeHelper","保存后的GET_WEB_DOMAIN====="+SPUtils.getSharedStringData("webDomain"));

        Log.d("HospitalCodeHelper","后台返回后的name====="+response.getName());
        Log.d("HospitalCodeHelper","后台返回后的code====="+response.getCode());
        Log.d("HospitalCodeHelper","后台返回后的appDomain====="+response.getAppDomain());
        Log.d("HospitalCodeHelper","后台返回后的webDomain====="+response.getWebDomain());

        Log.d("HospitalCodeHelper"," Constants.CODE====="+Constants.CODE);
        Log.d("HospitalCodeHelper"," Constants.BASE_URL====="+Constants.BASE_URL);
        Log.d("HospitalCodeHelper"," Constants.BASE_WEB_URL====="+Constants.BASE_WEB_URL);
    }

    /**
     * Returns true only when both domains equal the current ones. Same appDomain with a different
     * webDomain gives false. BASE_URL and BASE_WEB_URL must be non-null here.
     */
    public static boolean checkedServicesHostChanged(AdressDomainResponse response){
        return Constants.BASE_URL.equals(response.getAppDomain()) && Constants.BASE_WEB_URL.equals(response.getWebDomain());
    }
}
