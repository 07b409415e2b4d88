/*
 * Central store of the app's server addresses, endpoint paths, preference and intent keys, status
 * values and list or category codes. BASE_URL, BASE_WEB_URL, STANDARD_EDITION and CODE are mutable
 * static fields shared across the whole process. environmentInit sets them for a chosen
 * environment, and HospitalCodeHelper.saveApiServicesHost later overwrites BASE_URL, BASE_WEB_URL
 * and CODE with values from the server. The relative paths in the nested classes become full
 * addresses only when passed through getUrl or getWebServiceUrl. Those methods read the base at
 * call time, so the base must be set before requests are built.
 */
package com.ixtero.virtuegarden_android.app;

/**
 * 用途：网络请求的参数管理类
 */
public class Constants {

    public static final int SUCCESS_STATUS = 200;// 成功
    public static final int FAIL_STATUS = 400;// 失败
    public static final int TOKEN_INVALIDATION_STATUS = 401;// token失效


    /**
     * 后台服务地址
     */
    public static String COMMON_BASE_URL = "https://common.vendor.example/";
    /**
     * Starts at the development address and keeps it until environmentInit or saveApiServicesHost
     * assigns a new one. Because it is not final, every reader sees the latest assignment.
     */
    public static String BASE_URL = "http://192.168.1.230:8888/";


    /**
     * web页面地址
     */
    public static String BASE_WEB_URL =  "http://192.168.1.230:9091/";
    /**
     * Evaluated once, during class initialization. BASE_URL is declared above it, so this copies
     * that first value and does not follow any later change to BASE_URL.
     */
    private static String datamoudleurl = getBaseUrl();

    /**
     * Holds the same key strings as CommonHtmlUrl.URL_KEY and CommonHtmlUrl.URL_KEY_VALUE, so a
     * value put under one constant can be read back with the other.
     */
    public static final String URL_KEY = "URL_KEY";// 应用模块中转Url
    public static final String URL_KEY_VALUE = "URL_KEY_VALUE";// 应用模块中转值


    /**
     * These three names are the only values environmentInit recognizes. It compares its argument
     * with them using equals, so the match is case-sensitive and exact.
     */
    public static String DEV_ENVIRONMENT = "dev_environment";// 开发环境
    public static String ONLINE_TESTING_ENVIRONMENT = "online_testing_environment";// 线上测试环境
    public static String ONLINE_FORMAL_ENVIRONMENT = "online_formal_environment";// 线上正式环境

    /**
     * Holds only a label and changes no address by itself. The addresses follow the environment
     * only when environmentInit is called.
     */
    public static String OPERATING_ENVIRONMENT = ONLINE_FORMAL_ENVIRONMENT;// 当前运行环境

    /**
     * Base address switched together with BASE_URL by environmentInit. saveApiServicesHost leaves
     * it unchanged.
     */
    public static String STANDARD_EDITION = "https://gateway.vendor.example/";
    /**
     * Starts empty, and no code in this class assigns it.
     */
    public static String USER_TOKEN = "";// 用户token
    /**
     * The initial value equals the one set by the formal branch of environmentInit.
     * saveApiServicesHost replaces it when the server returns a non-empty code.
     */
    public static String CODE = "GDHTCMPRO";

    /**
     * 第一阶
     */
    public static final int FIRST_STAGE = 0;

    /**
     * 第二阶
     */
    public static final int TWO_STAGE = 1;

    /**
     * 每次请求多少条数据
     */
    public static final int PAGE_SIZE_VALUE = 20;

    public static final String IS_PUBLIC_PARAMS = "isPublicParams";// 是否添加公共参数
    public static final String IS_ADD_TOKEN_PUBLIC_PARAMS = "isAddTokenPublicParams";// 是否添加token公共参数
    public static final String IS_INTERCEPT_LOGIN_FAILURE = "is_intercept _login_failure";// 是否拦截token失效情况
    public static final String COLLECTION = "collection";// 是否收藏
    /**
     * PAGE_NO and PAGE_SIZE are parameter names, and PAGE_SIZE_VALUE above is the matching count
     * of 20 items per request.
     */
    public static final String PAGE_NO = "pageNo";
    public static final String PAGE_SIZE = "pageSize";
    /**
     * Lowercase type names that only match as exact strings, so the case must be kept when
     * comparing or sending them.
     */
    public static final String FOLDER = "folder";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String DOCUMENT = "document";
    public static final String WEB_TYPE_KEY = "web_type_key";// webView页面类型的参数key
    /**
     * Scope markers for shared files, compared as the single-letter strings "A" and "B".
     */
    public static final String PUBLIC_FILE = "A"; // 公共文件
    public static final String PERSON_FILE = "B"; // 个人文件

