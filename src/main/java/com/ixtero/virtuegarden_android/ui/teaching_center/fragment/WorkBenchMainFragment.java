/*
 * Workbench home screen: it shows the current user's avatar, role and name, lists the app modules
 * the user's role may open, and collapses its header as the content scrolls. autoRefresh at the
 * end of initView leads to onRefresh(RefreshLayout), which runs initData. That method fills the
 * user views from AppHelper and asks the presenter for the role's modules; the reply arrives in
 * onFindRoleAppModuleListSucess and fills the adapter. EventBus messages refresh the user views
 * or, after an identity switch, reset the header and reload everything. Module taps route by
 * module code.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.WorkBenchUserModelAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.AppModuleDtoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.mvp.teaching_center.contract.TeachingCenterContract;
import com.ixtero.virtuegarden_android.mvp.teaching_center.model.TeachingCenterModel;
import com.ixtero.virtuegarden_android.mvp.teaching_center.presenter.TeachingCenterPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoHomeActivity2;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.identity.activity.SwitchUserIdentityActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.GlobalLayoutListener;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkBenchMainFragment extends BaseFragment<TeachingCenterPresenter, TeachingCenterModel> implements TeachingCenterContract.View, OnRefreshListener {

  @BindView(R.id.nestedScrollview) NestedScrollView mNestScrollView;
  @BindView(R.id.title_layout) RelativeLayout mTitleLayout;
  @BindView(R.id.img_teaching_center_bg) ImageView mImgTeachingCenterBg;
  @BindView(R.id.fl_avatar) FrameLayout mFlAvatar;
  @BindView(R.id.user_avatar) RoundedImageView mImgUserAvatqr;
  @BindView(R.id.tv_hospital_name) AppCompatTextView mTvHospitalName;
  @BindView(R.id.fl_mesg) FrameLayout mFlMesg;
  @BindView(R.id.tv_user_name) AppCompatTextView mTvUserName;
  @BindView(R.id.tv_notice_mes_red_dot) ShapeTextView mTvNoticeMesgRedDot;
  @BindView(R.id.tv_identity) TextView mTvIdentity;
  @BindView(R.id.ll_identity) LinearLayout mLLIdentity;
  @BindView(R.id.rl_identity) RelativeLayout mRlIdentity;
  @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerview) RecyclerView mTypeInfoRv;
  /**
   * Header animation driven by setPercent: 0 is the laid-out expanded state and 1 is fully
   * collapsed.
   */
  private ExpectAnim expectAnimMove;
  WorkBenchUserModelAdapter mTeachingCenterTypeAdapter;
  @Override
  public void initPresenter() {
    // Connects the presenter to this view and the model; this must happen before any presenter
    // request such as findRoleAppModuleList.
    mPresenter.setVM(this, mModel);
  }

  @Override
  protected void initView(View savedInstanceState, ViewGroup container, Bundle fastOnline) {

    initImmersionBar(mToolBar,false,0f);
    // Registers this fragment as the refresh listener, so pull-to-refresh and autoRefresh both
    // land in onRefresh(RefreshLayout).
    CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, false, this, null);
    // The cast assumes the refresh layout's header is a MaterialHeader; any other header type
    // throws ClassCastException here.
    MaterialHeader header = (MaterialHeader) mRefreshLayout.getRefreshHeader();
    CommonViewUtil.setDefaultRefreshHeader(header,2);
    //限定用户名最大宽度= 屏幕宽度的 1/3
    mTvUserName.setMaxWidth(DisplayUtil.getScreenWidth(mActivity)/3);
    // Starts empty, and onFindRoleAppModuleListSucess replaces its contents.
    mTeachingCenterTypeAdapter = new WorkBenchUserModelAdapter(new ArrayList<>());
    mTypeInfoRv.setAdapter(mTeachingCenterTypeAdapter);

    // At percent 1 the avatar sits 5dp from the parent's top-left at 60% scale. The user name
    // moves to the left edge, centred on the avatar, and the identity row sits 16dp to its right.
    // The hospital name becomes fully transparent. Values in between are interpolated.
    expectAnimMove = new ExpectAnim().expect(mFlAvatar)
            .toBe(Expectations.leftOfParent().withMarginDp(5f), Expectations.topOfParent().withMarginDp(5f),
                    Expectations.scale(0.6f, 0.6f))
            .expect(mTvUserName)
            .toBe(Expectations.leftOfParent().withMarginDp(0f), Expectations.sameCenterVerticalAs(mFlAvatar),
                    Expectations.alpha(1.0f))
            .expect(mLLIdentity)
            .toBe(Expectations.toRightOf(mTvUserName).withMarginDp(16f), Expectations.sameCenterVerticalAs(mFlAvatar),
                    Expectations.alpha(1.0f))
            .expect(mTvHospitalName)
            .toBe(
                    Expectations.alpha(0.0f)
            )
            .toAnimation();

    mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      // Previous clamped scroll position; it decides whether the background is still inside the
      // h-pixel parallax zone.
      private int mLastScrollY = 0;
      // 需要滑动的距离,
      private int mScrollY = 0;
      // mOffset用于控制头部向上移动的速率，当减太大时，移动的幅度就会越大。反之就相反。
      private int mOffset = 0;
      //滑动切换的固定值
      private int h = DisplayUtil.dip2px(135f);
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 当X = 0 为展开时，当x = 1为收缩时
        int range = v.getChildAt(0).getHeight() - v.getHeight();
        // Math.max(1, range) avoids dividing by zero when the content fits; for example, content
        // of 2000px in a 1500px viewport gives range 500, so scrollY 250 sets the animation to
        // 0.5.
        float rF = 1f * scrollY / Math.max(1, range);
        expectAnimMove.setPercent(rF);
        // The background is moved only while the previous position was below h. Because scrollY is
        // clamped to h, the event that crosses the threshold still places the image at its final
        // offset.
        if (mLastScrollY < h) {
          scrollY = Math.min(h, scrollY);
          mScrollY = scrollY > h ? h : scrollY;
          // 设置当滑到Title 出现topbar颜色全部覆盖
          mToolBar.setBackgroundResource(R.color.colorPrimary);
          // With mOffset at 0, scrolling 100px gives (0 - 100) * 2.5 = -250, so the background
          // rises 2.5 times as fast as the content.
          int translationY = (int) ((mOffset - mScrollY) * 2.5);
          mImgTeachingCenterBg.setTranslationY(translationY);
        }
        // Inside the zone this stores the clamped value, so reaching the threshold records exactly
        // h and stops background updates until a later event starts from a position below h.
        mLastScrollY = scrollY;
      }
    });

    mTeachingCenterTypeAdapter.setCustomOnItemClickListener(new WorkBenchUserModelAdapter.OnItemClickListener() {
      @Override
      public void onItemClickListener(int position, AppModuleDtoResponse appModuleDtoResponse) {
        // Each module needs a non-null code, since switching on a null String throws
        // NullPointerException.
        switch (appModuleDtoResponse.getCode()){
          case "library":
            StartActivityUtil.startResultActivity(mActivity, DataMouduleMainActivity.class);
              break;
          // Unlike the other two branches, this one starts the live home screen with a plain
          // startActivity rather than StartActivityUtil.
          case "live":
            Intent intent = new Intent(getLifecycleActivity(), LiveVideoHomeActivity2.class);
            startActivity(intent);
              break;
          default:
            Bundle bundle = new Bundle();
            // The module code becomes the source parameter; for example, a code "exam" yields base
            // URL + "common/html/jumpLogin.html?source=exam". The module's extras string travels
            // alongside.
            bundle.putString("URL_KEY",Constants.getBaseWebUrl() + "common/html/jumpLogin.html?source=" + appModuleDtoResponse.getCode());
            bundle.putString("extras", appModuleDtoResponse.getExtras());
            StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, bundle);
              break;
        }
      }
    });
    //主动刷新界面
    mRefreshLayout.autoRefresh();
  }
  /**
   * Only the QR icon, the identity row and the avatar are bound to this handler, and the avatar
   * and identity row share the identity-switch branch.
   */
  @OnClick({R.id.img_qr, R.id.ll_identity,R.id.fl_avatar})
  public void onClick(View view) {
    Bundle bundle = new Bundle();
    switch (view.getId()){
      case R.id.fl_avatar://身份切换
      case R.id.ll_identity:
        //用于身份切换页面
          StartActivityUtil.startActivity(mActivity, SwitchUserIdentityActivity.class);
          // Called right after starting the activity so that the identity picker slides in from
          // the bottom instead of using the default transition.
          getLifecycleActivity().overridePendingTransition(R.anim.activity_bottom_in,0);
          break;
      case R.id.img_mesg://通知消息
        bundle.putString("web_type_key","message_code");
          StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, bundle);
          break;
      case R.id.img_qr://二维码扫描
          ParseScanningResultHelper.openScanCodeActivity(mActivity);
          break;
    }
  }
  @Override
  protected int getLayoutResource() {
    return R.layout.workbench_main_fragment;
  }

  @Override
  protected int getToolBar() {
    return R.id.titleToolBar;
  }

  /**
   * A plain public trigger, separate from the listener callback below; autoRefresh ends up in
   * onRefresh(RefreshLayout).
   */
  public void onRefresh() {
    mRefreshLayout.autoRefresh();
  }

  /**
   * Without a logged-in user nothing changes. Otherwise it hides the message frame, loads the
   * avatar with a default drawable and sets the role text, and it waits to set the name until it
   * can be sized.
   */
  void  updateUserInfoView(){
    if(AppHelper.getInstance().getUser() == null ) return;
    mFlMesg.setVisibility(View.GONE);
    ImageLoaderUtils.displayHead(mActivity, mImgUserAvatqr, AppHelper.getInstance().getUser().getPictureShots()
            , R.drawable.load_avatar_nomarl);
    mTvIdentity.setText(AppHelper.getInstance().getUser().getRoleName());
    // Widths are still 0 before layout, so the name limit is computed in the layout callback. For
    // example, a 900px row, a 300px identity label and 24dp as 72px leave 528px for the name.
    CommonViewUtil.mesaureViewWidthAndHeight(mRlIdentity, new GlobalLayoutListener() {
      @Override
      public void onGlobalLayout(View v) {
        int maxWidth = mRlIdentity.getWidth() - mTvIdentity.getWidth() - DisplayUtil.dip2px(24f);
        mTvUserName.setMaxWidth(maxWidth);
        mTvUserName.setText(AppHelper.getInstance().getUser().getTrueName());
      }
    });
  }
  /**
   * The result comes back asynchronously through onFindRoleAppModuleListSucess.
   */
  public void  findRoleAppModuleList(){
            mPresenter.findRoleAppModuleList();
  }
  /**
   * Delivered on the main thread because both branches touch views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMesg(EventMessage eventMessage) {
    switch (eventMessage.getAction()){
      // The action must match this string exactly, including its trailing characters.
      case "GET_USER_INFO_ACTION%%%%%%":
        updateUserInfoView();
        break;
      case "switch_user_identity_notice"://切换身份后，重新请求数据,切换身份还原tab信息
        if(mNestScrollView!= null){
          // Posted so that the reset runs on the scroll view's queue. It returns scroll, header
          // animation and background offset to the expanded state that a scroll position of 0
          // produces.
          mNestScrollView.post(new Runnable() {
            @Override
            public void run() {
              mNestScrollView.scrollTo(0,0);
              if(expectAnimMove != null){
                expectAnimMove.setPercent(0f);
              }
              mImgTeachingCenterBg.setTranslationY(0f);
            }
          });
        }
        // Reloads both user info and the module list for the new identity through
        // onRefresh(RefreshLayout).
        mRefreshLayout.autoRefresh();
        break;
      default:
        break;
    }
  }

  @Override
  public void initData() {
    // User views are filled synchronously from AppHelper before the module request goes out.
    updateUserInfoView();
    findRoleAppModuleList();
  }

  @Override
  public void onFindRoleAppModuleListSucess(List<UserAppModlePermissionsResponse> userAppModlePermissionsResponse) {
      // Replaces the whole list with the modules allowed for the current role.
      mTeachingCenterTypeAdapter.setList(userAppModlePermissionsResponse);
  }

  /**
   * Required by TeachingCenterContract.View; this screen ignores these results.
   */
  @Override
  public void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> data) {
  }

  @Override
  public void onApplyApprovalPageSucess(CommonListResponse<UserApplyApprovalPageResponse> data) {
  }

  @Override
  public void onFindAppModulesSucess(List<UseAppPermissionsResponse> data) {
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // initData runs from the layout's message queue, and finishRefresh follows right after the
    // module request is sent, so the spinner closes before the presenter answers.
    refreshLayout.getLayout().post(new Runnable() {
      @Override
      public void run() {
        initData();
        refreshLayout.finishRefresh();
      }
    });
  }
}
