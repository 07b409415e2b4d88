/*
 * Lets the user report a material by entering a reason and a description. The material key comes
 * from the "item_key" string extra. report() checks that both fields and the key are non-empty,
 * hides the keyboard, and passes reason, description and refKey to the presenter in a map. On
 * success, onReportSucess shows a toast and finishes the screen.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ReportContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.ReportModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.ReportPresenter;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.Map;

public class DataMoudleReportActivity extends BaseActivity<ReportPresenter, ReportModel>
        implements ReportContract.View {

    @BindView(R.id.bt_commit)
    ShapeTextView mBtCommit;
    @BindView(R.id.et_report)
    AppCompatEditText mEtReport;
    @BindView(R.id.et_description)
    AppCompatEditText mEtDescription;
    /**
     * Holds the clicked commit button so report() has a view for hiding the soft keyboard.
     */
    View mView;
    String key;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_report_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the material key that the video screen passes as a string.
        key = getIntent().getExtras().getString("item_key");
        mBtCommit.setText("举报");
        mBtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before report() runs, because report() uses it to hide the keyboard.
                mView = view;
                report();
            }
        });
    }

    /**
     * 举报
     */
    void report() {
        // Checks run in order: reason, then description, then key, and only the first failure is
        // shown. Text made only of spaces is not empty, so it passes.
        if (TextUtils.isEmpty(mEtReport.getText().toString())) {
            ToastUitl.showShort("请输入举报理由");
            return;
        }
        if (TextUtils.isEmpty(mEtDescription.getText().toString())) {
            ToastUitl.showShort("请输入举报详细内容");
            return;
        }

        if (TextUtils.isEmpty(key)) {
            ToastUitl.showShort("文件不存在");
            return;
        }
        KeyBordUtil.hideSoftKeyboard(mView);

        // The keys reason, description and refKey are the parameter names handed to the
        // presenter's report request.
        Map<String, Object> map = new HashMap<>();
        map.put("reason", mEtReport.getText().toString());
        map.put("description", mEtDescription.getText().toString());
        map.put("refKey", key);
        mPresenter.report(map);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onReportSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("举报成功");
        // The screen closes only on success; if the request fails, the entered text stays.
        StartActivityUtil.finshActivity(this);
    }
}