    public static final String VERIFY_UNITY_QT_EXTRAS = "scannedResultString";

    /**
     * 直播列表的条目类型，互不相同且不为0（未设置的itemType为0）
     */
    public static final int ITEM_STYLE_01 = 1;// 轮播
    public static final int ITEM_STYLE_02 = 2;// 标题栏
    public static final int ITEM_STYLE_03 = 3;// 直播条目
    public static final int ITEM_STYLE_04 = 4;// 我的直播行
    public static final int ITEM_STYLE_05 = 5;// 空列表占位
    public static final int ITEM_STYLE_MY_LIVE = 6;// 我的直播

    /**
     * 直播播放类别，取值与直播的applyStatus一致：2未开始、3直播中、4回放
     */
    public static final int LIVE_VIDEO_CATEGORY_NOT_STARTED = 2;// 未开始
    public static final int LIVE_VIDEO_CATEGORY_START = 3;// 直播中
    public static final int LIVE_VIDEO_CATEGORY_BACK_PLAY = 4;// 回放

    /**
     * 按运行环境切换服务地址和编码
     */
    public static void environmentInit(String environment) {
        // Stores the label first, even when it matches none of the three known names.
        OPERATING_ENVIRONMENT = environment;
        // equals is called on the constant, so a null argument does not throw. Null and any
        // unknown value fall through to the last branch.
        if (ONLINE_TESTING_ENVIRONMENT.equals(environment)) {
            // In the testing environment the API, web and standard-edition bases all point to the
            // same gateway root.
            BASE_URL = "https://gateway.vendor.example/";
            BASE_WEB_URL = "https://gateway.vendor.example/";
            STANDARD_EDITION = "https://gateway.vendor.example/";
            CODE = "Test007";
        } else if (ONLINE_FORMAL_ENVIRONMENT.equals(environment)) {
            // The formal web base ends with an extra path segment after the port, so every page
            // path given to getWebServiceUrl is resolved under that segment.
            BASE_URL = "https://edu.hospital.example:4502/";
            BASE_WEB_URL = "https://edu.hospital.example:4091/native/";
            STANDARD_EDITION = "https://edu.hospital.example:4502/";
            CODE = "GDHTCMPRO";
        } else {
            // Any other value, including DEV_ENVIRONMENT, restores the same development addresses
            // as the field initializers. CODE, however, is set to a development value that differs
            // from its initializer.
            BASE_URL = "http://192.168.1.230:8888/";
            BASE_WEB_URL = "http://192.168.1.230:9091/";
            STANDARD_EDITION = "https://gateway.vendor.example/";
            CODE = "test006";
        }
    }

    /**
     * Reads the field on every call instead of caching it, so a change from environmentInit or
     * saveApiServicesHost applies to the next address built.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getBaseWebUrl() {
        return BASE_WEB_URL;
    }

    /**
     * 接口路径拼接当前的BASE_URL
     */
    public static String getUrl(String path) {
        return getBaseUrl() + path;
    }

    /**
     * web页面路径拼接当前的BASE_WEB_URL
     */
    public static String getWebServiceUrl(String path) {
        return getBaseWebUrl() + path;
    }

    /**
     * 应用标签
     */
    public static class CommonHtmlUrl {

        public static final String URL_KEY = "URL_KEY";// 应用模块中转Url
        /**
         * Only the title key is new here; the other two keys hold the same strings as the outer
         * class's keys.
         */
        public static final String URL_KEY_TITLE = "URL_KEY_TITLE";// 应用模块中转Url的title
        public static final String URL_KEY_VALUE = "URL_KEY_VALUE";// 应用模块中转值

        /**
         * 用户信息
         */
        public static String MY_INFO_URL = "common/html/myInfo.html";

        /**
         * 我的申请
         */
        public static String STUDENG_MY_APPLY_URL = "appVue/#/myApply";

        /**
         * 注册
         */
        public static String REGISTER_CODE = "appVue/#/register";

        /**
         * 学员信息
         */
        public static String STUDENG_INFO_URL = "appVue/#/studentInfo";

        /**
         * 登陆
         */
        public static String LOGIN_WEB_URL = "common/html/login.html";

        /**
         * 首页
         */
        public static String HOME_WEB_URL = "index/html/home.html";

        /**
         * NAO-学习
         */
        public static String LEARN_HOME_URL = "app-nao/html/learn/learnHome.html";

