/*
 * Hosts one TeacherCenterWebFragment that shows a web page chosen by the "web_type_key" intent
 * extra. initView passes that key to openFragment, which turns it into a URL and stores it under
 * "URL_KEY" in a Bundle, together with any "scannedResultString" extra. It then adds the fragment
 * to framelayout_content unless one is already there. Activity results are forwarded to that
 * fragment. Back presses go first to the fragment registered through setSelectedFragment, then to
 * the fragment back stack, then to the default handling.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.activity;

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

public class TeachingCenterCommonWebActivity extends BaseActivity implements BackHandledInterface {
    FragmentManager mFragmentManager;

    /**
     * Stays null until setSelectedFragment is called, and while null, back presses go straight to
     * back stack handling.
     */
    BaseAgentWebFragment mBackHandedFragment;
    private TeacherCenterWebFragment mTeacherCenterWebFragment ;
    private String TAG = "TeachingCenterCommonWebActivity";

    @Override
    public void setSelectedFragment(BaseAgentWebFragment selectedFragment)
    {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so the intent must carry extras; a missing
        // "web_type_key" yields null, which openFragment treats as empty.
        String web_type = getIntent().getExtras().getString("web_type_key");
        mFragmentManager = getSupportFragmentManager();
        openFragment(web_type);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }
    private void openFragment(String url_key)
    {
        // The transaction is begun here but committed only on the path that adds a new fragment.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // A null or empty key becomes "DEFAULT_CODE", which matches no case below and so reaches
        // the default branch.
        if (TextUtils.isEmpty(url_key)) {
            url_key = "DEFAULT_CODE";
        }
        // Named keys are turned into URLs by TeacheingCenterHelper.getUrl, with the key itself as
        // the argument. Apart from the scanning case, the branches differ only in which keys they
        // accept.
        switch (url_key) {
            case "notice_code":{
                bundle.putString("URL_KEY", TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "message_code":{
                bundle.putString("URL_KEY", TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "schedule" :
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "attend" :
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "activity":
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "undergraduate":
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "practice" :{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "graduateStudent":
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "welcome_code_scanning_code":
                // The scanning page URL depends on two extras. A "scan_code_type" of 0, also the
                // default when it is absent, gives type=w and any other value gives type=X;
                // "isCode" is appended as true or false.
                int scanCodeType = getIntent().getExtras().getInt("scan_code_type",0);
                boolean isCode = getIntent().getExtras().getBoolean("isCode",false);
                String url = null;
                if ( scanCodeType == 0)
                {
                    // For example, scan_code_type 0 with no "isCode" extra gives the web base URL
                    // plus REGISTER_CODE followed by "?type=w&isCode=false".
                    url = Constants.getBaseWebUrl()+ Constants.CommonHtmlUrl.REGISTER_CODE+"?type=w&isCode="+isCode;
                }
                else
                {
                    url = Constants.getBaseWebUrl()+ Constants.CommonHtmlUrl.REGISTER_CODE+"?type=X&isCode="+isCode;
                }
                bundle.putString("URL_KEY", url);
                break;
            case "welcomeS":
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "studentAdmin":
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            case "skillExam":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "voting":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "teacherSelection":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "cpd":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "nao":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "praActivity":{
                bundle.putString("URL_KEY",  TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            case "practRotation":{
                bundle.putString("URL_KEY", TeacheingCenterHelper.getUrl(url_key));
                break;
            }
            default: {
                // Any other key, including "DEFAULT_CODE", loads the URL passed directly in the
                // intent's "URL_KEY" extra, which is null if that extra is absent.
                Log.d(TAG, "url===" + getIntent().getExtras().getString("URL_KEY"));
                bundle.putString("URL_KEY", getIntent().getExtras().getString("URL_KEY"));
            }
            break;
        }
        // The scanned text is copied only when the extra exists, so the fragment's bundle lacks
        // the key entirely when no scan result was passed.
        if (getIntent().getExtras().containsKey("scannedResultString"))
        {
            bundle.putString("scannedResultString", getIntent().getExtras().getString("scannedResultString"));
        }
        // After recreation the fragment manager restores the earlier fragment, so it is reused
        // rather than duplicated. The bundle built above is then discarded, and the restored
        // fragment keeps its original arguments.
        if (mFragmentManager.findFragmentById(R.id.framelayout_content) instanceof TeacherCenterWebFragment)
        {
            mTeacherCenterWebFragment = (TeacherCenterWebFragment) mFragmentManager.findFragmentById(R.id.framelayout_content);
            return;
        }
        mTeacherCenterWebFragment = TeacherCenterWebFragment.getInstance(bundle);
        transaction.add(R.id.framelayout_content, mTeacherCenterWebFragment);
        transaction.commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTeacherCenterWebFragment != null)
        {
            mTeacherCenterWebFragment.onActivityResult(requestCode,  resultCode,  data);
        }
    }
    @Override
    public void onBackPressed() {
        // The selected fragment returns true when it used the key. Otherwise a back stack entry is
        // popped, and with an empty stack the default handling closes the activity.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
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
    }

}
