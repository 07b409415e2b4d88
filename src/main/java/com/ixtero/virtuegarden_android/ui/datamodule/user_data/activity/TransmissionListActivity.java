/*
 * Shows the user's uploads and downloads as two tabbed pages in a pager, with a title-bar button
 * that switches edit mode on and off. initData creates both fragments, attaches them to the pager
 * and the sliding tab strip, and keeps mCurrentPosition in step with the selected page. The
 * right-button handler flips isShowBottomVisable, locks swiping and tab taps while editing, and
 * passes the new state to whichever fragment is current. The handler reads mFragments and
 * mCurrentPosition, so it relies on initData having filled the list.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment.UserDownloadFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment.UserUploadFragment;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 传输列表
 */
public class TransmissionListActivity extends BaseActivity {


    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    /**
     * Filled in initData in the same order as mTitles: index 0 is the upload page and index 1 is
     * the download page. The click handler's casts depend on that order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "我的上传",
            "我的下载"
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        mCommTitleBarView.setViewType(5);
        mCommTitleBarView.setCenterTitle("传输列表");
        mCommTitleBarView.setRightTitle("编辑");
        mCommTitleBarView.setRightTitleColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Swiping starts enabled. The edit toggle turns it off while editing and back on when
        // editing ends.
        mViewPager.setScroll(true);
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View v) {
                // isShowBottomVisable true means edit mode. The right label shows the cancel text
                // while editing and the edit text otherwise.
                if (isShowBottomVisable) {
                    mCommTitleBarView.setRightTitle("编辑");
                    isShowBottomVisable = false;
                } else {
                    mCommTitleBarView.setRightTitle("取消");
                    isShowBottomVisable = true;
                }

                // Tabs are clickable only outside edit mode, so the user cannot switch away from
                // the page whose items are being edited.
                setTabViewClickState(!isShowBottomVisable);

                mViewPager.setScroll(!isShowBottomVisable);

                // The cast is chosen by position: 0 is treated as UserUploadFragment and any other
                // index as UserDownloadFragment, matching the add order in initData.
                Fragment fragment = getFragment(mCurrentPosition);
                if (fragment != null) {
                    if (mCurrentPosition == 0) {
                        UserUploadFragment fragmentUpload = (UserUploadFragment) fragment;
                        fragmentUpload.showBottomViewAnimation(isShowBottomVisable);
                        fragmentUpload.setEidtState(isShowBottomVisable);
                    } else {
                        UserDownloadFragment fragmentUpload = (UserDownloadFragment) fragment;
                        fragmentUpload.showBottomViewAnimation(isShowBottomVisable);
                        fragmentUpload.setEidtState(isShowBottomVisable);
                    }
                }
            }
        });
    }

    /**
     * Starts at 0, the pager's first page, and changes only in onPageSelected.
     */
    private int mCurrentPosition;
    /**
     * True while edit mode is on. It defaults to false, matching the initial edit label.
     */
    boolean isShowBottomVisable;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        mFragments.add(UserUploadFragment.getInstance());
        mFragments.add(UserDownloadFragment.getInstance());

        BaseFragmentLazyPagerAdapter mAdapter = new BaseFragmentLazyPagerAdapter(getSupportFragmentManager(),
                mFragments,
                Arrays.asList(mTitles));

        mViewPager.setAdapter(mAdapter);
        // The limit equals the tab count of two, so both fragments are kept alive and either one
        // can receive the edit-state calls.
        mViewPager.setOffscreenPageLimit(mTitles.length);

        mSlidingTabLayout.setSnapOnTabClick(true);
        // Gives the tab strip the pager, titles and fragments, so a tap on a tab switches the
        // page.
        mSlidingTabLayout.setViewPager(mViewPager, mTitles, this, mFragments);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This fires only when the page changes, so mCurrentPosition stays 0 until the
                // user moves off the first page.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private Fragment getFragment(int position) {
        // Returns the fragment at the given index. ArrayList.get throws if the index is outside
        // 0..1.
        return (mFragments != null) ? mFragments.get(position) : null;
    }

    /**
     * 初始化点击状态
     *
     * @param isEnable
     */
    private void setTabViewClickState(boolean isEnable) {
        // Returns early when the tab strip has no child views yet, leaving no titles to recolour.
        if (mSlidingTabLayout.getChildCount() == 0) return;

        int titleColorId = R.color.color_333333;
        int count = mSlidingTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            // Example: entering edit mode on page 1 (isEnable false) greys tab 0 with
            // color_999999, keeps tab 1 at color_333333, and makes both unclickable. Leaving edit
            // mode restores every tab to color_333333 and makes them clickable.
            if (!isEnable && mCurrentPosition != i) {
                titleColorId = R.color.color_999999;
            } else {
                titleColorId = R.color.color_333333;
            }
            TextView textView = mSlidingTabLayout.getTitleView(i);
            textView.setTextColor(ContextCompat.getColor(this, titleColorId));

            // Clickability is set on the title's parent, the tab container that receives the tap.
            if (textView.getParent() != null)
                ((View) textView.getParent()).setClickable(isEnable);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_title_tablayout_noviewpager;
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
