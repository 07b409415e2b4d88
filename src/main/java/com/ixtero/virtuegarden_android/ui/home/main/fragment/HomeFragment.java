/*
 * Home screen fragment. The top area holds the user header, an image banner, a strip of
 * hospital-wide notices, a grid of common app modules and four tabs (announcements, to-do, study,
 * schedule), each tab with its own list and a "more" footer. initView builds all views and
 * adapters, and initData (rerun on pull-to-refresh) asks the presenter for data; each on...Sucess
 * callback then fills the matching adapter, trimming long lists and toggling the footer.
 * mTabSelectIndex is shared by the tab styling, the per-tab request switch and the footer click,
 * so all three always follow the currently selected tab. The current tab is refetched on resume,
 * when the fragment is shown again, and when a tab is clicked.
 */
package com.ixtero.virtuegarden_android.ui.home.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.widget.MsgView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.HomeAnnoumcementAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.HomeStudyAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.HomeUserModleAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.InformationCourseAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.TodoMattersAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.TeachingCenterMesgAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.user.UserManager;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.AppModuleDtoResponse;
import com.ixtero.virtuegarden_android.control.model.common.CommonlyUserPermissionsResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeBannerResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.HomeUnreadMessageResponse;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.control.model.request.ConditionsRequest;
import com.ixtero.virtuegarden_android.mvp.home.contract.HomeMainContract;
import com.ixtero.virtuegarden_android.mvp.home.model.HomeMainModel;
import com.ixtero.virtuegarden_android.mvp.home.presenter.HomePresenter;
import com.ixtero.virtuegarden_android.ui.home.announcement.activity.MainAnnouncementActivity;
import com.ixtero.virtuegarden_android.ui.home.schedule.activity.WholeHospitalActivity;
import com.ixtero.virtuegarden_android.ui.home.study.activity.StudyMesgListActivity;
import com.ixtero.virtuegarden_android.ui.home.todo.activity.ToDoListActivity;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.tablayout.UnreadMsgUtils;
import com.ixtero.virtuegarden_android.weight.banner.CoustomRectangleIndicator;
import com.ixtero.virtuegarden_android.weight.view.AutoScrollRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter, HomeMainModel> implements HomeMainContract.View, OnRefreshListener, LoadingTip.onReloadListener {
    /**
     * Tab indexes; they must match the order in which initView fills checkedTabTextViews and
     * mTabContentLayout, and the order of mLlTabContent's children, because every loop and switch
     * uses the same index for all of them.
     */
    private static final int ANNOUNCEMENT_TYPE = 0;
    private static final int TO_DO_TYPE = 1;
    private static final int STUDY_TYPE = 2;
    private static final int SCHEDULE_TYPE = 3;
    @BindView(R.id.tv_year_month)
    AppCompatTextView mTvYearMonth;
    @BindView(R.id.img_mesg)
    AppCompatImageView mImgMesg;
    @BindView(R.id.rtv_msg_tip)
    MsgView mMesgTip;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_mesg_empty_view)
    AppCompatTextView mTvMesgEmtpyView;
    @BindView(R.id.mesg_recyclerview)
    AutoScrollRecyclerView mMesgRv;
    @BindView(R.id.ll_teaching_trends)
    LinearLayout mLlTeachingTrends;
    @BindView(R.id.fl_notice)
    FrameLayout mFlNotice;
    @BindView(R.id.img_mesg_jump_view)
    AppCompatImageView mImgMesgJumpView;
    @BindView(R.id.tv_announcement)
    AppCompatCheckedTextView mTvAnnouncement;
    @BindView(R.id.fl_tab_notice_content)
    FrameLayout mFlTabNoticeContent;
    @BindView(R.id.rtv_msg_tip1)
    MsgView mTvMesgTip1;
    @BindView(R.id.user_avatar)
    RoundedImageView mImgUserAvatqr;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_study)
    AppCompatCheckedTextView mTvStudy;
    @BindView(R.id.tv_schedule)
    AppCompatCheckedTextView mTvSchedule;
    @BindView(R.id.img_qr)
    AppCompatImageView mImgQr;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_tab_content)
    LinearLayout mLlTabContent;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_todo_matters)
    AppCompatCheckedTextView mTvToDoMatters;
    @BindView(R.id.fl_tab_todo_matters_content)
    FrameLayout mFlTabToDoMattersContent;
    @BindView(R.id.announcement_rv1)
    RecyclerView mAnnoumcementRv1;
    @BindView(R.id.fl_tab_schedule_content)
    FrameLayout mFlTabScheduleContent;
    @BindView(R.id.fl_tab_study_content)
    FrameLayout mFlTabStudyContent;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.todo_matters_rv2)
    RecyclerView mToDoMattersRv2;
    @BindView(R.id.rtv_msg_tip2)
    MsgView mTvMesgTip2;
    @BindView(R.id.schedule_rv3)
    RecyclerView mScheduleRv3;
    @BindView(R.id.rtv_msg_tip3)
    MsgView mTvMesgTip3;
    @BindView(R.id.study_rv)
    RecyclerView mStudyRv;
    @BindView(R.id.rtv_study_tip)
    MsgView mTvStudyMsgTip;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    /**
     * Banner shown once per user; its height is animated between 0 and 40dp when dismissed by a
     * tap or by the five-second timer in initView.
     */
    @BindView(R.id.rl_dade_logo)
    RelativeLayout mRlDadeLogo;

    /**
     * Hold only the most recently inflated footer, because getFooterView overwrites them on every
     * call; after initTagdapter they refer to the study adapter's footer, the last one created.
     */
    View mFooterView;
    LinearLayout mLlFooterView;
    HomeAnnoumcementAdapter mHomeAnnoumcementAdapter;
    HomeStudyAdapter mStudyAdapter;
    TeachingCenterMesgAdapter mTeachingCenterMesgAdapter;
    HomeUserModleAdapter mHomeUserModleAdapter;
    TodoMattersAdapter mTodoMattersAdapter;
    InformationCourseAdapter mScheduleAdapter;
    /**
     * Date sent as both startTime and endTime of the schedule query and passed to the schedule
     * screen; it starts as today in TimeUtil.dateFormatYMD, and a calendar click replaces it with
     * year-month-day built without zero padding.
     */
    String mCurrentSelectedTime;
    /**
     * Seeded with today's year, month and day in initCalendarView, then replaced by the library's
     * own Calendar object on every selection; it is the payload of the "onCalendarSelect" events.
     */
    Calendar mSelectedCalendar = new Calendar();

    /**
     * Starts at 0, so the announcements tab is selected on first display.
     */
    private int mTabSelectIndex;//当前选中的首页tab
    /**
     * Display cap for the announcement and study lists; maxToDoNumItem caps the to-do and schedule
     * lists. The "more" footer appears only when a response holds more items than the cap, e.g.
     * study asks for 5, and if 5 come back then 5 > 4 shows the footer and the list is cut to 4.
     */
    private int maxNumItem = 4;
    private int maxToDoNumItem = 3;
    /**
     * Parallel lists: index i of each refers to the same tab, and updateSelectTabData walks both
     * with one loop.
     */
    private List<AppCompatCheckedTextView> checkedTabTextViews = new ArrayList<AppCompatCheckedTextView>();
    private List<FrameLayout> mTabContentLayout = new ArrayList<FrameLayout>();
    /**
     * Lets onHiddenChanged skip its first reveal, since initView, initData and onResume have
     * already fetched the tab by then.
     */
    private boolean fragmentFirstVisable = true;

    /**
     * initView registers the five lists, the tab clicks and the notice-strip touch, decides
     * whether to show the one-time banner, then creates every adapter before the first tab request
     * is sent.
     */
    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        initImmersionBar(mToolBar, false, 0f);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, false, this, null);
        CommonViewUtil.setNestedScrollViewRecyclerView(mAnnoumcementRv1, mToDoMattersRv2, mScheduleRv3, mStudyRv, mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mAnnoumcementRv1, 0, 2);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mStudyRv, 0, 2);
        checkedTabTextViews.add(mTvAnnouncement);
        checkedTabTextViews.add(mTvToDoMatters);
        checkedTabTextViews.add(mTvStudy);
        checkedTabTextViews.add(mTvSchedule);
        mTabContentLayout.add(mFlTabNoticeContent);
        mTabContentLayout.add(mFlTabToDoMattersContent);
        mTabContentLayout.add(mFlTabStudyContent);
        mTabContentLayout.add(mFlTabScheduleContent);
        // Binds the i-th child of mLlTabContent to tab i; finalI exists because the anonymous
        // listener can only capture an effectively final copy of the loop counter.
        for (int i = 0; i < checkedTabTextViews.size(); i++) {
            final int finalI = i;
            mLlTabContent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateSelectTabData(finalI);
                }
            });
        }

        // Any touch-down on the auto-scrolling notice strip opens the full notice page, but only
        // when the strip holds data. Returning false leaves the event unconsumed, so the
        // RecyclerView still receives its own touch handling.
        mMesgRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mTeachingCenterMesgAdapter != null && mTeachingCenterMesgAdapter.getData() != null && mTeachingCenterMesgAdapter.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_type_key", "notice_code");
                    StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, bundle);
                }
                return false;
            }
        });

        // The banner flag is stored per user, keyed by user name and phone. If the flag is not yet
        // set, the banner is shown and a timer closes it after 5000 ms. The visibility check
        // inside the timer stops a second close when a tap has already hidden it, because the end
        // of the close animation sets the banner to GONE.
        if (AppHelper.getInstance().getUser() != null && !UserManager.getInstance().queryfirstSlogan(AppHelper.getInstance().getUser().getUserName(), AppHelper.getInstance().getUser().getUserPhone())) {
            mRlDadeLogo.setVisibility(View.VISIBLE);
            mRlDadeLogo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRlDadeLogo != null && mRlDadeLogo.getVisibility() == View.VISIBLE) {
                        updateFirstSlogan(true);
                        showDadelogoViewAnimation(false);
                    }
                }
            }, 5000);
        } else {
            mRlDadeLogo.setVisibility(View.GONE);
        }
        // Order matters: the adapters must exist before updateSelectTabData sends the first tab
        // request, because its success callbacks call setList on them.
        initBanner();
        initAppNotifyAdapter();
        initTagdapter();
        initCommonModulesAdapter();
        updateSelectTabData(mTabSelectIndex);
    }

    /**
     * The notice and message entries open the same web screen and differ only in web_type_key;
     * tapping the banner dismisses it exactly as the timer does, saving the flag first.
     */
    @OnClick({R.id.fl_notice, R.id.img_mesg, R.id.img_qr, R.id.rl_dade_logo})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.fl_notice:
                // 切换到教学动态的标签/全院通知
                bundle = new Bundle();
                bundle.putString("web_type_key", "notice_code");
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, bundle);
                break;
            case R.id.img_mesg:
                // 切换到教学动态的标签/消息管理
                bundle = new Bundle();
                bundle.putString("web_type_key", "message_code");
                StartActivityUtil.startResultActivity(mActivity, TeachingCenterCommonWebActivity.class, bundle);
                break;
            case R.id.img_qr:
                ParseScanningResultHelper.openScanCodeActivity(mActivity);
                break;
            case R.id.rl_dade_logo:
                updateFirstSlogan(true);
                showDadelogoViewAnimation(false);
                break;
        }
    }

    /**
     * Records the banner flag for the logged-in user; without a user nothing is saved, so the
     * banner would show again next time.
     */
    private void updateFirstSlogan(boolean dadelogo) {
        if (AppHelper.getInstance().getUser() == null) {
            return;
        }
        UserManager.getInstance().updateFirstSlogan(AppHelper.getInstance().getUser().getUserName(), AppHelper.getInstance().getUser().getUserPhone(), dadelogo);
    }

    /**
     * Plays the height change (0 to 40dp or back) and the alpha fade together over 300 ms. The
     * only callers here pass false, to collapse and hide the banner.
     */
    public void showDadelogoViewAnimation(boolean display) {
        // The same LayoutParams object is mutated and reapplied on every frame so that the view is
        // laid out again at each intermediate height.
        final ViewGroup.LayoutParams layoutParams = mRlDadeLogo.getLayoutParams();
        ValueAnimator valueAnimator = null;
        ObjectAnimator alphaAnimator = null;
        if (display) {
            mRlDadeLogo.setVisibility(View.VISIBLE);
            valueAnimator = ValueAnimator.ofInt(0, DisplayUtil.dip2px((40)));
            alphaAnimator = ObjectAnimator.ofFloat(mRlDadeLogo, "alpha", 0f, 1.0f);
        } else {
            valueAnimator = ValueAnimator.ofInt(DisplayUtil.dip2px(40), 0);
            alphaAnimator = ObjectAnimator.ofFloat(mRlDadeLogo, "alpha", 1f, 0.0f);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ValueAnimator.ofInt yields boxed Integer values, hence the cast.
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                mRlDadeLogo.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(valueAnimator, alphaAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.d("animatorSet", "onAnimationStart=============");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.d("animatorSet", "onAnimationEnd=============");
                // Removes the now zero-height banner from layout; later checks in initView then
                // see it as no longer visible.
                mRlDadeLogo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Log.d("animatorSet", "onAnimationCancel=============");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.d("animatorSet", "onAnimationRepeat=============");
            }
        });

        animatorSet.start();
    }

    /**
     * Fills the avatar, role and real name from the cached user; also called for the user-info
     * event. Without a logged-in user the header keeps its previous content.
     */
    void updateUserInfoView() {
        if (AppHelper.getInstance().getUser() == null) {
            return;
        }
        ImageLoaderUtils.displayHead(mActivity, mImgUserAvatqr, AppHelper.getInstance().getUser().getPictureShots(), R.drawable.load_avatar_nomarl);
        mTvIdentity.setText(AppHelper.getInstance().getUser().getRoleName());
        mTvUserName.setText(AppHelper.getInstance().getUser().getTrueName());
    }

    /**
     * Inflates a fresh footer on each call because a View can belong to only one parent, so every
     * tab adapter gets its own copy. The click reads mTabSelectIndex when it fires, so any footer
     * opens the list screen of the tab currently shown.
     */
    private View getFooterView() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.home_more_footer_layout, null);
        mLlFooterView = mFooterView.findViewById(R.id.ll_footer_view);
        ((TextView) mFooterView.findViewById(R.id.tv_more)).setPadding(0, DisplayUtil.dip2px(3), 0, 0);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mTabSelectIndex) {
                    case ANNOUNCEMENT_TYPE:
                        //跳转到全部通知列表
                        StartActivityUtil.startActivity(HomeFragment.this.getContext(), MainAnnouncementActivity.class);
                        break;
                    case TO_DO_TYPE:
                        //跳转代办事宜列表
                        StartActivityUtil.startActivity(HomeFragment.this.getContext(), ToDoListActivity.class);
                        break;
                    case STUDY_TYPE:
                        //跳转学习列表
                        StartActivityUtil.startActivity(HomeFragment.this.getContext(), StudyMesgListActivity.class);
                        break;
                    case SCHEDULE_TYPE:
                        //日程安排
                        Intent intent = new Intent();
                        // The schedule screen receives the selected day and the header's
                        // year-month text, so it can open on the same date.
                        intent.putExtra("currentSelectedTime", mCurrentSelectedTime);
                        intent.putExtra("current_year_month", mTvYearMonth.getText().toString());
                        StartActivityUtil.startResultActivity(HomeFragment.this.getContext(), WholeHospitalActivity.class, intent);
                        break;
                }
            }
        });
        return mFooterView;
    }

    /**
     * Hides or shows the footer content instead of removing it: child 0 of the adapter's footer
     * container is the view added from getFooterView. Adapters without a footer are ignored.
     */
    void showMoreLayout(BaseQuickAdapter adapter, int v) {
        if (adapter == null || adapter.getFooterLayout() == null || adapter.getFooterLayoutCount() == 0) {
            return;
        }
        adapter.getFooterLayout().getChildAt(0).setVisibility(v);
    }


    /**
     * Binds this view and the model to the presenter; every mPresenter request and callback
     * depends on this binding.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Updates the four tab badges from one response and broadcasts the total unread count on the
     * event bus under "unreadMessageSum%%%%" for other screens.
     */
    private void updateMesgView(HomeUnreadMessageResponse homeUnreadMessageResponse) {
        UnreadMsgUtils.showMesg(mTvMesgTip1, homeUnreadMessageResponse.getUnreadNoticeAnnouncementCount());
        UnreadMsgUtils.showMesg(mTvMesgTip2, homeUnreadMessageResponse.getUnreadToDoListCount());
        UnreadMsgUtils.showMesg(mTvMesgTip3, homeUnreadMessageResponse.getUnreadKnowledgeCommunityCount());
        UnreadMsgUtils.showMesg(mTvStudyMsgTip, homeUnreadMessageResponse.getUnreadStudyCount());
        EvenBusUtil.instance().postEventMesage(new EventMessage("unreadMessageSum%%%%", homeUnreadMessageResponse.getSumUnreadMessageCount()));
    }


    /**
     * Selecting a tab restyles all four tab labels, shows only the selected content frame, then
     * fetches that tab's data.
     */
    private void updateSelectTabData(int index) {
        mTabSelectIndex = index;
        //更新样式
        for (int i = 0; i < checkedTabTextViews.size(); i++) {
            updateSelectTab(checkedTabTextViews.get(i), i);
            mTabContentLayout.get(i).setVisibility(mTabSelectIndex == i ? View.VISIBLE : View.GONE);
        }
        swtichTabSendReqeust();

    }

    // 切换tab就去拿对应数据
    private void swtichTabSendReqeust() {
        allUnreadMessage();
        switch (mTabSelectIndex) {
            case ANNOUNCEMENT_TYPE:
                getUserNoticePageList(1);
                break;
            case TO_DO_TYPE:
                queryNeedDealtPageList();
                break;
            case STUDY_TYPE:
                findUserPlanMessageList();
                break;
            case SCHEDULE_TYPE:
                queryActivityByTimeInterval();
                break;
        }
    }

    /**
     * The selected label gets 18sp bold dark text with a 15dp top margin; the others get 16sp
     * normal grey text with 17dp. The drawable tint below reads isChecked(), so it must come after
     * setChecked.
     */
    private void updateSelectTab(AppCompatCheckedTextView appCompatCheckedTextView, int index) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appCompatCheckedTextView.getLayoutParams();
        if (mTabSelectIndex == index) {
            layoutParams.topMargin = DisplayUtil.dip2px(15);
            appCompatCheckedTextView.setChecked(true);
            appCompatCheckedTextView.setTextSize(18);
            appCompatCheckedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            appCompatCheckedTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            layoutParams.topMargin = DisplayUtil.dip2px(17);
            appCompatCheckedTextView.setChecked(false);
            appCompatCheckedTextView.setTextSize(16);
            appCompatCheckedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            appCompatCheckedTextView.setTypeface(Typeface.DEFAULT);
        }
        appCompatCheckedTextView.setLayoutParams(layoutParams);
        //点击tv的drawable变色
        CommonViewUtil.setViewCompoundDrawables(getContext(), appCompatCheckedTextView.isChecked(), mThemeUICorlorPirmary, appCompatCheckedTextView, R.drawable.portal_announcement_tab_selector, Gravity.BOTTOM);
    }

    /**
     * Full load: header, unread counts, banner, the hospital-wide notice strip (queryType 0, two
     * items), the module grid, then the current tab. Unread counts are requested twice because
     * swtichTabSendReqeust requests them again.
     */
    @Override
    protected void initData() {
        updateUserInfoView();
        allUnreadMessage();
        mPresenter.getHomeMainBanner();
        getUserNoticePageList(0);
        findRoleAppModuleUsuallyList();
        swtichTabSendReqeust();
    }

    /**
     * The LoadingTip retry goes through the refresh layout, which in turn calls onRefresh.
     */
    @Override
    public void reload() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Posting to the layout's queue runs initData after the current event has finished.
     * finishRefresh is called as soon as the requests are sent, without waiting for their
     * responses.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                //加载网络数据
                initData();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Starts with an empty list that onHomeMainBannerSucess later replaces. The lifecycle observer
     * ties auto-looping to the fragment's lifecycle, and each image is loaded from the item's file
     * URL.
     */
    private void initBanner() {
        mBanner.setAdapter(new BannerImageAdapter<HomeBannerResponse>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerResponse data, int position, int size) {
                ImageLoaderUtils.display(HomeFragment.this.getContext(), holder.imageView, data.getFileUrl());
            }
        }).isAutoLoop(true).addBannerLifecycleObserver(this).setIndicator(new CoustomRectangleIndicator(getContext()))
                .setOnBannerListener((data, position) -> {
                    //点击事件
                }).isInfiniteLoop();
    }

    /**
     * Adapter for the hospital-wide notice strip; it stays empty until onUserNoticePageSucess
     * supplies data.
     */
    private void initAppNotifyAdapter() {
        mTeachingCenterMesgAdapter = new TeachingCenterMesgAdapter(new ArrayList<>());
        mMesgRv.setAdapter(mTeachingCenterMesgAdapter);
    }

    /**
     * Creates the four tab adapters, each with its own empty-state text, a 150dp empty area and
     * its own footer; the schedule and study adapters are created in their helpers.
     */
    private void initTagdapter() {
        mHomeAnnoumcementAdapter = new HomeAnnoumcementAdapter();
        mAnnoumcementRv1.setAdapter(mHomeAnnoumcementAdapter);
        mHomeAnnoumcementAdapter.setDefaultEmptyView("暂无最新通知");
        mHomeAnnoumcementAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(150), Gravity.CENTER);
        mHomeAnnoumcementAdapter.addFooterView(getFooterView());
        mTodoMattersAdapter = new TodoMattersAdapter();
        mToDoMattersRv2.setAdapter(mTodoMattersAdapter);
        mTodoMattersAdapter.setDefaultEmptyView("暂无待办事项");
        mTodoMattersAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(150), Gravity.CENTER);
        mTodoMattersAdapter.addFooterView(getFooterView());
        initScheduleAdapter();
        initStudyAdapter();
    }

    /**
     * Study tab adapter; unlike the others it is also given the presenter.
     */
    private void initStudyAdapter() {
        mStudyAdapter = new HomeStudyAdapter();
        mStudyRv.setAdapter(mStudyAdapter);
        mStudyAdapter.setPresenter(mPresenter);
        mStudyAdapter.setDefaultEmptyView("暂无学习安排");
        mStudyAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(150), Gravity.CENTER);
        mStudyAdapter.addFooterView(getFooterView());
    }

    /**
     * Schedule rows open a web page built from the base web URL plus the item's interfacePath,
     * with its extras passed through; a null item does nothing.
     */
    private void initScheduleAdapter() {
        mScheduleAdapter = new InformationCourseAdapter();
        mScheduleRv3.setAdapter(mScheduleAdapter);
        mScheduleAdapter.setDefaultEmptyView("暂无日程安排");
        mScheduleAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(150), Gravity.CENTER);
        mScheduleAdapter.addFooterView(getFooterView());
        mScheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                ActivityByTimeIntervalResponse.ActivityInterval activityInterval = (ActivityByTimeIntervalResponse.ActivityInterval) baseQuickAdapter.getItem(i);
                if (activityInterval == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("URL_KEY", Constants.getBaseWebUrl() + activityInterval.getInterfacePath());
                bundle.putString("extras", activityInterval.getExtras());
                StartActivityUtil.startResultActivity(getContext(), TeachingCenterCommonWebActivity.class, bundle);
            }
        });
        initCalendarView();
    }

    /**
     * Moves the selection to today and seeds mSelectedCalendar, mCurrentSelectedTime and the
     * header from it. A month change only relabels the header; a day selection also stores the
     * date, broadcasts it and reloads the schedule; a week change rebroadcasts the current
     * selection.
     */
    private void initCalendarView() {
        mCalendarView.setLastMonthViewSelectDay();
        mCalendarView.updateCurrentDate();
        mCalendarView.setThemeColor(mThemeUICorlorPirmary, mThemeUICorlorPirmary);
        mSelectedCalendar.setYear(mCalendarView.getCurYear());
        mSelectedCalendar.setMonth(mCalendarView.getCurMonth());
        mSelectedCalendar.setDay(mCalendarView.getCurDay());
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                setSelectedCalendar(year, month);
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                mSelectedCalendar = calendar;
                setSelectedCalendar(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth());
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mSelectedCalendar = calendar;
                setSelectedCalendar(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth());
                // The month is used as the library reports it, the same value that
                // setSelectedCalendar prints in the header.
                mCurrentSelectedTime = (calendar.getYear() + "-" + (calendar.getMonth())
                        + "-" + calendar.getDay());
                EvenBusUtil.instance().postEventMesage(new EventMessage("onCalendarSelect", mSelectedCalendar));
                queryActivityByTimeInterval();
            }
        });

        mCalendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<Calendar> weekCalendars) {
                EvenBusUtil.instance().postEventMesage(new EventMessage("onCalendarSelect", mSelectedCalendar));
            }
        });
        mCurrentSelectedTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        setSelectedCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
    }

    /**
     * Header label: the year followed by 年, then the month followed by 月.
     */
    private void setSelectedCalendar(int year, int month) {
        mTvYearMonth.setText(year + "年" + month + "月");
    }

    /**
     * Common modules appear as a vertical grid with four columns; "暂无内容" fills a 120dp empty area.
     */
    void initCommonModulesAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mHomeUserModleAdapter = new HomeUserModleAdapter();
        mRecyclerView.setAdapter(mHomeUserModleAdapter);
        mHomeUserModleAdapter.setDefaultEmptyView("暂无内容");
        mHomeUserModleAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(120), Gravity.CENTER);
    }

    @Override
    public void onAllUnReadMessageCountSucess(HomeUnreadMessageResponse homeUnreadMessageResponse) {
        if (homeUnreadMessageResponse != null) {
            updateMesgView(homeUnreadMessageResponse);
        }
    }

    /**
     * Asks the presenter for the unread counts; the answer arrives in
     * onAllUnReadMessageCountSucess.
     */
    void allUnreadMessage() {
        mPresenter.getAllUnReadMessageCount();
    }

    /**
     * Replaces the banner's initial empty list with the images from the server.
     */
    @Override
    public void onHomeMainBannerSucess(List<HomeBannerResponse> dataTData) {
        mBanner.setDatas(dataTData);
    }

    /**
     * queryType selects both the size and the endpoint: 0 asks for 2 hospital-wide notices for the
     * strip, any other value asks for 5 notices for the announcement tab. The initial pageSize of
     * 2 is overwritten in both branches.
     */
    void getUserNoticePageList(int queryType) {
        int pageSize = 2;
        if (queryType == 0) {
            pageSize = 2;
        } else {
            pageSize = 5;
        }
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageNo", 1);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("source", "");
        paramsMap.put("isQueryMy", false);
        paramsMap.put("queryType", queryType);
        if (queryType == 0) {
            mPresenter.getUserNoticePageList(paramsMap);
        } else {
            mPresenter.getNotWholeHospitalNotice(paramsMap);
        }

    }


    /**
     * Fills the hospital-wide strip. An empty list hides the strip, shows the empty text and greys
     * the jump icon; otherwise the icon turns dark. The strip's touch listener checks the same
     * data, so an empty strip opens nothing.
     */
    @Override
    public void onUserNoticePageSucess(CommonListResponse<UserNoticeResponse> userNoticeResponseCommonListResponse) {
        mTeachingCenterMesgAdapter.setList(userNoticeResponseCommonListResponse.getList());
        if (Collection.isListEmpty(userNoticeResponseCommonListResponse.getList())) {
            mMesgRv.setVisibility(View.GONE);
            mTvMesgEmtpyView.setVisibility(View.VISIBLE);
            CommonViewUtil.setImgTint(mActivity, mImgMesgJumpView, R.color.color_FFCCCCCC);
        } else {
            mMesgRv.setVisibility(View.VISIBLE);
            mTvMesgEmtpyView.setVisibility(View.GONE);
            CommonViewUtil.setImgTint(mActivity, mImgMesgJumpView, R.color.color_FF333333);
        }
    }

    /**
     * Announcement tab: up to 5 notices arrive, at most 4 are shown. Example: 5 > 4 shows the
     * footer and keeps items 0 to 3. A null or empty response hides the footer and shows "暂无通知公告".
     */
    @Override
    public void onNotWholeHospitalNoticeSucess(CommonListResponse<UserNoticeResponse> userNoticeResponseCommonListResponse) {
        if (userNoticeResponseCommonListResponse != null && !Collection.isListEmpty(userNoticeResponseCommonListResponse.getList())) {
            List<UserNoticeResponse> userNoticeResponses = userNoticeResponseCommonListResponse.getList();
            showMoreLayout(mHomeAnnoumcementAdapter, userNoticeResponses.size() > maxNumItem ? View.VISIBLE : View.GONE);
            if (userNoticeResponses.size() > maxNumItem) {
                userNoticeResponses = userNoticeResponses.subList(0, maxNumItem);
            }
            mHomeAnnoumcementAdapter.setList(userNoticeResponses);
        } else {
            showMoreLayout(mHomeAnnoumcementAdapter, View.GONE);
            mHomeAnnoumcementAdapter.setEmptyText("暂无通知公告");
            mHomeAnnoumcementAdapter.setList(null);
        }
    }

    void findRoleAppModuleUsuallyList() {
        mPresenter.findRoleAppModuleUsuallyList();
    }

    /**
     * Once the module count reaches showCount, the first showCount - 1 modules are kept and a "更多"
     * item flagged as more fills the last cell. Example: showCount 8 with 10 modules gives 7 plus
     * "更多"; exactly 8 modules also gives 7 plus "更多". Adding through the subList view inserts into
     * the backing list.
     */
    @Override
    public void onFindRoleAppModuleUsuallyListSucess(CommonlyUserPermissionsResponse commonlyUserPermissionsResponse) {
        if (commonlyUserPermissionsResponse == null || Collection.isListEmpty(commonlyUserPermissionsResponse.getRoleAppModuleList())) {
            mHomeUserModleAdapter.setEmptyText("暂无内容");
            mHomeUserModleAdapter.setList(null);
        } else {
            List<AppModuleDtoResponse> appModuleDtoResponses = commonlyUserPermissionsResponse.getRoleAppModuleList();
            int showCount = commonlyUserPermissionsResponse.getAppModuleShowCount();
            if (appModuleDtoResponses.size() >= showCount) {
                appModuleDtoResponses = appModuleDtoResponses.subList(0, showCount - 1);
                AppModuleDtoResponse appModuleDtoResponse = new AppModuleDtoResponse();
                appModuleDtoResponse.setName("更多");
                appModuleDtoResponse.setMore(true);
                appModuleDtoResponses.add(appModuleDtoResponse);
            }
            mHomeUserModleAdapter.setList(appModuleDtoResponses);
        }
    }

    /**
     * Page 1 with size 4, one more than the to-do cap of 3, so a full page turns on the "more"
     * footer.
     */
    void queryNeedDealtPageList() {
        ConditionsRequest conditionsRequest = new ConditionsRequest();
        conditionsRequest.setRelationStatus("N");//平台未办理
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("startPage", 1);
        paramMap.put("pageSize", 4);
        paramMap.put("conditions", conditionsRequest);
        ((HomePresenter) mPresenter).queryNeedDealtPageList(paramMap);
    }

    /**
     * To-do tab: more than 3 items shows the footer and cuts the list to the first 3; a null or
     * empty response clears the list and shows "暂无待办事项".
     */
    @Override
    public void onQueryNeedDealtPageListSucess(CommonListResponse<ReleaseListTodoResponse> commonListResponse) {
        if (commonListResponse == null || Collection.isListEmpty(commonListResponse.getList())) {
            showMoreLayout(mTodoMattersAdapter, View.GONE);
            mTodoMattersAdapter.setEmptyText("暂无待办事项");
            mTodoMattersAdapter.setList(null);
        } else {
            List<ReleaseListTodoResponse> releaseListTodoResponses = commonListResponse.getList();
            showMoreLayout(mTodoMattersAdapter, releaseListTodoResponses.size() > maxToDoNumItem ? View.VISIBLE : View.GONE);

            if (releaseListTodoResponses.size() > maxToDoNumItem) {
                releaseListTodoResponses = releaseListTodoResponses.subList(0, maxToDoNumItem);
            }
            mTodoMattersAdapter.setList(releaseListTodoResponses);
        }
    }

    /**
     * Queries a single day: start and end are both the selected date, sent as a JSON request body.
     */
    void queryActivityByTimeInterval() {
        //调用获取时间区间安排活动
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("startTime", mCurrentSelectedTime);
        paramMap.put("endTime", mCurrentSelectedTime);
        paramMap.put("queryType", 1);
        mPresenter.queryActivityByTimeInterval(JsonUtils.getRequestBody(paramMap));
    }

    /**
     * Only the first element's pageInfo is read. The list is updated only when the page number is
     * 0 or 1; any other page number leaves the adapter as it was. More than 3 activities shows the
     * footer and keeps 3.
     */
    @Override
    public void onActivityByTimeIntervalSucess(List<ActivityByTimeIntervalResponse> activityByTimeIntervalResponses) {
        if (Collection.isListEmpty(activityByTimeIntervalResponses) || activityByTimeIntervalResponses.get(0) == null || activityByTimeIntervalResponses.get(0).getPageInfo() == null) {
            showMoreLayout(mScheduleAdapter, View.GONE);
            mScheduleAdapter.setEmptyText("暂无日程安排");
            mScheduleAdapter.setList(null);
        } else {
            CommonListResponse<ActivityByTimeIntervalResponse.ActivityInterval> activityIntervalCommonListResponse = activityByTimeIntervalResponses.get(0).getPageInfo();
            if (activityIntervalCommonListResponse.getPageNum() == 0 || activityIntervalCommonListResponse.getPageNum() == 1) {
                if (Collection.isListEmpty(activityIntervalCommonListResponse.getList())) {
                    showMoreLayout(mScheduleAdapter, View.GONE);
                    mScheduleAdapter.setEmptyText("暂无日程安排");
                    mScheduleAdapter.setList(null);
                } else {
                    List<ActivityByTimeIntervalResponse.ActivityInterval> activityIntervals = activityIntervalCommonListResponse.getList();
                    showMoreLayout(mScheduleAdapter, activityIntervals.size() > maxToDoNumItem ? View.VISIBLE : View.GONE);
                    if (activityIntervals.size() > maxToDoNumItem) {
                        activityIntervals = activityIntervals.subList(0, maxToDoNumItem);
                    }
                    mScheduleAdapter.setList(activityIntervals);
                }
            }
        }
    }

    /**
     * Study tab request: page 1, size 5, one more than the study cap of 4.
     */
    void findUserPlanMessageList() {
        mPresenter.findUserPlanMessageList(1, 5);
    }

    /**
     * Study tab: a null or empty response clears the list and shows "暂无学习内容"; above 4 items, the
     * footer shows and the first 4 are kept.
     */
    @Override
    public void onFindUserPlanMessageListSucess(CommonListResponse<StudyMesgResponse> studyMesgResponseCommonListResponse) {
        if (studyMesgResponseCommonListResponse == null || Collection.isListEmpty(studyMesgResponseCommonListResponse.getList())) {
            showMoreLayout(mStudyAdapter, View.GONE);
            mStudyAdapter.setEmptyText("暂无学习内容");
            mStudyAdapter.setList(null);
        } else {
            List<StudyMesgResponse> studyMesgResponses = studyMesgResponseCommonListResponse.getList();
            showMoreLayout(mStudyAdapter, studyMesgResponses.size() > maxNumItem ? View.VISIBLE : View.GONE);

            if (studyMesgResponses.size() > maxNumItem) {
                studyMesgResponses = studyMesgResponses.subList(0, maxNumItem);
            }
            mStudyAdapter.setList(studyMesgResponses);
        }

    }

    @Override
    public void onUpdateUserMessageReadSucess(BaseResponse baseResponse) {
        if (baseResponse != null) {
            baseResponse.isSuccess();
        }
    }

    /**
     * Delivered on the main thread. An identity switch reloads everything through the refresh
     * layout, while the user-info action only redraws the header; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage eventMessage) {
        switch (eventMessage.getAction()) {
            case "switch_user_identity_notice":
                //切换身份，需要刷新数据
                mRefreshLayout.autoRefresh();
                break;
            case "GET_USER_INFO_ACTION%%%%%%":
                updateUserInfoView();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.home_main_fragment_layout;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    /**
     * Each later reveal of the fragment refetches the current tab and the unread counts; the first
     * reveal is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.d("HomeFragment", "fragmentFirstVisable====" + fragmentFirstVisable);
            if (fragmentFirstVisable) {
                //第一次显示就不调用
                fragmentFirstVisable = false;
            } else {
                swtichTabSendReqeust();
            }
        }
        Log.d("HomeFragment", "hidden====" + hidden);
    }

    /**
     * Every resume refetches the selected tab and the unread counts, so returning from a detail
     * screen shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume=============");
        swtichTabSendReqeust();
    }

}
