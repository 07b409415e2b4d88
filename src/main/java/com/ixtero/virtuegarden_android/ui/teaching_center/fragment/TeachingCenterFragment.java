/*
 * Builds the teaching center home screen inside a pull-to-refresh NestedScrollView: a header with
 * the user's avatar, name, role and organization that shrinks as the page scrolls, a scrolling
 * notice strip, a list of app modules and a pending-events section. initView wires the adapters,
 * the header animation and the click handling, then starts a refresh. Each refresh runs initData,
 * which redraws the header and asks the presenter for notices and app modules. The presenter
 * answers through the View callbacks, which fill the adapters and switch the empty views. Tapping
 * a module or a header icon opens another screen, usually TeachingCenterCommonWebActivity with a
 * URL_KEY or web_type_key argument.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.florent37.expectanim.ExpectAnim;
import com.github.florent37.expectanim.core.Expectations;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.TeachingCenterAgentAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.TeachingCenterMesgAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.TeachingCenterTypeAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.UseAppPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserAppModlePermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserApplyApprovalPageResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.request.ConditionsRequest;
import com.ixtero.virtuegarden_android.mvp.teaching_center.contract.TeachingCenterContract;
import com.ixtero.virtuegarden_android.mvp.teaching_center.model.TeachingCenterModel;
import com.ixtero.virtuegarden_android.mvp.teaching_center.presenter.TeachingCenterPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.identity.activity.SwitchUserIdentityActivity;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.AgrentEventListActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.helper.TeacheingCenterHelper;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.GlobalLayoutListener;
import com.ixtero.virtuegarden_android.weight.view.AutoScrollRecyclerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeachingCenterFragment extends BaseFragment<TeachingCenterPresenter, TeachingCenterModel> implements TeachingCenterContract.View, OnRefreshListener {

    @BindView(R.id.img_teaching_center_bg)
    AppCompatImageView mImgTeachingCenterBg;
    @BindView(R.id.user_avatar)
    RoundedImageView mImgUserAvatqr;
    @BindView(R.id.img_mesg_jump_view)
    AppCompatImageView mImgMesgJumpView;
    @BindView(R.id.fl_notice)
    FrameLayout mFlNotice;
    @BindView(R.id.tv_mesg_empty_view)
    AppCompatTextView mTvMesgEmtpyView;
    @BindView(R.id.tv_notice_mes_red_dot)
    ShapeTextView mTvNoticeMesgRedDot;
    @BindView(R.id.tv_user_name)
    AppCompatTextView mTvUserName;
    @BindView(R.id.tv_identity)
    ShapeTextView mTvIdentity;
    @BindView(R.id.tv_hospital_name)
    AppCompatTextView mTvHospitalName;
    @BindView(R.id.rl_identity)
    RelativeLayout mRlIdentity;

    @BindView(R.id.fl_avatar)
    FrameLayout mFlAvatar;
    @BindView(R.id.tv_find_agent_event_more)
    AppCompatTextView mTvFindAgentEventMore;
    @BindView(R.id.tv_agent_event_empty_view)
    AppCompatTextView nTvAgentEventEmtpyView;
    @BindView(R.id.agent_event_recyclerview)
    RecyclerView mAgentEventRv;
    @BindView(R.id.mesg_recyclerview)
    AutoScrollRecyclerView mMesgRv;
    @BindView(R.id.recyclerview)
    RecyclerView mTypeInfoRv;
    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestScrollView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;

    TeachingCenterTypeAdapter mTeachingCenterTypeAdapter;
    TeachingCenterMesgAdapter mTeachingCenterMesgAdapter;
    TeachingCenterAgentAdapter mTeachingCenterAgentAdapter;

    private ExpectAnim expectAnimMove;//变形动画

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model, so that request results come back
        // through the on…Sucess callbacks below.
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.teaching_center_fragment;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    protected void initView(View view, ViewGroup viewGroup, Bundle savedInstanceState) {
        initImmersionBar(mToolBar, false, 0.0f);
        CommonViewUtil.setNestedScrollViewRecyclerView(mTypeInfoRv, mAgentEventRv);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, false, this, null);
        CommonViewUtil.setDefaultRefreshHeader((MaterialHeader) mRefreshLayout.getRefreshHeader(), 2);
        // Caps the name at a third of the screen width until updateUserInfoView measures the
        // identity row and sets its own limit.
        mTvUserName.setMaxWidth(DisplayUtil.getScreenWidth(mActivity) / 3);
        // Each adapter starts with an empty list, so nothing is shown until a success callback
        // replaces the data with setList.
        mTeachingCenterTypeAdapter = new TeachingCenterTypeAdapter(new ArrayList<>());
        mTypeInfoRv.setAdapter(mTeachingCenterTypeAdapter);
        mTeachingCenterMesgAdapter = new TeachingCenterMesgAdapter(new ArrayList<>());
        mMesgRv.setAdapter(mTeachingCenterMesgAdapter);
        mTeachingCenterAgentAdapter = new TeachingCenterAgentAdapter(new ArrayList<>());
        mAgentEventRv.setAdapter(mTeachingCenterAgentAdapter);
        // Describes the end state of the header: the avatar sits top-left at 60% scale, the name
        // sits beside it, the identity label is 16dp to the right of the name, and the
        // organization name is faded out. Calling setPercent later places the views between their
        // laid-out start and this end state.
        expectAnimMove = new ExpectAnim()
                .expect(mFlAvatar)
                .toBe(
                        Expectations.leftOfParent().withMarginDp(10),
                        Expectations.topOfParent().withMarginDp(5),
                        Expectations.scale(0.6f, 0.6f)
                )
                .expect(mTvUserName)
                .toBe(
                        Expectations.leftOfParent().withMarginDp(5),
                        Expectations.sameCenterVerticalAs(mFlAvatar),
                        Expectations.alpha(1)
                ).expect(mTvIdentity)
                .toBe(
                        Expectations.toRightOf(mTvUserName).withMarginDp(16),
                        Expectations.sameCenterVerticalAs(mFlAvatar),
                        Expectations.alpha(1)
                ).expect(mTvHospitalName)
                .toBe(
                        Expectations.alpha(0)
                )
                // ...Make the transition
                .toAnimation();

        // These listener fields keep their values across scroll events; h is 135dp converted to
        // pixels and limits the background movement.
        mNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int mLastScrollY = 0;
            int mScrollY = 0;
            int mOffset = 0;
            float percent = 0.0f;
            int h = DisplayUtil.dip2px( 135);

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {

                // The animation progress is the scroll offset over the view's scroll range.
                // For example, y = 300 with a range of 600 gives 0.5.
                int range = nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight();
                percent = ((float) y) *1.0f/ Math.max(1, range);

                expectAnimMove.setPercent(percent);

                // The background moves only while the previous scroll position was below h. It
                // shifts upward by 2.5 times the clamped scroll, because mOffset stays 0: for
                // example, y = 40 px gives mScrollY 40 and translationY -100. Once an event starts
                // at or beyond h, the translation keeps its last value.
                if (mLastScrollY < h) {
                    mScrollY = Math.min(h, y);
                    mScrollY = mScrollY > h ? h : mScrollY;
                    mToolBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                    mImgTeachingCenterBg.setTranslationY((int) ((mOffset - mScrollY) * 2.5));
                }

                // Saved after the check, so the next event compares against this position rather
                // than the current one.
                mLastScrollY = y;

            }
        });
        // Clicks dispatch on the module code: "library" opens the data module screen directly, and
        // every other code opens the common web activity with a page chosen for that code.
        mTeachingCenterTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's items are read as UseAppPermissionsResponse; a null code would
                // make the string switch throw.
                UseAppPermissionsResponse mUseAppPermissionsResponse = (UseAppPermissionsResponse) adapter.getData().get(position);
                String code = mUseAppPermissionsResponse.getCode();
                switch (code) {
                    case "library": {
                        StartActivityUtil.startResultActivity(mActivity, DataMouduleMainActivity.class);
                    }
                    break;
                    default:
                        Bundle mBundle = new Bundle();
                        String str = mUseAppPermissionsResponse.getCode();
                        // The scan entry sends only web_type_key and no URL_KEY.
                        if ("welcome_code_scanning_code".equals(str)) {
                            mBundle.putString("web_type_key", mUseAppPermissionsResponse.getCode());
                        } else if("practice".equals(str)){
                            // For "practice", identity code S gets the learnIndex page and every
                            // other identity gets the teaCourse page, both under the base web URL.
                            if ("S".equals(AppHelper.getInstance().getUser().getIdentityCode())){
                                mBundle.putString("URL_KEY", Constants.getBaseWebUrl()+ "app-practice/course/learnIndex.html");

                            }else {
                                mBundle.putString("URL_KEY", Constants.getBaseWebUrl()+ "app-practice/course/teaCourse.html");

                            }
                        }else {
                            // Any other code is turned into an address by
                            // TeacheingCenterHelper.getUrl.
                            mBundle.putString("URL_KEY", TeacheingCenterHelper.getUrl(mUseAppPermissionsResponse.getCode()));

                        }
                        StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, mBundle);
                        break;
                }

            }
        });
        //跑马灯点击
        mMesgRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                // Any touch-down on the notice strip opens the notice page. Returning false leaves
                // the event unconsumed, so the strip's own touch handling still runs.
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("web_type_key", "notice_code");
                        StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, mBundle);

                    }
                    break;
                }

                return false;
            }
        });
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.fl_avatar, R.id.img_qr, R.id.img_mesg, R.id.fl_notice, R.id.ll_more,R.id.img_help})
    public void onClick(View view) {
        // One handler serves the header and section views; the shared bundle carries web_type_key
        // only for the message and notice pages.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.fl_avatar: {
                StartActivityUtil.startActivity(mActivity, SwitchUserIdentityActivity.class);
                // Slides the identity screen in from the bottom; this call has to come right after
                // the start call to apply to that transition.
                getLifecycleActivity().overridePendingTransition(R.anim.activity_bottom_in, 0);
            }
            break;
            case R.id.img_qr:
                ParseScanningResultHelper.openScanCodeActivity(mActivity);
                break;

            case R.id.img_mesg: {
                mBundle.putString("web_type_key", "message_code");
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, mBundle);
            }
            break;
            case R.id.fl_notice: {
                mBundle.putString("web_type_key", "notice_code");
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, mBundle);
            }
            break;
            case R.id.ll_more: {
                //待处理助手
                StartActivityUtil.startResultActivity(mActivity, AgrentEventListActivity.class);
            }
            break;
        }
    }

    /**
     * Starts the refresh on the layout, the same way initView does at its end.
     */
    public void onRefresh() {
        mRefreshLayout.autoRefresh();
    }

    void updateUserInfoView() {
        // Returns early when no user is held. The name and organization are set only after
        // mRlIdentity is laid out, so the name's limit can be the row width minus the identity
        // label and 24dp. For example, a 900 px row, a 200 px label and 24dp at 3x density (72 px)
        // leave 628 px.
        if (AppHelper.getInstance().getUser() == null)
            return;
        ImageLoaderUtils.displayHead(mActivity, mImgUserAvatqr, AppHelper.getInstance().getUser().getPictureShots(), R.drawable.load_avatar_nomarl);

        mTvIdentity.setText(AppHelper.getInstance().getUser().getRoleName());
        CommonViewUtil.mesaureViewWidthAndHeight(mRlIdentity, new GlobalLayoutListener() {
            @Override
            public void onGlobalLayout(View view) {
                int uesWidth = mRlIdentity.getWidth() - mTvIdentity.getWidth() - DisplayUtil.dip2px( 24);
                mTvUserName.setMaxWidth(uesWidth);
                mTvUserName.setText(AppHelper.getInstance().getUser().getTrueName());
                mTvHospitalName.setText(AppHelper.getInstance().getUser().getOrganizationNames());
            }
        });
        showMoreAgentEvents();
    }

    void showNoticeMesgRedDotView(int count) {
        // The red dot shows only for a positive count; zero or a negative count hides it and frees
        // its space.
        mTvNoticeMesgRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    void showMoreAgentEvents() {
        // Shows the empty view of the pending-events section and disables its "more" entry each
        // time the header is redrawn.
        nTvAgentEventEmtpyView.setVisibility(View.VISIBLE);
        mLlMore.setEnabled(false);
    }

    /**
     * 获取消息数据
     */
    void getUserNoticePageList() {
        // Requests the first page of four notices for the scrolling strip.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("pageNo", 1);
        mMap.put("pageSize", 4);
        mMap.put("source", "");
        mMap.put("isQueryMy", false);
        mPresenter.getUserNoticePageList(mMap);
    }

    /**
     * 待处理助手
     */
    void queryUserChangeApplyApprovalPage() {
       // Builds the pending-approval query: status O inside conditions, first page, five per page.
       // It is sent as a JSON request body, while the notice request passes a plain map.
       ConditionsRequest mConditionsRequest= new ConditionsRequest();
       //待办状态
        mConditionsRequest.setApplyStatus("O");
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("startPage", 1);
        mMap.put("pageSize", 5);
        mMap.put("conditions", mConditionsRequest);
        mPresenter.queryUserChangeApplyApprovalPage(JsonUtils.getRequestBody(mMap));
    }

    /**
     * 获取可用应用模块
     */
    void findAppModules() {
        mPresenter.findAppModules();
    }

    /**
     * 获取可用应用模块
     */
    public void findRoleAppModuleList() {
        mPresenter.findRoleAppModuleList();
    }

    /**
     * 收到消息
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage eventMessage) {
        String action = eventMessage.getAction();
        // Only the user-info action is handled, and it redraws the header from the current user;
        // every other action is ignored.
        switch (action) {
            case "GET_USER_INFO_ACTION%%%%%%":
                updateUserInfoView();
                break;
        }
    }

    @Override
    public void initData() {
        // Redraws the header from the user already held, then issues two presenter requests whose
        // results arrive later through the callbacks below.
        updateUserInfoView();
        getUserNoticePageList();
        findAppModules();
    }

    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posting to the layout's view runs the reload on the main thread later. finishRefresh is
        // called as soon as the requests are issued, not when their responses arrive.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                initData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onFindAppModulesSucess(List<UseAppPermissionsResponse> mList) {
        // An empty or missing list clears the module adapter, so old entries don't stay on screen;
        // otherwise the helper converts the list before it is shown.
        if (Collection.isListEmpty(mList)) {
            mTeachingCenterTypeAdapter.setList(new ArrayList<>());
            return;
        }
        mTeachingCenterTypeAdapter.setList(TeacheingCenterHelper.getFindAppModulesData(mList));

    }

    /**
     * 获取用户消息列表成功
     *
     * @param responseModel
     */
    @Override
    public void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> responseModel) {
        // The list is set before the empty check, so old notices are replaced either way. An empty
        // list hides the strip, shows the empty text and greys the jump icon; a non-empty list
        // reverses all three.
        mTeachingCenterMesgAdapter.setList(responseModel.getList());
        if (Collection.isListEmpty(responseModel.getList())) {
            mMesgRv.setVisibility(View.GONE);
            mTvMesgEmtpyView.setVisibility(View.VISIBLE);
            CommonViewUtil.setImgTint(mActivity, mImgMesgJumpView, R.color.color_FFCCCCCC);
        } else {
            mMesgRv.setVisibility(View.VISIBLE);
            mTvMesgEmtpyView.setVisibility(View.GONE);
            CommonViewUtil.setImgTint(mActivity, mImgMesgJumpView, R.color.color_FF333333);
        }

    }

    @Override
    public void onApplyApprovalPageSucess(CommonListResponse<UserApplyApprovalPageResponse> responseModel) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The notice strip scrolls only while the fragment is started; onStop halts it again.
        mMesgRv.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMesgRv.stop();
    }

    @Override
    public void onFindRoleAppModuleListSucess(List<UserAppModlePermissionsResponse> responseModel) {

    }
}
