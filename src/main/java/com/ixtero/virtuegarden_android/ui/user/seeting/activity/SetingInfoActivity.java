/*
 * About screen that shows the current hospital's logo and name, the app version, clickable links
 * to the user and privacy agreements, and a row that starts an update check. initView reads one
 * DynamicAddressDb record keyed by Constants.CODE and falls back to bundled resources for any part
 * that is missing or empty. A tap on an agreement link opens BasicsCommonWebActivity with a title
 * and URL passed in a Bundle.
 */
package com.ixtero.virtuegarden_android.ui.user.seeting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateChecker;
import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.ui.common.activity.BasicsCommonWebActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.ClickableSpanListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.color.AppThemeUIUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

public class SetingInfoActivity extends BaseActivity {

    //医院图标
    @BindView(R.id.img_hospital_logo)
    ImageView mImgHospitalLogo;
    //医院名称
    @BindView(R.id.tv_hospital_name)
    TextView mTvHospitalName;
    //使用协议
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    //版本更新
    @BindView(R.id.tv_version_update_content)
    TextView mTvVersionUpdateContent;

    @Override
    public int getLayoutId() {
        return R.layout.user_seting_info_activity_layout;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The record may be null. Logo and name are checked separately, so a record with a name
        // but an empty logo still shows its name beside the default icon.
        DynamicAddressDb dynamicAddressDb = DynamicAdressManager.getInstance().queryData(Constants.CODE);
        if (dynamicAddressDb != null && !TextUtils.isEmpty(dynamicAddressDb.getLogoImg())) {
            ImageLoaderUtils.display(this, mImgHospitalLogo, dynamicAddressDb.getLogoImg());
        } else {
            // Used when there is no record or its logo value is empty.
            mImgHospitalLogo.setImageResource(R.drawable.login_top_icon);
        }

        if (dynamicAddressDb != null && !TextUtils.isEmpty(dynamicAddressDb.getName())) {
            mTvHospitalName.setText(dynamicAddressDb.getName());
        } else {
            // Used when there is no record or its name is empty.
            mTvHospitalName.setText(getResources().getString(R.string.app_name));
        }

        // Displays the prefix 版本 followed directly by whatever getAppVersionName returns.
        mTvVersionUpdateContent.setText("版本" + PackageUtil.getAppVersionName(this));
        // The text the layout already sets on this view is the source, with the two agreement
        // phrases as the parts to highlight.
        String showRegisterAgreementStr = mTvAgreement.getText().toString();
        CommonViewUtil.setTextViewSpannableString2(showRegisterAgreementStr, new String[]{"用户协议", "隐私协议"}, AppThemeUIUtil.getInstance().getThemeUICorlorPirmary(), mTvAgreement, new ClickableSpanListener() {
            @Override
            public void onClick(View view, String tag) {
                Bundle bundle = new Bundle();
                String url = "";
                // A tag containing 用户协议 opens the user agreement; every other tag, including the
                // privacy phrase, takes the else branch to the privacy page.
                if (tag.contains("用户协议")) {
                    // Each URL is the base web address followed by a fixed page path.
                    url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.YONG_HU_XIE_YI_URL;
                    bundle.putString("URL_KEY_TITLE", "用户协议");
                } else {
                    url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.YIN_SI_SHEN_MING_URL;
                    bundle.putString("URL_KEY_TITLE", "隐私协议");
                }
                // The flag is appended after the page path, so a base B and a path P load B + P +
                // ?isNavigationBarHidden=1. The web screen receives the title and the URL under
                // these two keys.
                bundle.putString("URL_KEY_VALUE", url + "?isNavigationBarHidden=1");
                StartActivityUtil.startActivity(mContext, BasicsCommonWebActivity.class, bundle);
            }
        });
    }


    @OnClick({R.id.rl_version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            //版本更新
            case R.id.rl_version_update:
                // Runs on every tap of the version row, with this activity as the context for the
                // dialog.
                UpdateChecker.checkForDialog(this);
                break;
            default:
                break;
        }
    }
}
