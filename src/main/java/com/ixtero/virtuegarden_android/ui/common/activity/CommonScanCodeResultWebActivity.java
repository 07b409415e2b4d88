/*
 * Hosts one TeacherCenterWebFragment whose start URL is picked from the "web_type_key" intent
 * extra. initView stores the fragment manager and calls openFragment, which builds a Bundle with
 * "URL_KEY" (and "scannedResultString" when the caller sent one) and adds the fragment to
 * framelayout_content. Activity results are passed on to that fragment. Back presses go first to
 * whichever BaseAgentWebFragment registered through setSelectedFragment, then to the back stack,
 * then finish the activity. On destroy the stored "scannedResultString" preference is emptied.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeacherCenterWebFragment;
import com.ixtero.virtuegarden_android.ui.teaching_center.helper.TeacheingCenterHelper;
import com.ixtero.virtuegarden_android.weight.interfaces.BackHandledInterface;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.SPUtils;

public class CommonScanCodeResultWebActivity extends BaseActivity implements BackHandledInterface {
    private String TAG=CommonScanCodeResultWebActivity.class.getSimpleName();
    private TeacherCenterWebFragment mTeacherCenterWebFragment;
    /**
     * Back handler registered by setSelectedFragment; stays null until a fragment registers, in
     * which case onBackPressed skips straight to the back stack.
     */
    BaseAgentWebFragment mBackHandedFragment;
    FragmentManager mFragmentManager;
    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        // mFragmentManager must be assigned before openFragment runs, because openFragment begins
        // its transaction on it.
        String webType = getIntent().getExtras().getString("web_type_key");
        mFragmentManager = getSupportFragmentManager();
        openFragment(webType);
    }

    @Override
    public void initData() {

    }

    private void openFragment(String web_type) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // A switch on a null String throws NullPointerException, so empty or null types are
        // swapped for a label that no case matches and that ends in the default branch.
        if (TextUtils.isEmpty(web_type)) {
            web_type = "DEFAULT_CODE";
        }
        switch (web_type) {
            case "activity":
            case "schedule":
            case "attend":
            case "practRotation":
            case "praActivity":
            case "voting":
            case "skillExam":
            case "undergraduate":
            case "graduateStudent":
            case "welcomeS":
            case "studentAdmin":
            case "teacherSelection":
            case "notice_code":
            case "message_code":
            case "cpd":
            case "nao":
            case "practice":
                // All the listed types share one lookup; TeacheingCenterHelper.getUrl turns the
                // type into the page URL.
                String netWebUrl = TeacheingCenterHelper.getUrl(web_type);
                bundle.putString("URL_KEY", netWebUrl);
                break;

            case "welcome_code_scanning_code":
                int scan_code_type = getIntent().getExtras().getInt("scan_code_type", 0);
                boolean isCode = getIntent().getExtras().getBoolean("isCode", false);
                String netWebUrl2;
                // scan_code_type 0, which is also the value when the extra is absent, gives
                // type=w; any other value gives type=X. For example, 2 with isCode true gives base
                // + REGISTER_CODE + "?type=X&isCode=true".
                if (scan_code_type == 0) {
                    netWebUrl2 = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=w&isCode="+isCode;
                } else {
                    netWebUrl2 = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=X&isCode="+isCode;
                }
                bundle.putString("URL_KEY", netWebUrl2);
                break;

            default:
                // Unknown types pass the caller's own "URL_KEY" through unchanged.
                Log.d(TAG, "url===" + getIntent().getExtras().getString("URL_KEY"));
                bundle.putString("URL_KEY", getIntent().getExtras().getString("URL_KEY"));
        }
        // Copied only when the key exists, so the fragment can tell a missing result from an empty
        // one.
        if (getIntent().getExtras().containsKey("scannedResultString")) {
            bundle.putString("scannedResultString", getIntent().getExtras().getString("scannedResultString"));
        }
        mTeacherCenterWebFragment = TeacherCenterWebFragment.getInstance(bundle);
        transaction.add(R.id.framelayout_content, mTeacherCenterWebFragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the hosted fragment so its own result handling runs; nothing is
        // forwarded if openFragment has not created it yet.
        if (null != mTeacherCenterWebFragment) {
            mTeacherCenterWebFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        BaseAgentWebFragment baseWebFragment = mBackHandedFragment;
        // A registered fragment that returns true has consumed the press; otherwise a back-stack
        // entry is popped, and only with an empty stack does the activity close.
        if (baseWebFragment == null || !baseWebFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved scan result so a later screen does not pick up this one's value.
        SPUtils.setSharedStringData("scannedResultString","");
    }

    @Override
    public void setSelectedFragment(BaseAgentWebFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }
}
