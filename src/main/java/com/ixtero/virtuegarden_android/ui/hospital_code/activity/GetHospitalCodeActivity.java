/*
 * Lets the user enter a hospital code, asks the presenter to resolve it, and on a complete answer
 * stores the returned hosts and moves on to the login screen. initView wires the code field, the
 * title-bar back button and the commit button. The commit button calls switchHospitalCode, which
 * checks the text and calls the presenter's getHospitalByCode. The answer arrives in
 * onHospitalByCodeSucess, which checks every field before saving through HospitalCodeHelper and
 * calling startResultActivity. Back from the title bar exits the app through AppManager, not just
 * this screen.
 */
package com.ixtero.virtuegarden_android.ui.hospital_code.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.HospitalCodeHelper;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.mvp.hospital_code.contract.HospitalCodeContract;
import com.ixtero.virtuegarden_android.mvp.hospital_code.model.HospitalCodeModel;
import com.ixtero.virtuegarden_android.mvp.hospital_code.presenter.HospitalCodePresenter;
import com.ixtero.virtuegarden_android.ui.login.activity.LoginActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.view.VerificationAction;
import com.ixtero.virtuegarden_android.weight.view.VerificationCodeEditText;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import okhttp3.ResponseBody;

public class GetHospitalCodeActivity extends BaseActivity<HospitalCodePresenter, HospitalCodeModel> implements HospitalCodeContract.View {
    @Override
    public void initPresenter() {
        // Ties the presenter to this view and the model, so the answer to getHospitalByCode can
        // come back through onHospitalByCodeSucess.
        mPresenter.setVM(this, mModel);
    }

    @BindView(R.id.tv_hospital_code)
    AppCompatTextView mTvHospitalCode;
    @BindView(R.id.et_hospital_code)
    VerificationCodeEditText mEtHospitalCode;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_history_record)
    AppCompatTextView mTvHistoryRecord;

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonViewUtil.setNestedScrollViewRecyclerView(mRecyclerView);

        // The history heading is hidden, and unlike the switch screen this screen shows no list of
        // earlier codes.
        mTvHistoryRecord.setVisibility(View.GONE);

        mEtHospitalCode.setFocusable(true);
        mEtHospitalCode.setFocusableInTouchMode(true);
        mEtHospitalCode.requestFocus();
        // The keyboard request is posted with a 100 ms delay after focusing the field. This lets
        // the focus request settle, because an immediate call may not open the keyboard.
        mEtHospitalCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBordUtil.showSoftKeyboard(mEtHospitalCode);
            }
        }, 100);

        mCommTitleBarView.setLeftOnClickListener(new CommonTitleLayoutManger.LeftOnClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                KeyBordUtil.hideSoftKeyboard(view);
                // Hides the keyboard first, then exits the app through AppManager instead of
                // finishing only this activity.
                AppManager.getAppManager().AppExit(mContext, true);
            }
        });

        mEtHospitalCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
                // The hint label shows only while the field is empty. For example, after one
                // character is typed s.length() is 1 and the label goes GONE, and deleting that
                // character brings the label back.
                mTvHospitalCode.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onInputCompleted(CharSequence s) {

            }
        });

        findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHospitalCode();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onUserHospitalSucess(ResponseBody body) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.hospital_code_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    /**
     * Opens LoginActivity with a fade in and fade out, then closes this screen through
     * StartActivityUtil.
     */
    void startResultActivity() {
        StartActivityUtil.startActivity(this, LoginActivity.class);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        StartActivityUtil.finshActivity(this);
    }

    public void switchHospitalCode() {
        // Empty input shows a toast asking for a code and sends no request. Otherwise the raw
        // text, spaces included, goes to getHospitalByCode after the keyboard is hidden.
        if (TextUtils.isEmpty(mEtHospitalCode.getText().toString())) {
            ToastUitl.showShort("请输入医院代码");
            return;
        }

        KeyBordUtil.hideSoftKeyboard(mEtHospitalCode);

        mPresenter.getHospitalByCode(mEtHospitalCode.getText().toString());
    }

    @Override
    public void onHospitalByCodeSucess(AdressDomainResponse adressDomain) {
        Log.d("onHospitalByCodeSucess", "000000000");
        Log.d("onHospitalByCodeSucess", "1111===domainBean===" + adressDomain);
        // A null response means the code was not found, so a toast says so and nothing is saved.
        if (adressDomain == null) {
            ToastUitl.showShort("医院代码不存在");
            return;
        }


        Log.d("onHospitalByCodeSucess", "2222222");
        // Code, appDomain and webDomain must all be non-empty before anything is stored. If any of
        // them is null or "", a data-error toast is shown and the user stays on this screen.
        if (TextUtils.isEmpty(adressDomain.getCode()) || TextUtils.isEmpty(adressDomain.getAppDomain()) ||
                TextUtils.isEmpty(adressDomain.getWebDomain())) {
            ToastUitl.showShort("数据返回异常");
            Log.d("onHospitalByCodeSucess", "没返回医院代码" + " || " + "没输入医院代码: 当前页医院代码页----");
            return;
        }


        Log.d("onHospitalByCodeSucess", "333333");
        // Saving comes before startResultActivity, so the new hosts are stored by the time login
        // opens.
        HospitalCodeHelper.saveApiServicesHost(adressDomain);
        Log.d("onHospitalByCodeSucess", "4444444");
        startResultActivity();
        Log.d("onHospitalByCodeSucess", "55555555");
    }
}
