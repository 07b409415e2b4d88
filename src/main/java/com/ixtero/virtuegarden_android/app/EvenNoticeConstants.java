/*
 * Action names used to send and receive broadcast notifications inside the app, grouped by feature
 * in nested classes. A receiver matches only the exact string, so sender and receiver must use the
 * same constant. Several values have a run of percent signs appended, which sets them apart from
 * plain strings of the same wording.
 */
package com.ixtero.virtuegarden_android.app;

/**
 * 用途:当前应用程序中，发送广播和接收广播的通知类型
 */
public class EvenNoticeConstants {

    /**
     * 全局下载的监听
     */
    public static final String GLOBAL_DONWOLAD_NOTIFICATION_ACTION = "global_donwolad_monitoring_notification";

    /**
     * 全局上传的监听
     */
    public static final String GLOBAL_UPLOAD_NOTIFICATION_ACTION = "global_upload_monitoring_notification";


    /**
     * 扫码结果的通知
     */
    public static class ScanCode {
        /**
         * The suffix is joined at compile time, so the action is the quoted name followed by five
         * percent signs. Receivers must register that exact string.
         */
        public static final String VERIFY_PRACT_ROTATE_QT_CHECK_IN_ACTION = "VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL" + "%%%%%";
        public static final String VERIFY_UNITY_QT_ACTION = "VERIFY_UNITY_QT_ACTION" + "%%%%%";
    }

    /**
     * 应用版本更新的通知
     */
    public static class UpdateVersionApk {

        /**
         * 更新进度
         */
        public static final String UPDATE_PROGRESS_APK = "UPDATE_PROGRESS_APK" + "%%%%";

        /**
         * 显示对话框
         */
        public static final String UPDATE_SHOW_DIALOG = "show_check_version_dialog" + "%%%%";
    }

    /**
     * 数据模块（材料相关）
     */
    public static class DataMoudle {

        /**
         * Group and visibility actions end with three percent signs. The rename and delete actions
         * below are plain lowercase strings with no suffix.
         */
        public static final String GROUP_NOTIFACTION_ACTION = "GROUP_NOTIFACTION_ACTION" + "%%%";

        public static final String GROUP_VALUE_NOTIFACTION_ACTION = "GROUP_VALUE_NOTIFACTION_ACTION" + "%%%";

        public static final String VISABLE_NOTIFACTION_ACTION = "VISABLE_NOTIFACTION_ACTION" + "%%%";

        public static final String VISABLE_VALUE_NOTIFACTION_ACTION = "VISABLE_VALUE_NOTIFACTION_ACTION" + "%%%";

        public static final String VISABLE_VALUE_NOTIFACTION_SEACHER_ACTION = "VISABLE_VALUE_NOTIFACTION_SEACHER_ACTION" + "%%%";

        public static final String VISABLE_VALUE_NOTIFACTION_SEACHER_RESULT_ACTION = "VISABLE_VALUE_NOTIFACTION_SEACHER_RESULT_ACTION" + "%%%";

        public static final String RENAME_FILE_NOTIFICATION_ACTION = "rename_file_monitoring_notification";

        public static final String DEL_FILE_NOTIFICATION_ACTION = "del_file_monitoring_notification";

    }

    /**
     * 用户个人（获取通知）
     */
    public static class User {
        /**
         * This action ends with six percent signs, while the login action below has no suffix.
         */
        public static final String GET_USER_INFO_ACTION = "GET_USER_INFO_ACTION" + "%%%%%%";
        public static final String ACCTOUNT_PASSWORD_LOGIN_ACTION = "ACCTOUNT_PASSWORD_LOGIN_ACTION";// 账号密码登录的通知
    }

    /**
     * 教学中心（角色切换）
     */
    public static class TeachingCenter {
        public static final String SWITCH_USER_IDENTITY_NOTICE = "switch_user_identity_notice";//切换人员身份的通知

    }

}