        /**
         * 教学日历
         */
        public static String APP_TEACHING_CALENDAR_HTML = "app-teaching-calendar/html/schedule/index.html";

        /**
         * 活动通知
         */
        public static String NOTICE_LIST_URL = "app-teaching-calendar/html/notice/noticeList.html";
        /**
         * 教学活动
         */
        public static String APP_ACTIVITY_HTML = "app-activity/html/activity/home.html?source=ALL";
        /**
         * 实习教学活动
         */
        public static String APP_ACTIVITY_PRA_URL = "app-activity/html/activity/home.html?source=PRA";
        /**
         * 每日考核
         */
        public static String APP_SKILL_EXAM_URL = "app-skillExam/html/dailyAssessment/home-admin.html?source=ALL";
        /**
         * 实习技能考核
         */
        public static String INTERN_SKILL_EVALUATION_URL = "app-skillExam/html/dailyAssessment/home-admin.html?source=PRA";
        /**
         * cpd学分
         */
        public static String APP_CPD_URL = "app-cpd/html/learn/planList.html";

        /**
         * cpd学习积分
         */
        public static String CPD_LEARN_URL = "app-cpd/html/learn/learnHome.html";

        /**
         * 学习计划列表
         */
        public static String LEARN_PLANLIST_URL = "app-nao/html/learn/planList.html";

        /**
         * 实习轮转
         */
        public static String APP_PRACT_ROTATION_ROTATE_HOME = "app-pract-rotation/html/rotate/home.html";

        /**
         * 考勤
         */
        public static String APP_ATTEMDANCE_URL = "app-attendance/html/admin/select.html";

        /**
         * 迎新学生(Vue页面)
         */
        public static String WELCOME_STUDENT_URL = "appVue/#/welcomeStudents";

        /**
         * 学员管理(Vue)
         */
        public static String TEACHER_MANAGEMENT_URL = "appVue/#/teacherManagement/index";

        /**
         * 教师课程
         */
        public static String TEACOURSE_URL = "app-practice/course/teaCourse.html";

        /**
         * 问卷调查
         */
        public static String VOTE_INDEX_URL = "app-vote/html/main/voteIndex.html";

        /**
         * 实习轮转的扫码签到
         */
        public static String VERIFY_PRACT_ROTATE_QT_CHECK_IN_URL = "app-pract-rotation/html/rotate/checkIn.html";

        /**
         * 用户协议
         */
        public static String YONG_HU_XIE_YI_URL = "common/html/yonghuxieyi.html";

        /**
         * 隐私声明
         */
        public static String YIN_SI_SHEN_MING_URL = "common/html/yinsishengming.html";
    }

    public static class SpParams {
        public static final String USER_INFO = "user_info";
        public static final String IS_LOGIN_KEY = "is_login_status";
        public static final String ACCOUNT_BINDING_STATE = "account_binging_state";
        public static final String HOSPITAL_CODE_HISTORICAL_RECORDS = "hospital_code_historical_records";
        public static final String USER_AGREEMENT_STATE = "user_agreement_state";
        /**
         * CODE, APP_DOMAIN and GET_WEB_DOMAIN are written by saveApiServicesHost at the same time
         * as the matching static fields in Constants.
         */
        public static final String CODE = "code";
        public static final String GET_WEB_DOMAIN = "webDomain";
        public static final String APP_DOMAIN = "appDomain";
    }

    public static class IntentParams {
        public static final String ITEM_KEY = "item_key";
        public static final String sharedScope_key = "sharedScope_key";
    }


    /**
     * 公用的Url
     */
    public static class Common {
        /**
         * 文档在线预览
         */
        public static String DOCUMENT_PREVIEW_URL = "https://preview.vendor.example/onlinePreview?url=";

        /**
         * 新人二维码验证
         */
        public static String VERIFY_NEW_BORN_QT = "common/newborn/user/verifyNewbornQT";

        /**
         * 公用扫码code
         */
        public static String VERIFY_UNITY_QT = "common/blend/verifyUnityQT";

        /**
         * 获取通用医院接口
         */
        public static String GET_HOSPITAL_BY_CODE = "common/app/getHospitalByCode";
        /**
         * A full address rather than a relative path, so it is used as it stands. Passing it
         * through getUrl would put a second host in front of it, and it does not follow changes to
         * BASE_URL.
         */
        public static String GET_HOSPITAL_BY_CODE1 = "https://edu.hospital.example:4502/common/app/getHospitalByCode";

