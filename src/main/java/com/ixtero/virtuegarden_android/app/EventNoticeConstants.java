/*
 * Holds string constants that serve as action, notification and key names, grouped into nested
 * static classes by feature area. The values act only as identifiers, so editing a literal breaks
 * any code that matches on the old text rather than on the constant.
 */
package com.ixtero.virtuegarden_android.app;

public class EventNoticeConstants {
    /**
     * These two top-level values are lowercase with no suffix, unlike most values in the nested
     * classes.
     */
    public static final String GLOBAL_DONWOLAD_NOTIFICATION_ACTION = "global_donwolad_monitoring_notification";
    public static final String GLOBAL_UPLOAD_NOTIFICATION_ACTION = "global_upload_monitoring_notification";
    /**
     * Names for user login and user-info events.
     */
    public static class User {
        public static final String ACCTOUNT_PASSWORD_LOGIN_ACTION = "ACCTOUNT_PASSWORD_LOGIN_ACTION";
        public static final String GET_USER_INFO_ACTION ="GET_USER_INFO_ACTION%%%%%%";
    }

    /**
     * Names shared across screens: to-do completion, the home module's more action and the unread
     * message sum.
     */
    public static class Common {
        public static final String COMPLATE_TO_DO_ACTION = "COMPLATE_TO_DO_ACTION%%%%";
        public static final String HOME_USER_MODLE_MORE_ACTION = "HOME_USER_MODLE_MORE_ACTION%%%%";
        public static final String UN_READ_MESAGE_SUM_ACTION = "unreadMessageSum%%%%";
    }

    /**
     * Names for the version check flow: the check itself, the dialog, download progress and a
     * close-logo key.
     */
    public static class UpdateVersionApk {
        public static final String CHECK_UPDATE_VERSION_ACTION = "CHECK_UPDATE_VERSION_ACTION";
        public static final String UPDATE_SHOW_DIALOG = "show_check_version_dialog%%%%";
        public static final String UPDATE_PROGRESS_APK = "UPDATE_PROGRESS_APK%%%%";
        /**
         * Named as a key rather than an action, and its value has no suffix.
         */
        public static final String DADE_CLOSE_LOGO_KEY = "dade_close_logo";
    }

    /**
     * Actions that follow scanning a code. The second constant's value text differs from its name,
     * so refer to it by the constant.
     */
    public static class ScanCode {
        public static final String VERIFY_UNITY_QT_ACTION = "VERIFY_UNITY_QT_ACTION%%%%%";
        public static final String VERIFY_PRACT_ROTATE_QT_CHECK_IN_ACTION = "VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL%%%%%";
    }

    /**
     * The largest group, covering approval, file delete and rename, grouping, visibility, search,
     * knowledge library picking and shared reports.
     */
    public static class DataMoudle {
        public static final String EDIT_APPROVAL_ACTION = "EDIT_APPROVAL_ACTION%%%%%";
        public static final String APPROVAL_RESULT_ACTION = "APPROVAL_RESULT_ACTION%%%%";
        public static final String APPROVAL_REPORT_RESULT_ACTION = "APPROVAL_REPORT_RESULT_ACTIONN%%%%";
        public static final String DEL_FILE_NOTIFICATION_ACTION = "del_file_monitoring_notification";
        public static final String RENAME_FILE_NOTIFICATION_ACTION = "rename_file_monitoring_notification";
        public static final String GROUP_NOTIFACTION_ACTION = "GROUP_NOTIFACTION_ACTION%%%";
        public static final String GROUP_VALUE_NOTIFACTION_ACTION = "GROUP_VALUE_NOTIFACTION_ACTION%%%";
        public static final String VISABLE_NOTIFACTION_ACTION = "VISABLE_NOTIFACTION_ACTION%%%";
        public static final String VISABLE_VALUE_NOTIFACTION_ACTION = "VISABLE_VALUE_NOTIFACTION_ACTION%%%";
        public static final String VISABLE_VALUE_NOTIFACTION_SEACHER_ACTION ="VISABLE_VALUE_NOTIFACTION_SEACHER_ACTION%%%";
        public static final String VISABLE_VALUE_NOTIFACTION_SEACHER_RESULT_ACTION ="VISABLE_VALUE_NOTIFACTION_SEACHER_RESULT_ACTION%%%";
        public static final String KNOWLEDGE_LIBRARY_PICKER_ACTION ="KNOWLEDGE_LIBRARY_PICKER_ACTION";
        public static final String SHARE_REPORT_DEL_ACTION = "SHARE_REPORT_DEL_ACTION%%%";
        /**
         * Its value ends in a digit rather than the percent signs its neighbours use, so refer to
         * it by the constant and do not retype it.
         */
        public static final String SHARE_APPROVAL_REPORT_STATE_NUM = "SHARE_APPROVAL_REPORT_STATE_NUM%%4";
        public static final String SHARE_APPROVAL_EDIT_ACTION = "SHARE_APPROVAL_EDIT_ACTION";
        public static final String SHARE_APPROVAL_DEL_ACTION = "SHARE_APPROVAL_DEL_ACTION%%%";
    }

    /**
     * Names that separate all approval messages from pending ones.
     */
    public static class LiveMessage {
        public static final String LIVE_ALL_APPROVAL_MESSAGE_ACTION = "LIVE_ALL_APPROVAL_MESSAGE_ACTION";
        public static final String LIVE_PENDING_APPROVAL_MESSAGE_ACTION = "LIVE_PENDING_APPROVAL_MESSAGE_ACTION";
    }

    /**
     * Notice raised when the user switches identity.
     */
    public static class TeachingCenter {
        public static final String SWITCH_USER_IDENTITY_NOTICE = "switch_user_identity_notice";
    }

    /**
     * Action for sharing a knowledge community article.
     */
    public static class KnowledgeCommunity {
        public static final String KNOWLEDGE_COMMUNITY_ARITCLE_SHARE = "KNOWLEDGE_COMMUNITY_ARITCLE_SHARE%%%";
    }
}
