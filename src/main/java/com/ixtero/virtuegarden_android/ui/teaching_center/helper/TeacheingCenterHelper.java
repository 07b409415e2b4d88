/*
 * Maps teaching-center module codes to drawable icons and to web page URLs, both held in static
 * maps filled once by the static initializer. The two filter methods take lists of response items,
 * keep only those whose code has an icon, stamp that icon onto each kept item and return a new
 * list. getUrl resolves a code to its page. A code needs an icon entry to survive filtering, and a
 * URL entry for getUrl to return anything but null.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.helper;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.common.AppModuleDtoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacheingCenterHelper {

    /**
     * These codes are matched against getCode() of the response items. APPLY_SERVICE and
     * WELCOME_CODE_SCANNING_CODE appear in neither map.
     */
    public static final String NOTICE_CODE = "notice_code"; //通知公告
    public static final String NOTICE_MESSAGE_CODE = "message_code"; //我的消息
    public static final String UNDERGRADUATE = "undergraduate"; //本科生迎新
    public static final String GRADUATE_STUDENT = "graduateStudent"; //研究生迎新
    public static final String WELCOMES = "welcomeS"; //新生迎新
    public static final String VOTING = "voting";   //问卷调查
    public static final String PRACT_ROTATION = "practRotation"; //实习轮转
    public static final String SCHEDULE = "schedule"; //教学日历
    public static final String ACTIVITIY = "activity"; //教学活动
    public static final String STUDENT_ADMIN = "studentAdmin"; //学生管理
    public static final String PRA_ACTIVITY = "praActivity"; //实习活动
    public static final String TEACHER_SELECTION = "teacherSelection"; //教师甄选
    public static final String ATTEND = "attend"; //考勤管理
    /**
     * SKILL_EXAM and PRA_SKILL have URL entries but no icon entry, so the filters drop them while
     * getUrl still resolves them.
     */
    public static final String SKILL_EXAM = "skillExam"; //技能考核
    public static final String PRA_SKILL = "praSkill"; //实习技能
    public static final String APPLY_SERVICE = "applyService"; //申请服务
    public static final String DATA_MOUDLE_CODE = "library";  //资料库
    public static final String CPD_CODE = "cpd";  //学分制管理
    public static final String NAO_CODE = "nao";  //知行在线
    public static final String WELCOME_CODE_SCANNING_CODE = "welcome_code_scanning_code"; //欢迎码
    public static final String PRACTICE_CODE = "practice";
    /**
     * Its URL is a literal path appended to the base web URL rather than a CommonHtmlUrl constant,
     * and getFindAppModulesData adds this code on every call.
     */
    public static final String ZHIBO_CODE = "zhibo"; //直播

    /**
     * Maps a code to a drawable resource id. A code missing here is dropped by both filter
     * methods, and a stored value of 0 would drop it as well.
     */
    private static Map<String, Integer> appModulesImgFilters;
    /**
     * The base web URL is read once, during class initialization, and concatenated into each
     * stored string.
     */
    private static Map<String, String> appModulesUrlFilters;

    static {
        // Both maps are filled before any static method of this class can run, so the methods
        // never see a null map.
        initAppModulesImgFilters();
        initAppModulesUrlFilters();
    }

    private static void initAppModulesImgFilters() {
        appModulesImgFilters = new HashMap<>();
        appModulesImgFilters.put(UNDERGRADUATE, R.drawable.teaching_chenter_undergraduate_orientation);
        appModulesImgFilters.put(GRADUATE_STUDENT, R.drawable.teaching_center_graduate_orientation);
        appModulesImgFilters.put(WELCOMES, R.drawable.teaching_center_newborn);
        appModulesImgFilters.put(VOTING, R.drawable.teaching_center_question);
        appModulesImgFilters.put(PRACT_ROTATION, R.drawable.teaching_center_pract_rotation);
        appModulesImgFilters.put(SCHEDULE, R.drawable.teaching_center_schedule);
        // ACTIVITIY and PRA_ACTIVITY share one drawable, as do PRACTICE_CODE and ZHIBO_CODE.
        appModulesImgFilters.put(ACTIVITIY, R.drawable.teacheing_pra_activity);
        appModulesImgFilters.put(STUDENT_ADMIN, R.drawable.teaching_student_admin);
        appModulesImgFilters.put(PRA_ACTIVITY, R.drawable.teacheing_pra_activity);
        appModulesImgFilters.put(TEACHER_SELECTION, R.drawable.teaching_teacher_selection);
        appModulesImgFilters.put(ATTEND, R.drawable.teaching_attend);
        // "library" has an icon but no URL entry, so the filters list it while getUrl returns null
        // for it.
        appModulesImgFilters.put(DATA_MOUDLE_CODE, R.drawable.teaching_datamoudle_icon);
        appModulesImgFilters.put(CPD_CODE, R.drawable.teaching_cpd_icon);
        appModulesImgFilters.put(NAO_CODE, R.drawable.teaching_nao_icon);
        appModulesImgFilters.put(PRACTICE_CODE, R.drawable.teaching_practice_icon);
        appModulesImgFilters.put(ZHIBO_CODE, R.drawable.teaching_practice_icon);
    }

    private static void initAppModulesUrlFilters() {
        appModulesUrlFilters = new HashMap<>();
        // Both notice codes use the same list page and differ only in the type parameter. The two
        // orientation codes below differ only in source.
        appModulesUrlFilters.put(NOTICE_CODE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.NOTICE_LIST_URL + "?type=t");
        appModulesUrlFilters.put(NOTICE_MESSAGE_CODE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.NOTICE_LIST_URL + "?type=x");
        appModulesUrlFilters.put(UNDERGRADUATE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.WELCOME_STUDENT_URL + "?source=REG");
        appModulesUrlFilters.put(GRADUATE_STUDENT, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.WELCOME_STUDENT_URL + "?source=GRA");
        appModulesUrlFilters.put(WELCOMES, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=X");
        appModulesUrlFilters.put(VOTING, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.VOTE_INDEX_URL);
        //实习轮转
        appModulesUrlFilters.put(PRACT_ROTATION, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_PRACT_ROTATION_ROTATE_HOME);
        //教学日历
        appModulesUrlFilters.put(SCHEDULE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_TEACHING_CALENDAR_HTML);
        //教学活动
        appModulesUrlFilters.put(ACTIVITIY, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_ACTIVITY_HTML);
        //学生管理
        appModulesUrlFilters.put(STUDENT_ADMIN, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.STUDENG_INFO_URL);
        //实习活动
        appModulesUrlFilters.put(PRA_ACTIVITY, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_ACTIVITY_PRA_URL);
        //教师甄选
        appModulesUrlFilters.put(TEACHER_SELECTION, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.TEACHER_MANAGEMENT_URL);
        //考勤管理
        appModulesUrlFilters.put(ATTEND, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_ATTEMDANCE_URL);
        //技能考核
        appModulesUrlFilters.put(SKILL_EXAM, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_SKILL_EXAM_URL);
        //实习技能
        appModulesUrlFilters.put(PRA_SKILL, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.INTERN_SKILL_EVALUATION_URL);
        //学分制管理
        appModulesUrlFilters.put(CPD_CODE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.APP_CPD_URL);
        //知行在线
        appModulesUrlFilters.put(NAO_CODE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.LEARN_HOME_URL);
        appModulesUrlFilters.put(PRACTICE_CODE, Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.TEACOURSE_URL);
        //直播
        appModulesUrlFilters.put(ZHIBO_CODE, Constants.getBaseWebUrl()+"appVue/#/live");

    }

    /**
     * Returns null for any code without an entry, including null. The string returned is the one
     * built at class load, not rebuilt per call.
     */
    public static String getUrl(String code) {
        return appModulesUrlFilters.get(code);
    }


    /**
     * Kept items are the same objects as the input, changed in place by setIconId, and keep their
     * input order. A null limitList throws NullPointerException. For example, codes voting,
     * skillExam, foo yield voting with the question icon, then the live entry.
     */
    public static List<UseAppPermissionsResponse> getFindAppModulesData(List<UseAppPermissionsResponse> limitList) {
        List<UseAppPermissionsResponse> mData = new ArrayList<>();
        for (UseAppPermissionsResponse d : limitList) {
            // The null check must come first, because the == 0 test unboxes the Integer and would
            // throw on a missing code.
            if (appModulesImgFilters.get(d.getCode()) != null) {
                if (appModulesImgFilters.get(d.getCode()) == 0) {
                    continue; //不需要的图标排除
                }
                d.setIconId(appModulesImgFilters.get(d.getCode()));
                mData.add(d);
            }
        }
        // Appended after the filtered items whatever limitList holds. If the input already carries
        // the zhibo code, that code appears twice.
        UseAppPermissionsResponse uspr = new UseAppPermissionsResponse();
        uspr.setCode(ZHIBO_CODE);
        uspr.setIconId(appModulesImgFilters.get(ZHIBO_CODE));
        uspr.setName("直播");
        mData.add(uspr);
        return mData;
    }

    /**
     * Same filtering as getFindAppModulesData but with no live entry, so an empty input gives an
     * empty list.
     */
    public static List<AppModuleDtoResponse> getfindRoleAppModuleListData(List<AppModuleDtoResponse> limitList) {
        List<AppModuleDtoResponse> mData = new ArrayList<>();
        for (AppModuleDtoResponse d : limitList) {
            if (appModulesImgFilters.get(d.getCode()) != null) {
                if (appModulesImgFilters.get(d.getCode()) == 0) {
                    continue; //不需要的图标排除
                }
                d.setIconId(appModulesImgFilters.get(d.getCode()));
                mData.add(d);
            }
        }
        return mData;
    }
}
