/*
 * Shows two swipeable tabs, one per entry of the titles array, each backed by its own
 * TeachingCenterUntreatedFragment created with that title. initView builds the fragments in title
 * order, hands fragments and titles to a lazy pager adapter and links the tab strip to the pager.
 * Tabs and pages are matched by index, so the fragment list and the title array must keep the same
 * length and order.
 */
package com.ixtero.virtuegarden_android.ui.teaching_center.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeachingCenterUntreatedFragment;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class AgrentEventListActivity extends BaseActivity {
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout ;
    @BindView(R.id.viewpager)
    ViewPager mViewPager ;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
        "未处理",
        "已处理"};

    @Override
    public int getLayoutId() {
        return R.layout.common_title_tablayout_viewpager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        for (String title :mTitles)
        {
            mFragments.add(TeachingCenterUntreatedFragment.getInstance(title));
        }
        BaseFragmentLazyPagerAdapter adapter = new BaseFragmentLazyPagerAdapter(getSupportFragmentManager(),
                mFragments, Arrays.asList(mTitles));
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count, two here, so both pages stay alive when switching tabs
        // instead of being torn down and rebuilt.
        mViewPager .setOffscreenPageLimit(mTitles.length);
        mSlidingTabLayout.setSnapOnTabClick(true);
        mSlidingTabLayout.setViewPager(mViewPager, mTitles,this,mFragments);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenter() {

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