        /**
         * 根据userId获取用户身份接口
         */
        public static String GET_USER_IDENTITY_LIST = "common/app/getUserIdentityList";

        /**
         * 改变用户角色
         */
        public static String CHANGE_URSER_ROLE = "common/app/changeUserRole";

        /**
         * 查询当前用户是否有可以查看模块功能权限
         */
        public static String FIND_ROLE_APP_MODULE_lIST_URL = "common/blend/findRoleAppModuleList";

        /**
         * 查询包含子系统以及模块权限
         */
        public static String FIND_APP_MODULES = "common/app/findAppModules";

        /**
         * 获取最新的版本信息
         */
        public static String GET_APP_VERSION_URL = "common/blend/getAppVersion";

        /**
         * 查询用户通知
         */
        public static String GET_USER_NOTICE_PAGE_LIST = "common/app/getUserNoticePageList";

        /**
         * 获取用户所在医院
         */
        public static String GET_USER_HOSPITAL = "common/app/getUserHospital";

        /**
         * 申请审批(待处理)分页信息列表接口
         */
        public static String USER_APPLY_APPROVAL_PAGE = "common/app/queryUserChangeApplyApprovalPage";

        /**
         * 公用文件上传
         */
        public static String COMMON_UPLOAD_FILE = "common/blend/uploadFile";

        /**
         * 意见反馈
         */
        public static String CREATE_FEED_BACK_URL = "common/blend/createFeedback";

        /**
         * 用户绑定推送设备
         */
        public static String USER_BINGING_DEVICE = "common/blend/userBindingDevice";
    }

    /**
     * 内容门户的Url
     */
    public static class Portal {
        /**
         * 门户列表的url
         */
        public static String GET_PORTAL_INDEX_NEWS_LIST_URL = "portal/index/getNewsList";

        /**
         * 新闻详情的url
         */
        public static String GET_NEWS_DETAIL_URL = "portal/index/getNewsDetail";

        /**
         * 教学资源的url
         */
        public static String GET_QUERY_TECAHING_LIST_URL = "portal/index/queryTeachingList";

        /**
         * 教学资源详情的url
         */
        public static String GET_TEACHING_DETAILS_URL = "portal/index/getTeachingDetail";

        /**
         * 首页底部推荐新闻
         */
        public static String GET_INDEX_NEW_LIST_URL = "portal/index/getIndexNewList";

        /**
         * 获取首页轮播图的url
         */
        public static String GET_INDEX_IMAGE_LIST_URL = "portal/index/getIndexImageList";

        /**
         * 主页活动轮播图
         */
        public static String GET_INDEX_CONTENT_IMGES_URL = "portal/index/getIndexContentImages";
    }

    /**
     * 用户个人的Url
     */
    public static class User {
        /**
         * 登录接口
         */
        public static String LOGIN_URL = "common/app/login";

        /**
         * 退出登录
         */
        public static String LOGOUT_URL = "common/app/logout";

        /**
         * 账号绑定
         */
        public static String BINDING_USER_URL = "common/app/bindingUser";

        /**
         * 发送Code
         */
        public static String SEND_CODE = "common/app/sendCode";

        /**
         * 重置密码
         */
        public static String REST_PASSWROD = "common/app/resetPwd";

        /**
         * 获取用户信息接口
         */
        public static String GET_USER_INFO = "common/app/userInfo";

        /**
         * 保存用户信息
         */
        public static String SAVE_USER_INFO_URL = "common/app/saveUserInfo";

        /**
         * 修改密码
         */
        public static String UPDATE_PASSWROD = "common/app/updatePwd";
    }

    /**
     * 数据模块的Url
     */
    public static class DataMoudle {

        /**
         * 删除材料
         */
        public static String DELETE_FILE_URL = "library/app/material/delete";

        /**
         * 重命名
         */
        public static String RENAME_FILE_URL = "library/app/material";

        /**
         * 获取二级分类的Url
         */
        public static String GET_SECOND_CLASSIFY_URL = "library/classify/getSecondClassify";

        /**
         * 优秀作者
         */
        public static String MATERIAL_EXCELLENT_AUTHOR_URL = "library/app/material/excellentAuthor";

        /**
         * 素材列表
         */
        public static String MATERIAL_LIST_URL = "library/app/material/list";

        /**
         * 四个素材列表
         */
        public static String MATERIAL_FOUR_MATERIAL_LIST_URL = "library/app/material/fourMaterialList";

        /**
         * 素材基本信息
         */
        public static String MATERIAL_INFO_URL = "library/app/material/info";

