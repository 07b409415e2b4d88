/*
 * Shows a calendar and a paged list of the activities on the selected day. Picking a day stores it
 * as a date string, broadcasts the day on the event bus, shows the loading tip and starts a
 * refresh. The refresh path is onRefresh, then setRefreshData, then initData, then the presenter,
 * then onActivityByTimeIntervalSucess. A first page replaces the list and any later page is
 * appended. Load-more raises page by one until the stored page info reports the last page. The
 * fields page and commonListResponse are shared by the request side and the response side.
 */
package com.ixtero.virtuegarden_android.ui.home.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.home.InformationCourseAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.home.main.ActivityByTimeIntervalResponse;
import com.ixtero.virtuegarden_android.mvp.home.contract.WholeHospitalContract;
import com.ixtero.virtuegarden_android.mvp.home.model.WholeHospitalModel;
import com.ixtero.virtuegarden_android.mvp.home.presenter.WholeHospitalPresenter;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc  全院班表页面
 */
public class WholeHospitalActivity extends BaseActivity<WholeHospitalPresenter, WholeHospitalModel> implements WholeHospitalContract.View,
        OnRefreshListener, OnLoadMoreListener, LoadingTip.onReloadListener {

    /**
     * Day sent as both startTime and endTime. It comes from the launch intent, from the current
     * date, or from a calendar tap. Taps build it unpadded, as year-month-day.
     */
    String mCurrentSelectedTime;
    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    AppCompatTextView mTvYearMonth;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    InformationCourseAdapter mAdapter;
    /**
     * Day that is broadcast on week changes. It starts as today, so a broadcast has a date even
     * before any tap.
     */
    Calendar mSelectedCalendar = new Calendar();

    /**
     * 目前查询的类型
     */
    int mCurrentQueryType = 1;
    /**
     * Page sent as startPage, counted from 1. A refresh sets it back to 1 and load-more adds one.
     */
    int page = 1;
    /**
     * Page info of the last non-empty response. It decides replace versus append and the
     * end-of-data check. While it is null, load-more sends no request.
     */
    CommonListResponse commonListResponse;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which initData uses to send the request.
        mPresenter.setVM(this, mModel);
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
    public void initView(Bundle saveInstanceState) {
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        //初始化loadingView
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        //初始化刷新控件
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        // 设置日历控件的主题颜色
        mCalendarView.setThemeColor(mThemeUICorlorPirmary, mThemeUICorlorPirmary);
        // 设置日历控件上一次的选择日期
        mCalendarView.setLastMonthViewSelectDay();
        // 更新当前日期
        mCalendarView.updateCurrentDate();
        // Seeds the selection with the calendar's current date.
        mSelectedCalendar.setYear(mCalendarView.getCurYear());
        mSelectedCalendar.setMonth(mCalendarView.getCurMonth());
        mSelectedCalendar.setDay(mCalendarView.getCurDay());
        // 设置月视图，月份滑动改变的监听函数
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // A month swipe only rewrites the header. The selected day and the list stay as
                // they were.
                setSelectedCalendar(year, month);
            }
        });

        // 设置日期点击的监听函数
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                // Stores the day and updates the header, but leaves mCurrentSelectedTime and the
                // list unchanged, so no request follows.
                mSelectedCalendar = calendar;
                setSelectedCalendar(calendar.getYear(), calendar.getMonth());

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mSelectedCalendar = calendar;
                setSelectedCalendar(calendar.getYear(), calendar.getMonth());
                // Example: month 3 and day 5 come out as "-3-5" after the year, with no zero
                // padding.
                mCurrentSelectedTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                // 每选择一天，请长请求当天全部的排班信息
                EvenBusUtil.instance().postEventMesage(new EventMessage("onCalendarSelect", calendar));
                // autoRefresh leads to onRefresh, which sets page back to 1 and sends the request
                // for this day.
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                mRefreshLayout.autoRefresh();
            }
        });
        // Broadcasts the stored selection under the same event key as a tap, so listeners get the
        // same day after a week swipe.
        mCalendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<Calendar> weekCalendars) {
                // 周切换时广播当前选中的日期
                EvenBusUtil.instance().postEventMesage(new EventMessage("onCalendarSelect", mSelectedCalendar));
            }
        });

        // When launched with a preset day, the header text comes from the separate
        // current_year_month extra. The day string is split on "-" and needs three numeric parts;
        // fewer parts or non-digits throw during parsing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("currentSelectedTime"))) {
            mTvYearMonth.setText(getIntent().getStringExtra("current_year_month"));
            mCurrentSelectedTime = getIntent().getStringExtra("currentSelectedTime");
            String mTimes[] = mCurrentSelectedTime.split("-");
            mSelectedCalendar.setYear(Integer.parseInt(mTimes[0]));
            mSelectedCalendar.setMonth(Integer.parseInt(mTimes[1]));
            mSelectedCalendar.setDay(Integer.parseInt(mTimes[2]));
            mCalendarView.scrollToCalendar(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth(), mSelectedCalendar.getDay());
            // 广播传入的选中日期
            EvenBusUtil.instance().postEventMesage(new EventMessage("onCalendarSelect", mSelectedCalendar));
        } else {
            // Without a preset day, the header shows the current month and the request date comes
            // from TimeUtil's year-month-day format.
            setSelectedCalendar(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
            //初始化营运当前时间
            mCurrentSelectedTime = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        }

        mAdapter = new InformationCourseAdapter();
        mAdapter.setMoreWHoleHospitalStatus(true);
        mAdapter.setShowAllList(true);
        mRecyclerView.setAdapter(mAdapter);
        // 设置item 点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The null check covers a position that has no item.
                ActivityByTimeIntervalResponse.ActivityInterval mInfo = (ActivityByTimeIntervalResponse.ActivityInterval) baseQuickAdapter.getItem(position);
                if (mInfo == null) {
                    return;
                }
                Bundle mBundle = new Bundle();
                // The page URL is the base web URL followed by the item's interface path. The
                // item's extras are passed on unchanged.
                mBundle.putString("URL_KEY", Constants.getBaseWebUrl() + mInfo.getInterfacePath());
                mBundle.putString("extras", mInfo.getExtras());
                StartActivityUtil.startResultActivity(mContext, TeachingCenterCommonWebActivity.class, mBundle);
            }
        });

        // 筛选
        mSeacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                mIntent.putExtra("currentSelectedTime", mCurrentSelectedTime);
            }
        });
    }

    private void setSelectedCalendar(int year, int month) {
        // Header text is the year, then 年, then the month, then 月.
        mTvYearMonth.setText(year + "年" + month + "月");
    }

    @Override
    public void initData() {
        // Sends one page, of fixed size 20, for a single day. The result returns through
        // onActivityByTimeIntervalSucess.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("startTime", mCurrentSelectedTime);
        mMap.put("endTime", mCurrentSelectedTime);
        mMap.put("queryType", mCurrentQueryType);
        mMap.put("startPage", page);
        mMap.put("pageSize", 20);
        mPresenter.queryActivityByTimeInterval(JsonUtils.getRequestBody(mMap));
    }

    @Override
    public void onActivityByTimeIntervalSucess(List<ActivityByTimeIntervalResponse> listData) {
        // With no data, this clears the list, shows the empty tip and stops both spinners.
        // commonListResponse keeps its earlier value, so a later load-more still checks the
        // previous page info.
        if (Collection.isListEmpty(listData) || listData.get(0) == null) {
            mAdapter.setList(new ArrayList<>());
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Only the first element's page info is used.
        commonListResponse = listData.get(0).getPageInfo();
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        // Page number 0 or 1 counts as a first page and replaces the list; for example page 3 is
        // appended instead. An empty first page also switches the tip to empty.
        if (commonListResponse.getPageNum() == 0 || commonListResponse.getPageNum() == 1) {
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
            mAdapter.setList(commonListResponse.getList());
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(commonListResponse.getList());
            // An appended empty page shows the no-more-data footer; otherwise the spinner just
            // stops.
            if (Collection.isListEmpty(commonListResponse.getList())) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }

    }

    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        // Runs on the layout's message queue. onRefresh and onLoadMore also post, so the work runs
        // two posts after the gesture.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // If load-more fires before any non-empty response, the spinner stops and no
                // request is sent.
                if (commonListResponse == null && !isRefresh) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    initData();
                } else {
                    // Stops when the server's page number equals its page count; for example page
                    // 5 of 5 ends loading. Otherwise the local page goes from, say, 2 to 3 and the
                    // next page is requested.
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    page++;
                    initData();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Defers load-more to the layout's queue.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Defers refresh to the layout's queue.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }


    @Override
    public void reload() {
        // Retrying from the loading tip goes through the normal refresh path, which starts again
        // at page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound by the matching _ViewBinding class.
        return R.layout.home_information_whole_hospital_activity;
    }

}
