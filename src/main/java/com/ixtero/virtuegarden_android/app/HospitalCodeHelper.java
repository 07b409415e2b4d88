/*
 * Turns a server response that carries a hospital's code and domains into a stored record and into
 * the live request settings. saveApiServicesHost builds the record with
 * serviceDataToDynamicAddressDb and writes it through DynamicAdressManager. It then copies each
 * non-empty value into both the Constants static fields and shared preferences, so the in-memory
 * and saved settings change together. checkedServicesHostChanged compares a response against the
 * current Constants addresses.
 */
package com.ixtero.virtuegarden_android.app;

import android.text.TextUtils;
import android.util.Log;

import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.sollevel.common.commonutils.SPUtils;

/**
 * 用途：医院编码与服务地址的工具类
 */
public class HospitalCodeHelper {

    /**
     * 将网络数据转存本地数据（动态地址）
     *
     * @param code
     * @param serviceData
     * @return
     */
    public static DynamicAddressDb serviceDataToDynamicAddressDb(String code, AdressDomainResponse serviceData) {
        // Looks up an existing record by the given code so that its stored token survives. With no
        // match, a new record is used instead.
        DynamicAddressDb dynamicAddressDb = DynamicAdressManager.getInstance().queryData(code);
        if (null == dynamicAddressDb) {
            dynamicAddressDb = new DynamicAddressDb();
        }
        // Sets the token to its own current value, so it stays whatever the found record held, or
        // the new record's default.
        dynamicAddressDb.setUserToken(dynamicAddressDb.getUserToken());
        dynamicAddressDb.setName(serviceData.getName());
        dynamicAddressDb.setAppDomain(serviceData.getAppDomain());
        dynamicAddressDb.setWebDomain(serviceData.getWebDomain());
        // The code comes from serviceData, not from the lookup argument. The two must agree for
        // the result to stand for the record that was found.
        dynamicAddressDb.setCode(serviceData.getCode());
        dynamicAddressDb.setCreateTime(System.currentTimeMillis());

        return dynamicAddressDb;
    }

    /**
     * 保存服务host
     *
     * @param serviceData
     */
    public static void saveApiServicesHost(AdressDomainResponse serviceData) {

        // Uses the response's own code as the lookup key, so an existing record for that code
        // keeps its token.
        DynamicAddressDb dynamicAddressDb = HospitalCodeHelper.serviceDataToDynamicAddressDb(serviceData.getCode(), serviceData);

        // Stored before any check for empty fields, so a record is saved even when the code or the
        // domains are empty.
        DynamicAdressManager.getInstance().insertOrReplace(dynamicAddressDb);
        if (!TextUtils.isEmpty(serviceData.getCode())) {
            Constants.CODE = serviceData.getCode();
            SPUtils.setSharedStringData(Constants.SpParams.CODE, serviceData.getCode());
        }


        // An empty domain is skipped and the previous base stays in place. A non-empty one must
        // end with "/" for getUrl to join paths correctly.
        if (!TextUtils.isEmpty(serviceData.getAppDomain())) {
            Constants.BASE_URL = serviceData.getAppDomain();
            SPUtils.setSharedStringData(Constants.SpParams.APP_DOMAIN, serviceData.getAppDomain());
        }


        if (!TextUtils.isEmpty(serviceData.getWebDomain())) {
            Constants.BASE_WEB_URL = serviceData.getWebDomain();
            SPUtils.setSharedStringData(Constants.SpParams.GET_WEB_DOMAIN, serviceData.getWebDomain());
        }


        Log.d("HospitalCodeHelper", "保存后的name=====" + SPUtils.getSharedStringData(Constants.SpParams.CODE));
        Log.d("HospitalCodeHelper", "保存后的name=====" + SPUtils.getSharedStringData(Constants.SpParams.APP_DOMAIN));
        Log.d("HospitalCodeHelper", "保存后的name=====" + SPUtils.getSharedStringData(Constants.SpParams.GET_WEB_DOMAIN));

        Log.d("HospitalCodeHelper", "后台返回后的name=====" + serviceData.getName());
        Log.d("HospitalCodeHelper", "后台返回后的code=====" + serviceData.getCode());
        Log.d("HospitalCodeHelper", "后台返回后的appDomain=====" + serviceData.getAppDomain());
        Log.d("HospitalCodeHelper", "后台返回后的webDomain=====" + serviceData.getWebDomain());

        Log.d("HospitalCodeHelper", " Constants.CODE=====" + Constants.CODE);
        Log.d("HospitalCodeHelper", " Constants.BASE_URL=====" + Constants.BASE_URL);
        Log.d("HospitalCodeHelper", " Constants.BASE_WEB_URL=====" + Constants.BASE_WEB_URL);

    }

    /**
     * 检查服务域名是否改变
     *
     * @param serviceData
     * @return
     */
    public static boolean checkedServicesHostChanged(AdressDomainResponse serviceData) {
        // True means both addresses equal the current ones. For example, a matching appDomain with
        // a different webDomain returns false, and so does a null appDomain.
        if (Constants.BASE_URL.equals(serviceData.getAppDomain()) &&
                Constants.BASE_WEB_URL.equals(serviceData.getWebDomain())) {
            return true; //域名相等,服务地址未改变
        } else {
            return false;
        }
    }
}
