/*
 * Builds the portal home screen from three presenter-driven sections: a looping image banner, a
 * two-tab list of latest releases or announcements, and a photo grid. initView configures the
 * widgets and styles tab 0 without fetching, then initData issues the first requests. The
 * presenter reports back through the onIndex…Sucess callbacks, which fill the adapters.
 * mTabSelecteIndex is shared state: it decides which list is requested, which empty text is shown,
 * and which type is passed when an item or the "more" link is opened. Pull-to-refresh and the
 * loading tip's reload both rerun initData.
 */
package com.ixtero.virtuegarden_android.ui.portal.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.portal.AnnoumcementAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.portal.PortalPhotoAdapter;
import com.ixtero.virtuegarden_android.control.model.portal.LatestReleaseResponse;
import com.ixtero.virtuegarden_android.control.model.portal.PortalBannerResponse;
import com.ixtero.virtuegarden_android.mvp.portal.contract.PortalMainContract;
import com.ixtero.virtuegarden_android.mvp.portal.model.PortalMainModel;
import com.ixtero.virtuegarden_android.mvp.portal.presenter.PortalMainPresenter;
import com.ixtero.virtuegarden_android.ui.portal.activity.AnnoumcementActivity;
import com.ixtero.virtuegarden_android.ui.portal.activity.TeachingDynamicDetailsWebActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门户主页面
 */

public class PortalMainFragment extends BaseFragment<PortalMainPresenter, PortalMainModel> implements OnRefreshListener, LoadingTip.onReloadListener, PortalMainContract.View {

