/*
 * Shows file categories as swipeable tabs, one list fragment per category, with a search bar and a
 * file filter popup. The extra common_data_type picks where the tabs come from. With 0, it takes a
 * passed list prefixed with a "全部" entry and opens on the tab matching a passed item. With 1, it
 * fetches sub-categories of the passed item from the server. Both paths end in setViewPageData,
 * which builds titles and fragments and then registers the tab listeners. Choices made in the
 * filter popup are written into fileFilterRequest, which changeFilter hands out, and every added
 * fragment is then refreshed.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.FileSeacherActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.DataMoudleFileTypeFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.FileFilterPopwindow;
import com.umeng.socialize.UMShareAPI;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class DataMoudleFileTypeActivity extends BaseActivity implements DataMoudleFileTypeFragment.FragmentListener {

    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;

    /**
     * A single filter object, returned by changeFilter and edited in place by the popup callback.
     */
    public DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest(); //文件筛选条件 版权类型，文件类型，文件来源
    /**
     * Kept parallel to titles: index i holds the fragment for titles.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Tab to open first. It stays 0 unless the type-0 lookup finds a match.
     */
    int currentPosition;
    /**
     * Categories in tab order; each becomes one title and one fragment.
     */
    private List<StarPlateResponse> listStarPlateResponses = new ArrayList<>();
    StarPlateResponse starPlateResponse;
    int common_data_type; //0：使用传入的分类列表；1：请求二级分类

    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_file_type_activity;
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
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle bundle) {
        // Without extras nothing is set up: no tabs, no search styling and no filter listener.
        if (getIntent().getExtras() == null) return;
        common_data_type = getIntent().getExtras().getInt("common_data_type");
        if (common_data_type == 0) {
            StarPlateResponse starPlateResponse_all = new StarPlateResponse();
            starPlateResponse_all.setName("全部");
            // Prepended at index 0, so the passed categories start at tab 1.
            listStarPlateResponses.add(0, starPlateResponse_all);
            List<StarPlateResponse> local_list = (List<StarPlateResponse>) getIntent().getExtras().getSerializable("common_data");
            starPlateResponse = (StarPlateResponse) getIntent().getExtras().getSerializable("item_key");
            listStarPlateResponses.addAll(local_list);
            // Opens on the first entry whose topKey equals the passed item's. With no match,
            // currentPosition stays 0, the "全部" tab.
            for (int i = 0; i < listStarPlateResponses.size(); i++) {
                if (starPlateResponse.getTopKey().equals(listStarPlateResponses.get(i).getTopKey())) {
                    currentPosition = i;
                    break;
                }
            }
            setViewPageData();
        } else if (common_data_type == 1) {
            // Type 1 hides the search bar and disables the filter icon until getSecondClassify
            // knows whether any sub-categories exist.
            mSeacherLayout.setVisibility(View.GONE);
            mCommTitleBarView.getIv_title_right().setClickable(false);
            starPlateResponse = (StarPlateResponse) getIntent().getExtras().getSerializable("item_key");
            mCommTitleBarView.setCenterTitle(starPlateResponse.getName());
            getSecondClassify();
        }

         // The background is applied on both paths, whether or not the bar is visible.
         mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        // The filter icon switches to its selected image before the popup opens; the popup's
        // dismiss listener switches it back.
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                updateFileFilterImgState(true);
                showFileFilterPopwindow();
            }
        });
    }

    @OnClick({R.id.seacher_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.seacher_layout:
                Bundle bundle = new Bundle();
                // Search always opens with scope "A", regardless of the source chosen in the
                // filter.
                bundle.putString("sharedScope_key","A"); //去搜索页面
                StartActivityUtil.startResultActivity(DataMoudleFileTypeActivity.this, FileSeacherActivity.class,bundle);
                break;
        }
    }

    private void setViewPageData(){
        for (StarPlateResponse response : listStarPlateResponses) {//名称为空时以 _ 作为标题
            if (TextUtils.isEmpty(response.getName())) {
                response.setName("_");
            }
            titles.add(response.getName());
            // Each fragment receives only its category key.
            mFragments.add(DataMoudleFileTypeFragment.getInstance(response.getKey()));
        }

        BaseFragmentLazyPagerAdapter adapter = new BaseFragmentLazyPagerAdapter(
                getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(adapter);
        // Keeps every page alive, so restFragmentData can reach each fragment the adapter has
        // added.
        mViewPager.setOffscreenPageLimit(titles.size());
        mSlidingTabLayout.setSnapOnTabClick(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Listeners are registered only after the adapter is attached, so that setCurrentItem can
        // select currentPosition.
        registerAllListener();
    }

    @Override
    public void initData() {


    }

    private void registerAllListener() {
        // Selects the start tab and styles its text before the listeners are attached. After that,
        // tab taps and swipes both restyle; reselecting a tab does nothing.
        mViewPager.setCurrentItem(currentPosition);
        updateTabView(currentPosition);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                updateTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updateTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTabView(int currentTab) {
		CommonViewUtil.setSlidingTabLayoutTextSize(mSlidingTabLayout,currentTab,16,16);
    }
    FileFilterPopwindow fileFilterPopwindow;
    private void showFileFilterPopwindow() {

        // The popup is built once, with the filter options and the current selection, and then
        // reused, so later openings keep the popup's own state.
        if (fileFilterPopwindow == null) {
            List<DataMoudleFileFilterBean> fileFilterBeanList = DataMoudleFileFilterHelper.getFileTypeFilterData();
            Set<DataMoudleFileFilterBean> selectedSet = DataMoudleFileFilterHelper.getSelectedFilterData(fileFilterBeanList);
            fileFilterPopwindow = new FileFilterPopwindow(this, fileFilterBeanList, selectedSet);
            // Offsets the popup's mask by the title bar height, read when the popup is first
            // built.
            fileFilterPopwindow.setMaskOffsetY(mCommTitleBarView.getHeight());
            fileFilterPopwindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateFileFilterImgState(false);
                }
            });
            fileFilterPopwindow.setResultCallBack(new FileFilterPopwindow.ResultCallBack() {
                @Override
                public void onResultCallBack(boolean isReset, Set<DataMoudleFileFilterBean> fileFilterBeanSet) {

                    // The selection is saved app-wide before being applied.
                    AppHelper.getInstance().setDataMoudleFilterSet(fileFilterBeanSet);

                    // Each selected bean is routed by its group title into one request field.
                    // Beans with any other title are ignored, and a group missing from the set
                    // leaves its earlier field value in place.
                    for (DataMoudleFileFilterBean bean : fileFilterBeanSet) {
                        switch (bean.getTitle()) {
                            case "文件类型":
                                fileFilterRequest.setFileType(bean.getDataType());
                                break;
                            case "来源":
                                fileFilterRequest.setSharedScope(bean.getDataType());
                                break;
                            case "版权类型":
                                fileFilterRequest.setClassificationId(bean.getDataType());
                                break;
                        }
                    }
                    // New filters take effect by refreshing every added fragment.
                    restFragmentData();
                }
            });
        }
        fileFilterPopwindow.showPopupWindow(mCommTitleBarView);
    }


    private void updateFileFilterImgState(boolean isShow) {
        mCommTitleBarView.setRightImgResId(isShow ? R.drawable.datamoudle_file_type_shaixuan_seleted : R.drawable.datamoudle_file_type_shaixuan);
    }

    /*
     筛选条件变化后刷新已添加的fragment数据
     */
    private void restFragmentData() {
        // An empty fragment list, as before getSecondClassify returns, means there is nothing to
        // refresh.
        if (mFragments == null || mFragments.size() == 0) return;
        for (Fragment fragment : mFragments) {
            // Skips fragments not yet added. The cast holds because setViewPageData only creates
            // DataMoudleFileTypeFragment pages.
            if (fragment != null && fragment.isAdded()) {
                ((DataMoudleFileTypeFragment) fragment).onRefresh();
            }
        }
    }

    void getSecondClassify() {
        // Fetches sub-categories for the passed item's key. The subscription is added to
        // mRxManager.
        mRxManager.add(ApiManager.getInstance().getDataMoudleService().getSecondClassify(Constants.getBaseUrl() + Constants.DataMoudle.GET_SECOND_CLASSIFY_URL, starPlateResponse.getKey())
                .compose(RxHelper.<List<StarPlateResponse>>handleResult())
                .subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext, false) {

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(List<StarPlateResponse> response) {
                        // The loading tip is cleared first, then set to empty when no
                        // sub-categories come back.
                        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        if (response == null || response.size() == 0) {
                            // With no sub-categories, the filter icon is greyed and stays
                            // unclickable, the search bar stays hidden, and no tabs are built.
                            mCommTitleBarView.getIv_title_right().setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                            mCommTitleBarView.getIv_title_right().setClickable(false);
                            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        } else {
                            mSeacherLayout.setVisibility(View.VISIBLE);
                            mCommTitleBarView.getIv_title_right().setClickable(true);
                            // Sub-categories are used as they are, with no "全部" tab, and the pager
                            // opens on index 0.
                            listStarPlateResponses.addAll(response);
                            setViewPageData();
                        }
                    }
                }));
    }

    @Override
    public DataMoudleFileFilterRequest changeFilter() {
        return fileFilterRequest;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved state, activity results and the final release are forwarded to UMShareAPI for this
        // activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
