/*
 * Shows the user's profile screen: avatar, name, role, hospital name, this year's three
 * learning-credit totals, and a menu list. initData first draws the cached user from AppHelper,
 * then asks the presenter for credits and fresh user info. The presenter's success callbacks fill
 * the credit views, merge the new info into the cached user, save it, redraw, and post an event.
 * Pull-to-refresh and the identity-switch event both run initData again. Menu items and header
 * rows open activities or dial a phone number.
 */
package com.ixtero.virtuegarden_android.ui.user.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.app.HospitalConfigHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.user.UserMainListAdapter;
import com.ixtero.virtuegarden_android.control.model.user.UserIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserMainListItemBean;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.user.contract.UserMainContract;
import com.ixtero.virtuegarden_android.mvp.user.model.UserMainModel;
import com.ixtero.virtuegarden_android.mvp.user.presenter.UserMainPresenter;
import com.ixtero.virtuegarden_android.ui.common.activity.BasicsCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.user.account_security.AccountSecurityActivity;
import com.ixtero.virtuegarden_android.ui.identity.activity.SwitchUserIdentityActivity;
import com.ixtero.virtuegarden_android.ui.user.my.activity.EssentialInformationActivity;
import com.ixtero.virtuegarden_android.ui.user.my.helper.UserMainHelper;
import com.ixtero.virtuegarden_android.ui.user.seeting.activity.SetingActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMainFragment extends BaseFragment<UserMainPresenter, UserMainModel> implements UserMainContract.View, OnRefreshListener {
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_user_name)
    AppCompatTextView mTvUserName;
    @BindView(R.id.user_avatar)
    RoundedImageView mImgUserAvatqr;
    @BindView(R.id.tv_hospital_name)
    AppCompatTextView mTvHospitalName;
    @BindView(R.id.ll_identity)
    LinearLayout mLLIdentity;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_current_year)
    AppCompatTextView mTvCurrentYear;
    @BindView(R.id.tv_a_jifen)
    AppCompatTextView mTvAJifen;
    @BindView(R.id.tv_b_jifen)
    AppCompatTextView mTvBJifen;
    @BindView(R.id.tv_c_jifen)
    AppCompatTextView mTvCJifen;
    /**
     * Created in initView from UserMainHelper's item list; its click handler dispatches on each
     * item's code.
     */
    UserMainListAdapter mUserMainListAdapter;


    @Override
    public void initPresenter() {
        // The presenter must receive this view and the model before initData triggers its queries.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.user_main_fragment_layout;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Sets dark-font mode off on the status bar and enables keyboard handling for this
        // fragment's screen.
        mImmersionBar.statusBarDarkFont(false, 0).keyboardEnable(true).init();
        // Passing this as the listener makes pull gestures and autoRefresh both arrive at
        // onRefresh(RefreshLayout).
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, false, this, null);
        CommonViewUtil.setNestedScrollViewRecyclerView();
        // Overscroll bounce and drag are off, so the content does not stretch past its edges.
        mRefreshLayout.setEnableOverScrollBounce(false);
        mRefreshLayout.setEnableOverScrollDrag(false);

        mUserMainListAdapter = new UserMainListAdapter(UserMainHelper.getUserMainListData());
        mRecyclerView.setAdapter(mUserMainListAdapter);
        //点击事件
        mUserMainListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UserMainListItemBean listItemBean = (UserMainListItemBean) adapter.getItem(position);
                // Items whose code matches none of these cases do nothing when tapped.
                switch (listItemBean.code) {
                    case "account_security_code":
                        StartActivityUtil.startResultActivity(UserMainFragment.this.getContext(), AccountSecurityActivity.class);
                        break;
                    case "customer_service_help_code":
                        PackageUtil.callPhone(mActivity, "000-5555-0100");
                        break;
                    case "about_dade_code":
                        // The web activity receives hideTitle=true and the about-us page URL built
                        // by Constants.getWebServiceUrl.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("hideTitle", true);
                        bundle.putString("URL_KEY_VALUE", Constants.getWebServiceUrl("appVue/#/aboutUs"));
                        StartActivityUtil.startActivity(UserMainFragment.this.getContext(), BasicsCommonWebActivity.class, bundle);
                        break;
                    case "setting_code":
                        StartActivityUtil.startActivity(UserMainFragment.this.getContext(), SetingActivity.class);
                        break;

                }

            }
        });
    }

    @OnClick({R.id.ll_essential_information,R.id.ll_identity, R.id.ll_learn_jifen, R.id.ll_resume})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_essential_information://个人基础资料
                StartActivityUtil.startResultActivity(mActivity, EssentialInformationActivity.class);
                break;
            case R.id.ll_identity://身份切换
                StartActivityUtil.startActivity(mActivity, SwitchUserIdentityActivity.class);
                // The bottom-in animation is applied right after the start call, so the identity
                // screen slides up from the bottom.
                getLifecycleActivity().overridePendingTransition(R.anim.activity_bottom_in, 0);
                break;
            case R.id.ll_resume://我的简历
                // The resume row opens a page on the base web URL with source=personalResume; the
                // credits row below uses the web service URL instead.
                bundle.putString("URL_KEY",Constants.getBaseWebUrl()+"common/html/jumpLogin.html?source=personalResume");
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class,bundle);
                break;
            case R.id.ll_learn_jifen://学习积分
                bundle.putString("URL_KEY",Constants.getWebServiceUrl(Constants.CommonHtmlUrl.CPD_LEARN_URL));
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class,bundle);
                break;
        }
    }

    void updateUserInfoView() {
        // With no cached user the header keeps whatever it last showed; otherwise every field is
        // read fresh from the singleton.
        if (AppHelper.getInstance().getUser() == null) {
            return;
        }
        ImageLoaderUtils.displayHead(mActivity,mImgUserAvatqr, AppHelper.getInstance().getUser().getPictureShots(), R.drawable.load_avatar_nomarl);
        mTvIdentity.setText(AppHelper.getInstance().getUser().getRoleName());
        mTvUserName.setText(AppHelper.getInstance().getUser().getTrueName());
        mTvHospitalName.setText(HospitalConfigHelper.getHospitalName());
    }

    /**
     * 收到事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage messageEvent) {
        String tag = messageEvent.getAction();
        switch (tag) {
            case "switch_user_identity_notice":
                // autoRefresh goes through the same onRefresh path as a manual pull, so the header
                // and credits are reloaded for the new identity.
                mRefreshLayout.autoRefresh();
                break;

        }
    }

    @Override
    protected void initData() {
        // Cached data is drawn first so the header is filled while the two requests are pending.
        updateUserInfoView();
        mPresenter.queryUserIntegralByYear();//请求积分数据
        mPresenter.queryUserInfo();//请求数据
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // finishRefresh runs right after the requests are issued, not when they return, so the
        // spinner stops before the new data arrives.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                initData();
                refreshLayout.finishRefresh();//传入false表示刷新失败
            }
        });

    }

    @Override
    public void onUserIntegralSucess(UserIntegralResponse response) {
        if (response != null) {
            // The heading is the response's current year followed by a fixed suffix; the three
            // credit values are shown as they come.
            mTvCurrentYear.setText(response.getCurrentYear() + "年学习汇总");
            mTvAJifen.setText(response.getIntegralOne());
            mTvBJifen.setText(response.getIntegralTwo());
            mTvCJifen.setText(response.getIntegralThree());
        }
    }

    @Override
    public void onQueryUserInfoSucess(UserResponse pUserInfo) {
        if (pUserInfo != null) {
            // Fields are copied onto the cached user object instead of replacing it, so any field
            // not listed here keeps its cached value.
            UserResponse userInfo = AppHelper.getInstance().getUser();
            userInfo.setUserKey(pUserInfo.getUserKey());
            userInfo.setUserName(pUserInfo.getUserName());
            userInfo.setUserPhone(pUserInfo.getUserPhone());
            userInfo.setTrueName(pUserInfo.getTrueName());
            userInfo.setPictureShots(pUserInfo.getPictureShots());
            userInfo.setOrganizationNames(pUserInfo.getOrganizationNames());
            userInfo.setIdentityCode(pUserInfo.getIdentityCode());
            userInfo.setRoleCode(pUserInfo.getRoleCode());
            userInfo.setRoleKey(pUserInfo.getRoleKey());
            userInfo.setRoleName(pUserInfo.getRoleName());
            userInfo.setRoleList(pUserInfo.getRoleList());
            userInfo.setGender(pUserInfo.getGender());
            userInfo.setEmail(pUserInfo.getEmail());
            userInfo.setWorkUnit(pUserInfo.getWorkUnit());
            // The user is saved before the redraw and the event, so both the header and other
            // subscribers see the merged data.
            AppHelper.getInstance().saveUser(userInfo);
            updateUserInfoView();
            EvenBusUtil.instance().postEventMesage("GET_USER_INFO_ACTION%%%%%%");
        }
    }

}
