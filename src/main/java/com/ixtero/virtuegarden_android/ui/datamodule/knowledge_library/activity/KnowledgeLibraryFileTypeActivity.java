/*
 * Shows a knowledge-library picker with one tab for each top-level classification fetched from the
 * server, and each tab hosts a KnowledgeLibraryFileTypeFragment. Only an intent whose
 * common_data_type is 0 makes initView call getFistClassify. Its success handler fills
 * listStarPlateResponses and calls setViewPageData, which builds the pager and then
 * registerAllListener. The title bar's right icon opens a FileFilterPopwindow that is built on
 * first use; its result is written into the shared fileFilterRequest, and every added fragment is
 * then refreshed. Fragments read that same request object back through changeFilter, so filter
 * edits reach them without new arguments being passed.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity;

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
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.FileSeacherActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.fragment.KnowledgeLibraryFileTypeFragment;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class KnowledgeLibraryFileTypeActivity extends BaseActivity implements KnowledgeLibraryFileTypeFragment.FragmentListener {
    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    /**
     * These are parallel lists: index i of mFragments is the page whose tab title is titles[i],
     * and setViewPageData only ever appends to both.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Holds the classifications from getFistClassify; each entry's name becomes a tab title and
     * its key becomes that tab fragment's key.
     */
    private List<StarPlateResponse> listStarPlateResponses = new ArrayList<>();

    /**
     * One mutable request shared with every fragment through changeFilter; the filter callback
     * changes its fields in place, so fragments see the new values when they are refreshed.
     */
    public DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest();
    /**
     * Read from the intent extras; getInt yields 0 when the key is absent, and 0 selects the
     * single-selection public-data branch.
     */
    int  common_data_type;
    /**
     * The page that registerAllListener selects first; it is 0 by default.
     */
    int currentPosition;
    PickerLibraryBean pickerLibraryBean;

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
    public void initView(Bundle savedInstanceState) {
        // Without extras nothing is configured, not even the right-icon listener, and no data is
        // loaded.
        if( getIntent().getExtras()==null){
            return;
        }
        common_data_type =  getIntent().getExtras().getInt("common_data_type");

        // Public data, single selection
        if(common_data_type== 0){
            // The picker bean is passed on to every page fragment created in setViewPageData.
            pickerLibraryBean = (PickerLibraryBean) getIntent().getExtras().getSerializable("obj");
            mSeacherLayout.setVisibility(View.GONE);
            // The filter icon starts disabled and hidden; getFistClassify makes it clickable again
            // on a non-empty result but does not change its visibility.
            mCommTitleBarView.getIv_title_right().setClickable(false);
            mCommTitleBarView.setCenterTitle("公共资料(单选)");
            mCommTitleBarView.getIv_title_right().setVisibility(View.GONE);
            getFistClassify();
        }

        // This runs for every type, after the branch above, so the search bar gets its background
        // even when it has been hidden.
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        // A click first switches the icon to its selected drawable; the popup's dismiss listener
        // switches it back.
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                updateFileFilterImgState(true);
                showFileFilterPopwindow();
            }
        });
    }

    /**
     * Builds one tab and one fragment for each classification, in the order the server returned
     * them.
     */
    private void setViewPageData() {
        Iterator<StarPlateResponse> iterator = listStarPlateResponses.iterator();
        while (iterator.hasNext()) {
            StarPlateResponse starPlateResponse = iterator.next();
            // A null or empty name is replaced with "_" on the response object itself, so no tab
            // is left with a blank title.
            if(TextUtils.isEmpty(starPlateResponse.getName())){
                starPlateResponse.setName("_");
            }
            titles.add(starPlateResponse.getName());
            mFragments.add(KnowledgeLibraryFileTypeFragment.getInstance(starPlateResponse.getKey(),pickerLibraryBean));
        }

        BaseFragmentLazyPagerAdapter myPagerAdapter = new BaseFragmentLazyPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(myPagerAdapter);
        // Setting the offscreen limit to the page count keeps every page the pager has created
        // instead of destroying pages that scroll away, so restFragmentData can reach each added
        // fragment.
        mViewPager.setOffscreenPageLimit(titles.size());
        mSlidingTabLayout.setSnapOnTabClick(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Listeners are attached only after the adapter and tab layout are wired, because
        // setCurrentItem needs the adapter in place.
        registerAllListener();
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.seacher_layout})
    public void onClick(View view) {
        // Opens the file search screen for a result, passing the fixed sharedScope_key value A.
        if (view.getId() == R.id.seacher_layout) {
            Bundle bundleObj = new Bundle();
            bundleObj.putString("sharedScope_key", "A");
            StartActivityUtil.startResultActivity(KnowledgeLibraryFileTypeActivity.this, FileSeacherActivity.class,  bundleObj);
        }
    }

    private void registerAllListener() {
        // Selects the starting page and styles its tab directly, because neither listener is
        // registered yet when this first selection happens.
        mViewPager.setCurrentItem(currentPosition);
        updateTabView(currentPosition);

        // Tab clicks and page swipes both go through updateTabView, so the tab styling follows the
        // page however the page changes.
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                updateTabView(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void updateTabView(int i) {
        // Delegates to CommonViewUtil with the selected index and 16 for both of its size
        // arguments.
        CommonViewUtil.setSlidingTabLayoutTextSize(mSlidingTabLayout, i, 16, 16);
    }


    /**
     * Created on first use and reused afterwards, so its listeners and initial selection are set
     * up only once.
     */
    FileFilterPopwindow fileFilterPopwindow;

    private void showFileFilterPopwindow() {
        if (fileFilterPopwindow == null) {
            List<DataMoudleFileFilterBean> datas = DataMoudleFileFilterHelper.getFileTypeFilterData();
            // The preselection comes from the helper's one-argument overload; the folder-content
            // screen also passes AppHelper's stored selection.
            Set<DataMoudleFileFilterBean> selected = DataMoudleFileFilterHelper.getSelectedFilterData(datas);
            fileFilterPopwindow = new FileFilterPopwindow(this, datas,selected);
            // Offsets the popup's mask by the title bar's height.
            fileFilterPopwindow.setMaskOffsetY(mCommTitleBarView.getHeight());
            fileFilterPopwindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateFileFilterImgState(false);
                }
            });
            fileFilterPopwindow.setResultCallBack(new FileFilterPopwindow.ResultCallBack() {
                @Override
                public void onResultCallBack(boolean isQuery, Set<DataMoudleFileFilterBean> result) {
                    // Stores the chosen set in the AppHelper singleton before it is applied to the
                    // request.
                    AppHelper.getInstance().setDataMoudleFilterSet(result);
                    Iterator<DataMoudleFileFilterBean> iterator = result.iterator();
                    while (iterator.hasNext()) {
                        DataMoudleFileFilterBean next = iterator.next();
                        switch (next.getTitle()){
                            case "文件类型":
                                fileFilterRequest.setFileType(next.getDataType());
                                break;
                            case "来源":
                                fileFilterRequest.setSharedScope(next.getDataType());
                                break;
                            case "版权类型":
                                fileFilterRequest.setClassificationId(next.getDataType());
                                break;
                        }
                    }
                    // The refresh runs only after every field is set, so each fragment reloads
                    // once with the complete filter.
                    restFragmentData();
                }
            });
        }
        fileFilterPopwindow.showPopupWindow(mCommTitleBarView);
    }

    private void updateFileFilterImgState(boolean isSelected) {
        int resid = isSelected ? R.drawable.datamoudle_file_type_shaixuan_seleted : R.drawable.datamoudle_file_type_shaixuan;
        mCommTitleBarView.setRightImgResId(resid);
    }

    private void restFragmentData() {
        // There is nothing to refresh before the classifications have loaded.
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        Iterator<Fragment> iterator = mFragments.iterator();
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            // Only fragments attached to the activity are refreshed; the cast holds because
            // setViewPageData adds nothing but KnowledgeLibraryFileTypeFragment instances.
            if (fragment!=null&&fragment.isAdded()) {
                KnowledgeLibraryFileTypeFragment dataMoudleFileTypeFragment = (KnowledgeLibraryFileTypeFragment) fragment;
                dataMoudleFileTypeFragment.onRefresh();
            }
        }
    }

    /**
     * Fetches the top-level classifications from the base URL plus the classify path; the response
     * decides whether tabs or the empty state are shown.
     */
    void getFistClassify(){
        ApiManager.getInstance().getDataMoudleService()
                .getMogamiClassify(Constants.getBaseUrl() +Constants.DataMoudle.MOGAMIC_CLASSIFY_URL)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<List<StarPlateResponse>>(mContext, false) {
                    @Override
                    protected void _onNext(List<StarPlateResponse> response) {
                        // The search bar is hidden on every successful response, whether the list
                        // is empty or not.
                        mSeacherLayout.setVisibility(View.GONE);
                        if(response==null||response.size()==0){
                            // An empty or null list greys out and disables the filter icon and
                            // shows the empty state instead of tabs.
                            mCommTitleBarView.getIv_title_right().setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                            mCommTitleBarView.getIv_title_right().setClickable(false);
                            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        }else{
                            mCommTitleBarView.getIv_title_right().setClickable(true);
                            // The response is appended to the existing list, and setViewPageData
                            // then turns the whole list into tabs.
                            listStarPlateResponses.addAll(response);
                            setViewPageData();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the error state is shown, and the filter icon keeps the
                        // unclickable state it was given in initView.
                        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                });
    }
    @Override
    public DataMoudleFileFilterRequest changeFilter() {
        return fileFilterRequest;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This and the two overrides below forward saved state, activity results and destruction
        // to UMShareAPI, so its share flows tied to this activity get these events and are
        // released with it.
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
