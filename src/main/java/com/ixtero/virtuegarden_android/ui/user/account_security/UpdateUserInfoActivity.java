/*
 * Lets the user edit one profile text value, either the work unit or the email, with the mode
 * chosen by the "type" extra of the launching Intent. initView fills the single EditText, its hint
 * and the labels for that mode, and makes the title bar's right button call saveUserInfo.
 * saveUserInfo validates the text, puts it in a one-entry map under "workUnit" or "email", and
 * passes it to the presenter as a JSON request body. When the presenter answers through
 * saveUserInfoSucess, a response with data updates and saves the cached user in AppHelper, and the
 * new text goes back to the caller with result code 100.
 */
package com.ixtero.virtuegarden_android.ui.user.account_security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.mvp.user.contract.SaveUserInfoContract;
import com.ixtero.virtuegarden_android.mvp.user.model.SaveUserInfoModel;
import com.ixtero.virtuegarden_android.mvp.user.presenter.SaveUserInfoPresenter;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.FormatUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 更新个人信息
 * 编辑邮箱，工作单位
 */
public class UpdateUserInfoActivity extends BaseActivity<SaveUserInfoPresenter, SaveUserInfoModel> implements SaveUserInfoContract.View {


    @BindView(R.id.et_user_email_content)
    EditText et_user_email_content;
    @BindView(R.id.tv_user_email)
    TextView tv_user_email;

    /**
     * Set once in initView and read again by saveUserInfo and saveUserInfoSucess. A non-null value
     * other than "editWorkUnit" or "editEmil" matches no branch, so the labels stay as laid out
     * and saveUserInfo sends an empty map.
     */
    String type;

    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter before any save request can reach it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both email and workUnit are read, but only the one that matches type is put into the
        // field.
        type = getIntent().getExtras().getString("type");
        String email = getIntent().getExtras().getString("email");
        String workUnit = getIntent().getExtras().getString("workUnit");
        if ("editWorkUnit".equals(type)) {
            et_user_email_content.setText(workUnit);
            et_user_email_content.setHint("请输入工作单位");
            mCommTitleBarView.setCenterTitle("修改工作单位");
            tv_user_email.setText("工作单位");
        } else if ("editEmil".equals(type)) {
            et_user_email_content.setText(email);
            et_user_email_content.setHint("请输入邮箱");
            mCommTitleBarView.setCenterTitle("修改邮箱");
            tv_user_email.setText("邮箱");
        }
        // The right title-bar button acts as the save action. There is no separate save button in
        // this screen.
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {


            @Override
            public void onRightClickListener(View view) {
                saveUserInfo();
            }
        });
    }


    /**
     * 保存个人信息
     */
    private void saveUserInfo() {
        // A fresh map is built on every attempt, so the request body holds only the field being
        // edited, for example {"workUnit": "..."} in work-unit mode.
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case "editWorkUnit":
                if (TextUtils.isEmpty(et_user_email_content.getText().toString())) {
                    ToastUitl.showShort("请输入工作单位");
                    return;
                }
                map.put("workUnit", et_user_email_content.getText().toString());
                break;
            case "editEmil":
                if (TextUtils.isEmpty(et_user_email_content.getText().toString())) {
                    ToastUitl.showShort("请输入邮箱");
                    return;
                }
                // The format check runs only after the emptiness check, so an empty field shows
                // the "please enter email" toast rather than the "enter a correct email" one.
                if(!FormatUtil.isEmail(et_user_email_content.getText().toString())){
                    ToastUitl.showShort("请输入正确邮箱");
                    return;
                }

                map.put("email", et_user_email_content.getText().toString());
                break;
        }
        // Reached only when no check returned early. The outcome comes back through
        // saveUserInfoSucess.
        mPresenter.saveUserInfo(JsonUtils.getRequestBody(map));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_update_emial_activity_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void saveUserInfoSucess(BaseResponse baseResponse) {
        // Success needs both a non-null response and non-null data. Otherwise a failure toast is
        // shown and the screen stays open for another try.
        if (baseResponse != null && baseResponse.data != null) {
            ToastUitl.showShort("保存成功");
            switch (type) {
                case "editWorkUnit":
                    // The cache takes the field's current text, read again at this point, rather
                    // than the map that was sent.
                    AppHelper.getInstance().getUser().setWorkUnit(et_user_email_content.getText().toString());
                    break;
                case "editEmil":
                    AppHelper.getInstance().getUser().setEmail(et_user_email_content.getText().toString());
                    break;
            }
            // Persists the cached user object after it has been changed in place.
            AppHelper.getInstance().saveUser(AppHelper.getInstance().getUser());
            Intent resultData = new Intent();
            resultData.putExtra("content", et_user_email_content.getText().toString());
            // The caller receives the saved text under "content" with result code 100.
            setResult(100, resultData);
            finish();
        } else {
            ToastUitl.showShort("保存失败");
        }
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
