/*
 * Hosts one web fragment whose page is picked by the "web_type_key" extra. initView takes the
 * intent extras, and openFragment turns the key into a URL stored under "URL_KEY" in that same
 * bundle before building a TeacherCenterWebFragment from it. Activity results are passed on to
 * that fragment. Back presses go first to whichever fragment registered itself through
 * setSelectedFragment, then to the back stack. On destroy the stored "scannedResultString"
 * preference is reset to empty.
 */
package com.ixtero.virtuegarden_android.ui.scan_code.activity;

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
  private String TAG = "CommonScanCodeResultWebActivity";
  /**
   * Set through BackHandledInterface by the hosted fragment; while null, back presses skip
   * straight to the back stack.
   */
  BaseAgentWebFragment mBackHandedFragment ;
  FragmentManager mFragmentManager ;
  private TeacherCenterWebFragment mTeacherCenterWebFragment;
  Bundle mBundle ;
  @Override
  public int getLayoutId() {
    return R.layout.common_webview;
  }

  @Override
  public void initPresenter() {

  }
  @Override
  public void setSelectedFragment(BaseAgentWebFragment selectedFragment) {
    this.mBackHandedFragment = selectedFragment;
  }
  @Override
  public void initView(Bundle savedInstanceState) {
    // The extras bundle is reused and changed in place, so the URL_KEY written in openFragment is
    // what the fragment receives.
    mBundle = getIntent().getExtras();
    String url = mBundle.getString("web_type_key");
    mFragmentManager = getSupportFragmentManager();
    openFragment(url);
  }

  private void openFragment(String key) {
    FragmentTransaction transaction = mFragmentManager.beginTransaction();

    // A null or empty key becomes "DEFAULT_CODE", because a switch on a null String throws
    // NullPointerException; that value matches no case and ends in default.
    if(TextUtils.isEmpty(key)){
      key = "DEFAULT_CODE";
    }
    switch (key){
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
        //获取教学中心模块的URL
        mBundle.putString("URL_KEY", TeacheingCenterHelper.getUrl(key));
        break;
      case "welcome_code_scanning_code":
        //欢迎码，公共扫码
        int type = mBundle.getInt("scan_code_type", 0);
        boolean isCode = mBundle.getBoolean("isCode", false);
        String url ;
        // A type of 0, which is also the value when the extra is missing, selects "type=w"; any
        // other value selects "type=X". For example, type 2 with isCode true gives base +
        // REGISTER_CODE + "?type=X&isCode=true".
        if(type  == 0 ){
          url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=w" + "&isCode=" + isCode ;
        }else{
          url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.REGISTER_CODE + "?type=X" + "&isCode=" + isCode;
        }
        mBundle.putString("URL_KEY", url);
        break;
      default:
        // Unknown keys leave URL_KEY as the caller supplied it in the extras; it is only logged
        // here.
        Log.d(TAG,"url===" + mBundle.getString("URL_KEY"));
        break;
    }
    // The fragment is built after the switch so its bundle already holds the URL_KEY chosen above.
    mTeacherCenterWebFragment = TeacherCenterWebFragment.getInstance(mBundle);
    transaction.add(R.id.framelayout_content, mTeacherCenterWebFragment);
    transaction.commit();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results reach the web fragment only after it has been created in openFragment.
    if(mTeacherCenterWebFragment != null){
      mTeacherCenterWebFragment.onActivityResult(requestCode, resultCode, data);
    }
  }


  @Override
  public void initData() {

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
  public void onBackPressed() {
    // The fragment gets the first chance and consumes the press by returning true. Otherwise one
    // back-stack entry is popped, and only an empty back stack lets the activity close.
    if(mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()){
      if(getSupportFragmentManager().getBackStackEntryCount() == 0){
         super.onBackPressed();
      }else{
        getSupportFragmentManager().popBackStack();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SPUtils.setSharedStringData("scannedResultString", "");
  }
}
