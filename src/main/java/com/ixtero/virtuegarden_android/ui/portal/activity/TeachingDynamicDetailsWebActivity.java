/*
 * Shows one teaching item or latest release as HTML inside an embedded web view, below a title
 * bar. initView reads the type, key and title extras, sets the title, pads the web container and
 * turns off overscroll and scroll bars. initData chooses the detail endpoint and the key
 * parameter's name from type and asks the presenter. onTeachingDetailSucess loads the returned
 * content through the inherited loadDataWithBaseURL.
 */
package com.ixtero.virtuegarden_android.ui.portal.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.TeachingdynamicDetailsContract;
import com.ixtero.virtuegarden_android.mvp.portal.model.TeachingDynamicDetailsModel;
import com.ixtero.virtuegarden_android.mvp.portal.presenter.TeachingDynamicDetailsPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.BaseAgentWebActivity;
import com.sollevel.common.commonutils.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

public class TeachingDynamicDetailsWebActivity extends BaseAgentWebActivity<TeachingDynamicDetailsPresenter, TeachingDynamicDetailsModel>  implements TeachingdynamicDetailsContract.View{
    @BindView(R.id.framelayout_content)
    FrameLayout mFragmelayoutContent;

    private String key;
    private String type;
    private String title;

    @Override
    protected ViewGroup getAgentWebParent() {
        return mFragmelayoutContent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_title_webview_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without extras, type, key and title all stay null, so the title bar gets null and
        // initData matches no branch.
        if(getIntent().getExtras() !=null){
            type  = getIntent().getExtras().getString("type");
            key = getIntent().getExtras().getString("key");
            title = getIntent().getExtras().getString("title");
        }
        mCommTitleBarView.setCenterTitle(title);
        // 12dp converted to pixels pads the left, right and bottom; the top is left flush with the
        // title bar.
        int padding = DisplayUtil.dip2px(12);
        mFragmelayoutContent.setPadding(padding, 0, padding, padding);

        // Needs mAgentWeb to exist already when initView runs.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setVerticalScrollBarEnabled(false);
        mAgentWeb.getWebCreator().getWebView().setHorizontalScrollBarEnabled(false);
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        String request_url = "";
        // The two type values are the ones AnnoumcementActivity sends. The key is sent as "key"
        // for the teaching detail and as "newKey" for the news detail.
        if("hospital_light_shadow".equals(type)){
            request_url = Constants.getBaseUrl() + Constants.Portal.GET_TEACHING_DETAILS_URL;
            params.put("key", key);
        }else if("latest_release".equals(type)){
            request_url = Constants.getBaseUrl() + Constants.Portal.GET_NEWS_DETAIL_URL;
            params.put("newKey", key);
        }

        // For any other type, null included, the presenter is called with an empty URL and an
        // empty map.
        mPresenter.getTeachingDetail(request_url,params);
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void onTeachingDetailSucess(LatestReleaseResponse response) {
         // Null responses or empty content leave the web view as it was.
         if(response !=null&& !TextUtils.isEmpty(response.getContent())){
             loadDataWithBaseURL(response.getContent());
         }
    }
}
