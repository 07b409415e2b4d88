/*
 * Lets the user switch to another hospital code, either typed in or chosen from a list read from
 * DynamicAdressManager. The commit button calls switchHospitalCode, which sends the code to the
 * presenter's getUserHospital. The raw reply comes back in onUserHospitalSucess, which checks the
 * status and passes the embedded data to dealServicesResult. That method saves the hosts and then
 * either restarts at login or just closes this screen with a slide-out animation.
 */
package com.ixtero.virtuegarden_android.ui.hospital_code.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.app.HospitalCodeHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.hospital.SwitchHospitalCodeAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.hospitalcode.DynamicAdressManager;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;
import com.ixtero.virtuegarden_android.control.model.common.AdressDomainResponse;
import com.ixtero.virtuegarden_android.mvp.hospital_code.contract.HospitalCodeContract;
import com.ixtero.virtuegarden_android.mvp.hospital_code.model.HospitalCodeModel;
import com.ixtero.virtuegarden_android.mvp.hospital_code.presenter.HospitalCodePresenter;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.weight.view.VerificationAction;
import com.ixtero.virtuegarden_android.weight.view.VerificationCodeEditText;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import okhttp3.ResponseBody;

public class SwitchHospitalCodeActivity extends BaseActivity<HospitalCodePresenter, HospitalCodeModel> implements HospitalCodeContract.View {
    @Override
    public void initPresenter() {
        // Ties the presenter to this view and the model, so the reply to getUserHospital comes
        // back through onUserHospitalSucess.
        mPresenter.setVM(this, mModel);
    }

    @BindView(R.id.tv_hospital_code)
    AppCompatTextView mTvHospitalCode;
    @BindView(R.id.et_hospital_code)
    VerificationCodeEditText mEtHospitalCode;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows read from DynamicAdressManager, and setCode gives it the code that is
     * currently chosen.
     */
    SwitchHospitalCodeAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonViewUtil.setNestedScrollViewRecyclerView(mRecyclerView);

        // The list is queried once here and is not reloaded while this screen stays open.
        mAdapter = new SwitchHospitalCodeAdapter(DynamicAdressManager.getInstance().queryData());
        // The adapter starts with Constants.CODE as its code, and a row tap replaces it with the
        // tapped row's code.
        mAdapter.setCode(Constants.CODE);
        mRecyclerView.setAdapter(mAdapter);