    private boolean isInit;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.annoumcement_rv)
    RecyclerView mAnnoumcementRv;
    @BindView(R.id.tv_latest_release)
    AppCompatCheckedTextView mTvLatestRelease;
    @BindView(R.id.tv_announcement)
    AppCompatCheckedTextView mTvAnnouncement;
    @BindView(R.id.ll_annoumcement_more)
    LinearLayout mLlAnnoumcementMore;
    PortalPhotoAdapter mPortalPhotoAdapter;
    AnnoumcementAdapter mAnnoumcementAdapter;
    /**
     * Row cap for the tab list. Requests ask for 5 items, one more than this, so a 5-item reply
     * shows the "more" link and is cut to 4 rows.
     */
    int maxAnnoumcementNum = 4;
    /**
     * 0 selects the latest-release tab and 1 the announcement tab; any other value is treated as
     * the announcement tab by the ternaries below.
     */
    int mTabSelecteIndex;

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; this has to happen before initData calls
        // any presenter method.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(View rootView, ViewGroup mViewGroupContent, Bundle savedInstanceState) {
        // Registers this fragment as the refresh listener, so a pull runs onRefresh.
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, true, false, this, null);
        CommonViewUtil.setNestedScrollViewRecyclerView(mRecyclerView, mAnnoumcementRv);
        CommonViewUtil.initRecyclerGridLayoutManager(getContext(), mRecyclerView, 1, 2);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mAnnoumcementRv);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();
        initBanner();
        // The banner, list and grid adapters are attached here with empty data; the presenter
        // callbacks fill them later.
        initAnnouncement();
        initPortalPhoto();
    }

    @OnClick({R.id.tv_latest_release, R.id.tv_announcement, R.id.ll_annoumcement_more})
    public void onClick(View view) {
        // Tab clicks restyle the tabs and fetch the list for the new tab; the "more" link opens
        // the full list for whichever tab is current.
        switch (view.getId()) {
            case R.id.tv_latest_release:
                updateAnnouncementStata(0, false);
                break;
            case R.id.tv_announcement:
                updateAnnouncementStata(1, false);
                break;
            case R.id.ll_annoumcement_more:
                Bundle bundle = new Bundle();
                // The "type" and "type_title" values follow mTabSelecteIndex, so the full list
                // always matches the tab the user is looking at.
                bundle.putString("type", mTabSelecteIndex == 0 ? "latest_release" : "announcement");
                bundle.putString("type_title", mTabSelecteIndex == 0 ? "最新发布" : "通知公告");
                StartActivityUtil.startActivity(getContext(), AnnoumcementActivity.class, bundle);
                break;
        }
    }


    private void initBanner() {
        // The banner starts with an empty list; onIndexImageListSucess supplies its data, and each
        // item loads its file URL into the holder's image view.
        mBanner.setAdapter(new BannerImageAdapter<PortalBannerResponse>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, PortalBannerResponse data, int position, int size) {
                ImageLoaderUtils.display(getContext(), holder.imageView, data.getFileUrl());
            }
        })
                .isAutoLoop(true)
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext())).setOnBannerListener((data, position) -> {

                }).isInfiniteLoop();
    }


    /**
     * 创建通知公告
     */
    private void initAnnouncement() {
        mAnnoumcementAdapter = new AnnoumcementAdapter();
        mAnnoumcementRv.setAdapter(mAnnoumcementAdapter);
        // Starts with the tab-0 empty text; onIndexNewListSucess swaps it to match the current tab
        // when a reply is empty.
        mAnnoumcementAdapter.setDefaultEmptyView("暂无最新发布");
        mAnnoumcementAdapter.setEmptyTextParams(-1, DisplayUtil.dip2px(70));
        mAnnoumcementAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail page with the item's key and title. The type is
                // "latest_release" on tab 0 and "hospital_light_shadow" on tab 1.
                LatestReleaseResponse latestReleaseResponse = (LatestReleaseResponse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("key", latestReleaseResponse.getKey());
                bundle.putString("title", latestReleaseResponse.getTitle());
                if (mTabSelecteIndex == 0) {
                    bundle.putString("type", "latest_release");
                } else {
                    bundle.putString("type", "hospital_light_shadow");
                }
                StartActivityUtil.startActivity(getContext(), TeachingDynamicDetailsWebActivity.class, bundle);
            }
        });
        // Passes isInit true so only the tab styling is applied here; initData makes the first
        // request, which avoids fetching twice at startup.
        updateAnnouncementStata(0, true);
    }

    /**
     * The selected tab gets 18sp bold text in color_333333, the other gets 16sp regular text in
     * color_666666. For example, tabIndex 1 makes the announcement tab bold and, when isInit is
     * false, requests the announcement list.
     */
    private void updateAnnouncementStata(int tabIndex, boolean isInit) {
        mTabSelecteIndex = tabIndex;
        mTvLatestRelease.setChecked(tabIndex == 0);
        mTvLatestRelease.setTextSize(tabIndex == 0 ? 18 : 16);
        mTvLatestRelease.setTextColor(ContextCompat.getColor(getContext(), tabIndex == 0 ? R.color.color_333333 : R.color.color_666666));
        mTvLatestRelease.setTypeface(tabIndex == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        mTvAnnouncement.setChecked(tabIndex == 1);
        mTvAnnouncement.setTextSize(tabIndex == 1 ? 18 : 16);
        mTvAnnouncement.setTextColor(ContextCompat.getColor(getContext(), tabIndex == 1 ? R.color.color_333333 : R.color.color_666666));
        mTvAnnouncement.setTypeface(tabIndex == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        if (!isInit) {
            getAnnouncementAndNewList();
        }
    }


    private void initPortalPhoto() {
        mPortalPhotoAdapter = new PortalPhotoAdapter();
        mRecyclerView.setAdapter(mPortalPhotoAdapter);
        mPortalPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Photo grid items always open the detail page with type "hospital_light_shadow",
                // whichever tab is selected.
                LatestReleaseResponse latestReleaseResponse = (LatestReleaseResponse) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("type", "hospital_light_shadow");
                bundle.putString("key", latestReleaseResponse.getKey());
                bundle.putString("title", latestReleaseResponse.getTitle());
                StartActivityUtil.startActivity(getContext(), TeachingDynamicDetailsWebActivity.class, bundle);
            }
        });
    }


    /**
     * 获取首页通知公告
     * 首页新发布内容
     */
    private void getAnnouncementAndNewList() {
        Map<String, Object> map = new HashMap<>();
        // A page size of 5 is one more than maxAnnoumcementNum, so the reply's size shows whether
        // more items exist than are displayed.
        map.put("pageSize", 5);
        // Tab 0 asks getIndexNewList for columnType 1, and tab 1 asks getAnnouncement for type
        // "A".
        if (mTabSelecteIndex == 0) {
            map.put("columnType", 1);
            mPresenter.getIndexNewList(map);
        } else {
            map.put("type", "A");
            mPresenter.getAnnouncement(map);
        }
    }

    @Override
    protected void initData() {
        // Issues three requests: banner images, the list for the current tab, and up to 8 type "B"
        // content images for the photo grid.
        mPresenter.getIndexImageList();
        getAnnouncementAndNewList();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "B");
        map.put("pageSize", 8);
        mPresenter.getIndexContentImages(map);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.portal_main_fragment_layout;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posting defers the reload to the layout's message queue. finishRefresh runs right after
        // the requests are issued, not when their replies arrive.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                initData();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onIndexImageListSucess(List<PortalBannerResponse> portalBannerResponses) {
        // Only the banner reply clears the loading tip, so the tip finishes whether or not the
        // other requests have returned.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (Collection.isListNotEmpty(portalBannerResponses)) {
            mBanner.setDatas(portalBannerResponses);
        } else {
            // An empty or null reply sets an empty list, which clears any banner images left from
            // an earlier load.
            mBanner.setDatas(new ArrayList<>());
        }
    }

    @Override
    public void onIndexNewListSucess(List<LatestReleaseResponse> latestReleaseResponses) {
        if (Collection.isListNotEmpty(latestReleaseResponses)) {
            // Worked example: a reply with 5 items shows the link and keeps the first 4; a reply
            // with 3 items hides the link and shows all 3.
            mLlAnnoumcementMore.setVisibility(latestReleaseResponses.size() > maxAnnoumcementNum ? View.VISIBLE : View.GONE);
            if (latestReleaseResponses.size() > maxAnnoumcementNum) {
                // subList returns a view of the first four entries of the reply list.
                latestReleaseResponses = latestReleaseResponses.subList(0, maxAnnoumcementNum);
            }
        } else {
            // An empty reply picks the empty text by tab and hides the link; the reply itself is
            // still handed to setList below.
            mAnnoumcementAdapter.setEmptyText(mTabSelecteIndex == 0 ? "暂无最新发布" : "暂无通知公告");
            mLlAnnoumcementMore.setVisibility(View.GONE);
        }
        mAnnoumcementAdapter.setList(latestReleaseResponses);
    }


    @Override
    public void onIndexContentImageSucess(List<LatestReleaseResponse> latestReleaseResponses) {
        mPortalPhotoAdapter.setList(latestReleaseResponses);
    }

    @Override
    public void reload() {
        // Starts the refresh animation, which leads to onRefresh and reruns initData.
        mRefreshLayout.autoRefresh();
    }
}