        /**
         * 文件夹列表
         */
        public static String MATERIAL_FOLDER_LIST_URL = "library/app/material/folder/list";

        /**
         * 批量移入文件夹
         */
        public static String BATCH_MOVE_URL = "library/app/material/batchMove";

        /**
         * 新建文件夹
         */
        public static String SAVE_FOLDER_URL = "library/app/material/saveFolder";

        /**
         * 星级分类
         */
        public static String STAR_CLASSSIFY_URL = "library/classify/starClassify";

        /**
         * mogami接口:分类
         */
        public static String MOGAMIC_CLASSIFY_URL = "library/classify/mogamiClassify";

        /**
         * transfer下载接口
         */
        public static String TRANSFER_DOWNLOAD_URL = "library/transfer/download";

        /**
         * transfer接口
         */
        public static String TRANSFER_URL = "library/transfer";


        /**
         * 获取所有收藏的分类接口
         */
        public static String COLLECTION_LIST_URL = "library/collection/list";


        /**
         * 添加或取消某个教学材料的收藏状态接口
         */
        public static String COLLECTION_URL = "library/collection";


        /**
         * 查看一个分享的文件信息详情
         */
        public static String SHARE_DETAIL_URL = "library/app/share/detail";

        /**
         * 大家都在搜索接口
         */
        public static String SEARCH_CONTENT_URL = "library/app/search/history/searchContent";

        /**
         * 复印资料列表接口
         */
        public static String PHOTOCOPY_LIST_URL = "library/material/photocopy/list";

        /**
         * 投诉信息接口
         */
        public static String COMPLAINT_URL = "library/complaint";


        /**
         * 分享接口
         */
        public static String LIBRARY_APP_SHARE_URL = "library/app/share";

        /**
         * 获取人员账号列表接口
         */
        public static String FIND_MAIN_USER_LIST_URL = "common/blend/findMailUserList";

        /**
         * 获取当前用户所在的科室,用户组列表
         */
        public static String FIND_USER_GROUP_LIST_URL = "common/blend/findUserGroupList";

        /**
         * 阅读积分规则
         */
        public static String GET_READ_REGULATION_URL = "library/app/integral/getReadRegulation";

        /**
         * 材料库和媒体阅读加积分
         */
        public static String ADD_MATERIAL_INTEGRAL_URL = "library/app/integral/addMaterialIntegral";

        /**
         * 评价加积分
         */
        public static String ADD_APPRAISE_INTEGRAL_URL = "library/app/integral/addAppraiseIntegral";

        /**
         * 推荐加积分
         */
        public static String ADD_SHARE_INTEGRAL_URL = "library/app/integral/addShareIntegral";

        /**
         * 获取用户的材料积分
         */
        public static String GET_MATERIAL_INTEGRAL_URL = "library/app/integral/getMaterialIntegral";

        /**
         * 评分配置字典
         */
        public static String KNOWLEDGE_SCORE_DICT_URL = "library/app/integral/scoreDict";

        /**
         * 知识内容分享次数
         */
        public static String KNOWLEDGE_CONTENT_SHARE_URL = "library/app/knowledge/shareNum";

        /**
         * 资料阅读历史记录
         */
        public static String LIBRARY_READ_HISTORY_URL = "library/app/read/history";

    }


    /**
     * 教学中心的公用值
     */
    public static class TeachingCenter {

        /**
         * The flags are distinct integers from 1001 to 1009. The URL declared among them is a
         * relative path meant for getUrl, not a flag.
         */
        public static final int TEACHER_CENTER_FLAG_GLUIDE_NOTICE = 1001;
        public static final String VERIFY_PRACT_ROTATE_QT_URL = "teaching/app/verifyPractRotateQT";// 验证实习轮转的扫码URL
        public static final int TEACHER_CENTER_FLAG_QUESTIONNAIRE_INVERSTIGATION = 1002;
        public static final int TEACHER_CENTER_FLAG_MESSAGE = 1003;
        public static final int TEACHER_CENTER_FLAG_WELCOME_STUDENT = 1004;
        public static final int TEACHER_CENTER_FLAG_CODE = 1005;
        public static final int TEACHER_CENTER_STUDENT_CODE = 1006;
        public static final int TEACHER_CENTER_PRACT_ROTATION = 1007;
        public static final int TEACHER_CENTER_APP_TEACHING_CALENDAR_HTML_CODE = 1008;//教学日历
        public static final int TEACHER_CENTER_APP_ACTIVITY_HTML_CODE = 1009;//教学活动

    }
}
