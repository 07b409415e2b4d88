/*
 * Builds two tab pages, a share list and a report list, each created with its own tab title. Both
 * are placed in a lazy pager adapter, and the sliding tab bar is tied to the same pager.
 * BaseActivity hooks supply the layout and the toolbar and title bar ids, and initData and
 * initPresenter do nothing here.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment.UserReportDataBaseFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.fragment.UserShareDataBaseFragment;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的工单: my share applications and my reports, one tab each.
 */
public class ShareApprovalActivity extends BaseActivity {
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Index i of mFragments is the page of tab i of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * These are the tab labels and also the argument each page fragment is created with. Their
     * order must match the order pages are added to mFragments.
     */
    private final String[] mTitles = {
            "我的分享",
            "我的举报"};

    @Override
    public int getLayoutId() {
        return R.layout.common_title_tablayout_viewpager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setCenterTitle("我的工单");
        // The tab title is passed to each page's getInstance, so reordering mTitles changes which
        // label each page receives.
        mFragments.add(UserShareDataBaseFragment.getInstance(mTitles[0]));
        mFragments.add(UserReportDataBaseFragment.getInstance(mTitles[1]));
        BaseFragmentLazyPagerAdapter adapter = new BaseFragmentLazyPagerAdapter(getSupportFragmentManager(),
                mFragments, Arrays.asList(mTitles));
        mViewPager.setAdapter(adapter);
        // Both pages stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Clicking a tab jumps straight to its page without the scroll animation.
        mSlidingTabLayout.setSnapOnTabClick(true);
        // The tab labels come from mTitles in the same order as mFragments.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles, this, mFragments);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getToolBar() {
        // These are the ids BaseActivity uses to find the toolbar and the title bar views.
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}
