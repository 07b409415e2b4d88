/*
 * Builds the fixed list of entries for the user's main menu. Each entry pairs an icon drawable, a
 * display label and one of the string codes declared here, so a click handler can tell entries
 * apart by code rather than by their position in the list.
 */
package com.ixtero.virtuegarden_android.ui.user.my.helper;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.user.UserMainListItemBean;

import java.util.ArrayList;
import java.util.List;

public class UserMainHelper {
    //账户与安全
    public static final String ACCOUNT_SECURITY_CODE = "account_security_code";
    //客服与帮助
    public static final String CUSTOMER_SERVICE_HELP_CODE = "customer_service_help_code";
    //关于大德
    public static final String ABOUT_DADE_CODE = "about_dade_code";
    //设置
    public static final String SETTING_CODE = "setting_code";
    //切换院区
    public static final String SWITCH_HOSPITAL_CODE = "switch_hospital_code";
    //关于我们
    public static final String ABOUT_US_CODE = "about_us_code";
    //意见反馈
    public static final String FEEDBACK_CODE = "feedback_code";

    /**
     * Returns a new mutable list on each call, so callers may reorder or trim it without affecting
     * later calls. The order is account and security, customer service and help, about, then
     * settings.
     */
    public static List<UserMainListItemBean> getUserMainListData() {
        List<UserMainListItemBean> listData = new ArrayList<>();
        UserMainListItemBean itemBean = new UserMainListItemBean(R.drawable.user_account_security_icon, "账户与安全", ACCOUNT_SECURITY_CODE);
        listData.add(itemBean);
        UserMainListItemBean itemBean1 = new UserMainListItemBean(R.drawable.user_customer_service_help_code_icon, "客服与帮助", CUSTOMER_SERVICE_HELP_CODE);
        listData.add(itemBean1);
        UserMainListItemBean itemBean2 = new UserMainListItemBean(R.drawable.user_about_dade_icon, "关于大德学苑", ABOUT_DADE_CODE);
        listData.add(itemBean2);
        UserMainListItemBean itemBean3 = new UserMainListItemBean(R.drawable.user_setting_icon, "设置", SETTING_CODE);
        listData.add(itemBean3);
        return listData;
    }

}
