/*
 * Shows and edits the signed-in user's profile: name, gender, email and work unit, all read from
 * the user held by AppHelper when the view is set up. Gender is changed in place through a
 * two-choice popup that sends a request through the presenter. The stored user is updated only
 * when saveUserInfoSucess receives a response carrying data. Email and work unit are edited in
 * UpdateUserInfoActivity, and onActivityResult writes the returned text to both the label and the
 * stored user.
 */
package com.ixtero.virtuegarden_android.ui.user.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.mvp.user.contract.SaveUserInfoContract;
import com.ixtero.virtuegarden_android.mvp.user.model.SaveUserInfoModel;
import com.ixtero.virtuegarden_android.mvp.user.presenter.SaveUserInfoPresenter;
import com.ixtero.virtuegarden_android.ui.user.account_security.UpdateUserInfoActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleEditPopwindow;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssentialInformationActivity extends BaseActivity<SaveUserInfoPresenter, SaveUserInfoModel> implements SaveUserInfoContract.View {

    @BindView(R.id.tv_user_name_content)
    AppCompatTextView tv_user_name_content;

    @BindView(R.id.tv_user_sex_content)
    AppCompatTextView tv_user_sex_content;

    @BindView(R.id.tv_user_email_content)
    AppCompatTextView tv_user_email_content;

    @BindView(R.id.tv_user_workunit_content)
    AppCompatTextView tv_user_workunit_content;

    /**
     * Recreated on each tap on the sex row; the item listener reads the chosen label back through
     * this field.
     */
    DataMoudleEditPopwindow moudleEditPopwindow;


    /**
     * Label text of the current gender, shown in tv_user_sex_content and reused by saveUserInfo to
     * derive the value it sends.
     */
    String mContentTypeLong;
    /**
     * Gender code as stored on the user; initView maps 0, 1 and 2 to labels.
     */
    int gender = 1;

    /**
     * Request codes that onActivityResult uses to tell which field came back.
     */
    private final static int EDIT_EMIAL_CODE = 1001;
    private final static int EDIT_WORKUNIT_CODE = 1002;

    @Override
    public int getLayoutId() {
        return R.layout.user_essential_information_activity;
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
    public void initPresenter() {
        // Gives the presenter this view and the model, which saveUserInfo relies on.
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView(Bundle bundle) {

        // Code 0 shows 保密, 1 shows 男 and 2 shows 女; for example, a stored 2 gives the label 女.
        gender = AppHelper.getInstance().getUser().getGender();
        if (gender == 0) {
            mContentTypeLong = "保密";
        } else if (gender == 1) {
            mContentTypeLong = "男";
        } else if (gender == 2) {
            mContentTypeLong = "女";
        }
        String trueName = AppHelper.getInstance().getUser().getTrueName();
        String userEmail = AppHelper.getInstance().getUser().getEmail();
        String userWorkUnit = AppHelper.getInstance().getUser().getWorkUnit();

        // Empty or null values show the 未设置 placeholder instead of a blank label.
        tv_user_name_content.setText(TextUtils.isEmpty(trueName) ? "未设置" : trueName);
        tv_user_sex_content.setText(mContentTypeLong);
        tv_user_email_content.setText(TextUtils.isEmpty(userEmail) ? "未设置" : userEmail);
        tv_user_workunit_content.setText(TextUtils.isEmpty(userWorkUnit) ? "未设置" : userWorkUnit);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_user_sex, R.id.rl_user_email, R.id.rl_user_workunit})
    public void onClick(View view) {
        // Only the email and work unit branches use the bundle, but it is created for every click.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_user_sex:
                showEditPopwindow();
                break;
            case R.id.rl_user_email:
                // Both edit branches send the current email and work unit and differ only in the
                // type value and the request code.
                bundle.putString("type", "editEmil");
                bundle.putString("email", AppHelper.getInstance().getUser().getEmail());
                bundle.putString("workUnit", AppHelper.getInstance().getUser().getWorkUnit());
                StartActivityUtil.startActivityForResult(this, UpdateUserInfoActivity.class, bundle, EDIT_EMIAL_CODE);
                break;
            case R.id.rl_user_workunit:
                bundle.putString("type", "editWorkUnit");
                bundle.putString("email", AppHelper.getInstance().getUser().getEmail());
                bundle.putString("workUnit", AppHelper.getInstance().getUser().getWorkUnit());
                StartActivityUtil.startActivityForResult(this, UpdateUserInfoActivity.class, bundle, EDIT_WORKUNIT_CODE);
                break;

        }
    }

    void showEditPopwindow() {
        // Only these two labels are offered, so a choice here always yields code 1 or 2, never 0.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");

        moudleEditPopwindow = new DataMoudleEditPopwindow(this, list);
        moudleEditPopwindow.setListener(new DataMoudleEditPopwindow.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position indexes the popup adapter built from list: position 0 yields 男 and
                // gender 1, and position 1 yields 女 and gender 2.
                mContentTypeLong = (String) (moudleEditPopwindow.getAdapter().getItem(position));
                // gender changes here, before the server answers; the stored user takes the new
                // value only on a successful response.
                gender = "男".equals(mContentTypeLong) ? 1 : 2;
                moudleEditPopwindow.dismiss();
                saveUserInfo();
            }
        });
        moudleEditPopwindow.showPopupWindow();
    }

    private void saveUserInfo() {
        // Recomputed from the label by the same rule: 男 sends 1 and any other label sends 2.
        int finalGender = "男".equals(mContentTypeLong) ? 1 : 2;
        Map map = new HashMap<>();
        map.put("gender", finalGender);
        // The map becomes the JSON request body; the answer arrives in saveUserInfoSucess.
        mPresenter.saveUserInfo(JsonUtils.getRequestBody(map));
    }

    @Override
    public void saveUserInfoSucess(BaseResponse baseResponse) {
        // A response counts as saved only when it and its data are both non-null; otherwise
        // nothing is written back and the label keeps its old text.
        if (baseResponse != null && baseResponse.data != null) {
            ToastUitl.showShort("保存成功");
            AppHelper.getInstance().getUser().setGender(gender);
            // Persisting the updated user keeps later reads from AppHelper in line with the label.
            AppHelper.getInstance().saveUser(AppHelper.getInstance().getUser());
            tv_user_sex_content.setText(mContentTypeLong);
        } else {
            ToastUitl.showShort("保存失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no returned intent nothing changes. resultCode is not checked, so any returned
        // intent is applied.
        if (data == null) {
            return;
        }
        String content = data.getStringExtra("content");
        switch (requestCode) {
            case EDIT_EMIAL_CODE:
                tv_user_email_content.setText(content);
                AppHelper.getInstance().getUser().setEmail(content);
                break;
            case EDIT_WORKUNIT_CODE:
                tv_user_workunit_content.setText(content);
                AppHelper.getInstance().getUser().setWorkUnit(content);

                break;

        }
        // Runs for any request code that comes back with an intent, saving the user even when
        // neither case matched.
        AppHelper.getInstance().saveUser(AppHelper.getInstance().getUser());

    }
}