        mEtHospitalCode.setFocusable(true);
        mEtHospitalCode.setFocusableInTouchMode(true);
        mEtHospitalCode.requestFocus();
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
                // Back hides the keyboard and closes only this screen, unlike the code-entry
                // screen, which exits the app.
                finshActivity();
            }
        });

        mEtHospitalCode.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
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

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap copies the row's code into the field and passes the field text to the
                // adapter. notifyDataSetChanged then redraws every row against the new code. A tap
                // does not submit; the user still has to press commit.
                DynamicAddressDb dbObj = (DynamicAddressDb) adapter.getData().get(position);
                mEtHospitalCode.setText(dbObj.getCode());
                mAdapter.setCode(mEtHospitalCode.getText().toString());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHospitalByCodeSucess(AdressDomainResponse adressDomain) {

    }

    /**
     * overridePendingTransition follows finish so that this closing uses no enter animation and
     * activity_top_out as the exit animation.
     */
    private void finshActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_top_out);
    }

    /**
     * The JSON text is parsed as AdressDomainResponse. A null result returns without saving or
     * navigating, and so does an empty code, appDomain or webDomain, which leaves the user on this
     * screen.
     */
    private void dealServicesResult(final String data, boolean isChanged) {
        AdressDomainResponse adressDomain = JSON.parseObject(data, AdressDomainResponse.class);
        if (adressDomain == null) {
            Log.d("onUserHospitalSucess", "adressDomain===切换医院代码时没有返回服务器地址相关信息------------");
            return;
        }

        Log.d("onUserHospitalSucess", "name=====" + adressDomain.getName());
        Log.d("onUserHospitalSucess", "code=====" + adressDomain.getCode());
        Log.d("onUserHospitalSucess", "appDomain=====" + adressDomain.getAppDomain());
        Log.d("onUserHospitalSucess", "webDomain=====" + adressDomain.getWebDomain());
        if (TextUtils.isEmpty(adressDomain.getCode()) || TextUtils.isEmpty(adressDomain.getAppDomain()) ||
                TextUtils.isEmpty(adressDomain.getWebDomain())) {
            Log.d("onUserHospitalSucess", "服务器信息返回不完整.............");
            return;
        }

        // When isChanged is true (the 401 path), the check is skipped and the flow goes to login.
        // Otherwise flag becomes true only when checkedServicesHostChanged returns false; a true
        // result keeps flag false, so the screen just closes.
        boolean flag = isChanged;
        if (flag == false) {
            if (HospitalCodeHelper.checkedServicesHostChanged(adressDomain)) {
                Log.d("onUserHospitalSucess", "服务器地址没有发生变化....");
                flag = false;
            } else {
                flag = true;
                Log.d("onUserHospitalSucess", "服务器地址发生了变化....");
            }
        }

        Log.d("onUserHospitalSucess", flag ? "服务器地址发生了变化...." : "服务器地址没有发生变化");
        // The hosts are saved on both branches, before any navigation.
        HospitalCodeHelper.saveApiServicesHost(adressDomain);

        // For example, a 401 reply with complete data, or a false result from
        // checkedServicesHostChanged, starts login. Any other case closes this screen.
        if (flag) {
            AppHelper.getInstance().startLoginActivity();
        } else {
            finshActivity();
        }
    }

    public void switchHospitalCode() {
        // Empty input shows a toast and sends no request. Otherwise the raw text goes to
        // getUserHospital after the keyboard is hidden.
        if (TextUtils.isEmpty(mEtHospitalCode.getText().toString())) {
            ToastUitl.showShort("请输入医院代码");
            return;
        }

        KeyBordUtil.hideSoftKeyboard(mEtHospitalCode);

        mPresenter.getUserHospital(mEtHospitalCode.getText().toString());
    }

    @Override
    public void onUserHospitalSucess(ResponseBody body) {
        // Any exception while reading or parsing ends in one failure toast. This includes a null
        // body, or a null baseBean when status is read.
        try {
            // string() consumes the OkHttp body, so it is read once into data and only that copy
            // is used.
            String data = body.string();
            Log.d("onUserHospitalSucess", "后台服务器返回的数据json---------" + data);
            BaseResponse baseBean = JSON.parseObject(data, BaseResponse.class);
            // A 401 status is checked before success. The server message is shown, and then data,
            // if present, goes to dealServicesResult with isChanged true; with no data, login
            // starts at once.
            if (baseBean.status == 401) {
                Log.d("onUserHospitalSucess", "切换医院代码时登录失效------------");
                ToastUitl.showShort(baseBean.message);
                if (baseBean.data != null) {
                    dealServicesResult(baseBean.data.toString(), true);
                } else {
                    AppHelper.getInstance().startLoginActivity();
                }
                return;
            }

            // A success reply with null data means the code is unknown. Any other status that is
            // neither 401 nor success ends here without a message.
            if (baseBean.isSuccess()) {
                if (baseBean.data == null) {
                    Log.d("onUserHospitalSucess", "切换医院代码时没有返回服务器地址相关信息------------");
                    ToastUitl.showShort("医院代码不存在");
                    return;
                }

                // data is turned back into text with toString so that dealServicesResult can parse
                // it as AdressDomainResponse.
                dealServicesResult(baseBean.data.toString(), false);
            }
        } catch (Exception e) {
            Log.e("onUserHospitalSucess", "切换医院代码时解析返回数据失败------------", e);
            ToastUitl.showShort("医院代码切换失败");
        }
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
}
