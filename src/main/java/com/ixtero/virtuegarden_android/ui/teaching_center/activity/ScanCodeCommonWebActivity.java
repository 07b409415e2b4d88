/*
 * Hosts a single TeacherCenterWebFragment in framelayout_content that loads the URL passed in the
 * "URL_KEY" intent extra. The activity keeps two fragment references. mTeacherCenterWebFragment
 * receives forwarded activity results. mBackHandedFragment, set through setSelectedFragment, gets
 * the first chance to handle the back key. Extras are read straight from the launching intent, so
 * it must carry them.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeacherCenterWebFragment;
import com.ixtero.virtuegarden_android.weight.interfaces.BackHandledInterface;
import com.sollevel.common.base.BaseActivity;

public class ScanCodeCommonWebActivity extends BaseActivity implements BackHandledInterface {
    FragmentManager mFragmentManager;
    BaseAgentWebFragment mBackHandedFragment;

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
        // If the container already holds the web fragment, as after the activity is recreated,
        // only the reference is refreshed and the method returns, so a second copy is not stacked
        // in the container.
        if (mFragmentManager.findFragmentById(R.id.framelayout_content) instanceof TeacherCenterWebFragment) {
            mTeacherCenterWebFragment = (TeacherCenterWebFragment) mFragmentManager.findFragmentById(R.id.framelayout_content);
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("URL_KEY", getIntent().getExtras().getString("URL_KEY"));

        mTeacherCenterWebFragment = TeacherCenterWebFragment.getInstance(bundle);
        transaction.add(R.id.framelayout_content, mTeacherCenterWebFragment);
        transaction.commit();

    }
    private TeacherCenterWebFragment mTeacherCenterWebFragment ;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a fragment reference exists; before openFragment has run
        // the reference is null and nothing is passed on.
        if (mTeacherCenterWebFragment != null)
        {
            mTeacherCenterWebFragment.onActivityResult(requestCode,  resultCode,  data);
        }
    }
    @Override
    public void onBackPressed() {
        // The selected fragment handles back first and returns true when it used the key.
        // Otherwise a fragment back stack entry is popped, and only when that stack is empty does
        // the default handling close the activity.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
}
