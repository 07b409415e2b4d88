/*
 * Shows the user's own data as tabbed pages in a ViewPager, and adds an edit mode whose bottom bar
 * moves, downloads or deletes the files picked in the shared selection map held by AppHelper. The
 * title's right button toggles isEdit. Leaving edit mode clears that map, and every toggle swaps
 * the host activity's bottom navigation for this bar and passes the flag on to each file-type
 * child page. For a move or a delete, getFileKeys joins the selected keys and records the chosen
 * files in delteListKeys before the presenter request is sent. The success callbacks then unselect
 * those files and tell the child pages to drop or redraw rows. A download queues every selected
 * file with the downloader and clears the selection at once.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.PersonDataMoudleFilterContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.PersonDataMoudleFilterModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.PersonDataMoudleFilterPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.FileSeacherActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleMainHelper;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment.UserDataMoudleCollectionFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment.UserDataMoudleFileTypeFragment;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleFilePopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleUploadTargetFilePopwindow;
import com.ninetripods.sydialoglib.IDialog;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives delete and batch-move results through the contract's View callbacks below, with
 * mPresenter and mModel supplied by BaseFragment.
 */
public class UserDataMoudleFragment extends BaseFragment<PersonDataMoudleFilterPresenter, PersonDataMoudleFilterModel> implements PersonDataMoudleFilterContract.View {
    @BindView(R.id.radiou_group)
    RadioGroup mRadiouGroup;
    @BindView(R.id.rb_move)
    RadioButton mRbMove;
    @BindView(R.id.rb_download)
    RadioButton mRbDownload;
    @BindView(R.id.rb_del)
    RadioButton mRbDel;
    @BindView(R.id.common_title_layout)
    CommonTitleLayoutManger mCommTitleBarView;
    @BindView(R.id.ll_bottom_view)
    LinearLayout mLLBottomView;
    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Edit-mode flag, flipped only by the title's right button and pushed to the child pages by
     * restFragmentData.
     */
    private boolean isEdit;
    /**
     * A page's index in this list is its ViewPager position, which moveFileRefreshFragment
     * compares against.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * Key of the folder that a batch move targets; "0" is sent when no folder is picked in the
     * target popup.
     */
    private String folderKey = "0";
    /**
     * Files sent in the latest delete or move request; getFileKeys appends to it, each request
     * clears it first, and the success callbacks read it to unselect and remove those rows.
     */
    private List<FileInfoResponse> delteListKeys = new ArrayList<>();
    DataMoudleUploadTargetFilePopwindow targetFilePopwindow;
    DataMoudleFilePopwindow dataMoudleFilePopwindow;

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.datamoudle_user_data_fragment;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        titles = DataMoudleMainHelper.getUserListTypeData();
        List<String> mPersonDataType = DataMoudleMainHelper.getPersonDataType();
        for (String key : mPersonDataType) {
            // Only the "collection" key (in any case) gets a collection page; every other key gets
            // a file-type page, which is the only kind the edit and refresh loops below reach.
            if ("collection".equalsIgnoreCase(key)) {
                mFragments.add(UserDataMoudleCollectionFragment.getInstance(key));
            } else {
                mFragments.add(UserDataMoudleFileTypeFragment.getInstance(key));
            }
        }
        BaseFragmentLazyPagerAdapter mBaseFragmentLazyPagerAdapter = new BaseFragmentLazyPagerAdapter(getChildFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(mBaseFragmentLazyPagerAdapter);
        // The limit equals the page count, so no created page is ever beyond it; with 4 tabs the
        // farthest page is 3 away, under the limit of 4, and every child stays added for the
        // isAdded checks.
        mViewPager.setOffscreenPageLimit(titles.size());
        mSlidingTabLayout.setSnapOnTabClick(true);
        mSlidingTabLayout.setViewPager(mViewPager);
        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                // Leaving edit mode clears the shared selection, so no stale checks remain when
                // the pages redraw.
                isEdit = !isEdit;
                if (!isEdit) {
                    AppHelper.getInstance().getFileSelectedMap().clear();
                }
                // The label set here is later read back by updateTabView to tell whether edit mode
                // is on.
                mCommTitleBarView.setRightTitle(isEdit ? "取消" : "编辑");
                showBottoNavigationViewVisable(!isEdit);
                showEidtViewVisable(isEdit);
                restFragmentData();
            }
        });
        // Runs after the adapter and tab layout are linked, because it selects a page and reads
        // the tab count.
        registerAllListener();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rb_move,R.id.rb_download,R.id.rb_del, R.id.seacher_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_move:
                showDataMoudleUploadTargetFilePopwindow();

                break;
            case R.id.rb_download:
                downloadFileTask();
                break;
            case R.id.rb_del:
                deleteFile();

                break;
            case R.id.seacher_layout:
                Bundle bundle = new Bundle();
                // Starts the search screen for a result, with a fixed sharedScope_key value.
                bundle.putString("sharedScope_key", "B");
                StartActivityUtil.startResultActivity(mActivity, FileSeacherActivity.class, bundle);
                break;
        }
    }

    /**
     * Does nothing on an empty selection. Each selected file gets a download record through
     * insertOrReplace and a TaskState; with 3 selected that makes 3 records and 3 states, handed
     * over in one addTasks call after the selection is cleared and the pages redrawn.
     */
    private void downloadFileTask() {
        if (AppHelper.getInstance().getFileSelectedMap().size() == 0) {
            return;
        }
        ToastUitl.showShort("已经添加到下载队列中...");
        List<TaskState> taskStateList = new ArrayList<>();
        for (Map.Entry<String, FileInfoResponse> map : AppHelper.getInstance().getFileSelectedMap().entrySet()) {
            DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(map.getValue()));
            taskStateList.add(FileTaskStateHelper.getFileDownTaskState(map.getValue()));
        }
        AppHelper.getInstance().getFileSelectedMap().clear();
        restFragmentData();
        FileDownloaderManager.getInstance().addTasks(taskStateList);
    }

    /**
     * Sends the current isEdit to every added file-type page; collection pages and pages not yet
     * added are skipped.
     */
    public void restFragmentData() {
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        for (Fragment mFragment : mFragments) {
            if (mFragment != null && mFragment.isAdded() && mFragment instanceof UserDataMoudleFileTypeFragment) {
                UserDataMoudleFileTypeFragment mUserDataMoudleFileTypeFragment = (UserDataMoudleFileTypeFragment) mFragment;
                mUserDataMoudleFileTypeFragment.refreshEditVisable(isEdit);
            }

        }
    }

    /**
     * Asks each added file-type page to redraw, so its checks match the shared selection map.
     */
    public void refreshFragmentSelectedMap() {
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        for (Fragment mFragment : mFragments) {
            if (mFragment != null && mFragment.isAdded() && mFragment instanceof UserDataMoudleFileTypeFragment) {
                UserDataMoudleFileTypeFragment mUserDataMoudleFileTypeFragment = (UserDataMoudleFileTypeFragment) mFragment;
                mUserDataMoudleFileTypeFragment.notifyDataSetChanged();

            }

        }
    }


    /*********************************
     * 删除文件后刷新文件
     *********************************/
    public void delFileRefreshFragment() {
        // Each added file-type page whose adapter exists removes the rows listed in delteListKeys;
        // a page with no adapter yet is skipped.
        if (mFragments == null || mFragments.size() == 0) {
            return;
        }
        for (Fragment mFragment : mFragments) {
            if (mFragment != null && mFragment.isAdded() && mFragment instanceof UserDataMoudleFileTypeFragment) {
                UserDataMoudleFileTypeFragment mUserDataMoudleFileTypeFragment = (UserDataMoudleFileTypeFragment) mFragment;
                if (mUserDataMoudleFileTypeFragment.getAdapter() != null) {
                    mUserDataMoudleFileTypeFragment.getAdapter().delFileRefresh(delteListKeys);
                }

            }

        }
    }


    /*********************************
     * 移动文件后刷新文件，指定位置的子Fragment从现有集合中移除选中项，其余的刷新列表
     *********************************/

    public void moveFileRefreshFragment(int positon) {
        // The page at positon drops the moved rows and the other file-type pages only redraw; with
        // positon 0 and 4 pages, page 0 removes rows and pages 1 to 3 refresh, if they are
        // file-type and added.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment mFragment = mFragments.get(i);
            if (mFragment != null && mFragment.isAdded() && mFragment instanceof UserDataMoudleFileTypeFragment) {
                if (positon == i) {
                    UserDataMoudleFileTypeFragment mUserDataMoudleFileTypeFragment = (UserDataMoudleFileTypeFragment) mFragment;
                    if (mUserDataMoudleFileTypeFragment.getAdapter() != null) {
                        mUserDataMoudleFileTypeFragment.getAdapter().delFileRefresh(delteListKeys);
                    }
                } else {
                    UserDataMoudleFileTypeFragment mUserDataMoudleFileTypeFragment = (UserDataMoudleFileTypeFragment) mFragment;
                    mUserDataMoudleFileTypeFragment.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * The cast requires the host activity to be a DataMouduleMainActivity, otherwise it throws
     * ClassCastException.
     */
    private void showBottoNavigationViewVisable(boolean isShow) {
        ((DataMouduleMainActivity) mActivity).showBottoNavigationViewVisable(isShow);
    }


    void showEidtViewVisable(boolean isShow) {
        mLLBottomView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    //刷新底部移动、下载按钮是否可用

    public void refreshOuterLayerViewState() {
        Map<String, FileInfoResponse> selectedMap = AppHelper.getInstance().getFileSelectedMap();
        boolean vaild = true;
        if (selectedMap != null && selectedMap.size() != 0) {
            for (Map.Entry<String, FileInfoResponse> item : selectedMap.entrySet()) {
                if (item.getValue().getFileType().equals("folder")) {
                    vaild = false;//文件夾不能進行下載
                    break;
                }
            }
            isRadiouButtonAvailable(vaild, vaild);

        } else {
            isRadiouButtonAvailable(true, true);//设置为可用
        }

    }

    /**
     * The enabled state and text color of both buttons follow the first argument, and the second
     * picks only the download icon; both icons are applied through CommonViewUtil at size 48.
     */
    void isRadiouButtonAvailable(boolean isAvaible1, boolean isAvaible2) {
        int bgDownloadDrawable = isAvaible2 ? R.drawable.datamoudle_download_available_icon : R.drawable.datamoudle_download_unavailable_icon;
        int bgMoveDrawable = isAvaible1 ? R.drawable.common_move_file_available_icon : R.drawable.common_move_file_uavailable_icon;
        int tvTextColorId = isAvaible1 ? R.color.color_333333 : R.color.color_999999;
        mRbMove.setEnabled(isAvaible1);
        mRbDownload.setEnabled(isAvaible1);
        mRbMove.setTextColor(ContextCompat.getColor(getContext(),tvTextColorId));
        mRbDownload.setTextColor(ContextCompat.getColor(getContext(),tvTextColorId));

        CommonViewUtil.setRadioButtonCompoundDrawables(getContext(), mRbDownload, bgDownloadDrawable, 48);
        CommonViewUtil.setRadioButtonCompoundDrawables(getContext(), mRbMove, bgMoveDrawable, 48);
    }


    /*********************************
     * 展示上传文件至目标文件Pop
     *********************************/
    void showDataMoudleUploadTargetFilePopwindow() {
        targetFilePopwindow = new DataMoudleUploadTargetFilePopwindow(getContext());
        targetFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        targetFilePopwindow.getContentView().findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //目標文件 - 添加文件夾
                showCreateForderPopwindow();
            }
        });
        targetFilePopwindow.getContentView().findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to "0" first means a folder chosen in an earlier popup is not reused
                // when none is selected now.
                folderKey = "0";
                if (targetFilePopwindow.getSelectedFileInfoResponse() != null) {
                    folderKey = targetFilePopwindow.getSelectedFileInfoResponse().getKey();
                }
                muplitMoveFile();
            }
        });
        targetFilePopwindow.showPopupWindow();

    }

    /*********************************
     * 展示新建文件夹Pop
     *********************************/
    void showCreateForderPopwindow() {
        // Saving goes through the popup's saveFolder. If the target-folder popup is still showing
        // when the result comes back, it reloads so the new folder can be picked.
        dataMoudleFilePopwindow = new DataMoudleFilePopwindow(getContext(), "新建文件夹", "请输入文件夹名称");
        dataMoudleFilePopwindow.setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(45));
        dataMoudleFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataMoudleFilePopwindow.saveFolder();
            }
        });
        dataMoudleFilePopwindow.setResultCallBack(new DataMoudleFilePopwindow.ResultCallBack() {
            @Override
            public void onSaveFolderResult(CreateFolderResponse createFolderResponse) {
                if (targetFilePopwindow != null && targetFilePopwindow.isShowing()) {
                    targetFilePopwindow.autoRefreshData();
                }
            }
        });
        dataMoudleFilePopwindow.showPopupWindow();
    }

    /**
     * An int field that starts at 0, so the first page is selected when the listeners are
     * registered.
     */
    int currentPosition;

    private void registerAllListener() {
        mViewPager.setCurrentItem(currentPosition);
        updateTabView(currentPosition);
        // Tab taps and swipes both end in updateTabView, so the title and bottom bars follow
        // either path.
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

    /**
     * On the last tab (position tabCount - 1, e.g. 3 of 4) the edit button is hidden and a showing
     * edit bar gives way to the host navigation, with isEdit left as it was. On the other tabs the
     * button returns, and if the title still reads "取消" while the bar is hidden, the bar comes
     * back in place of the navigation.
     */
    private void updateTabView(int position) {
        if (position == mSlidingTabLayout.getTabCount() - 1) {
            mCommTitleBarView.getTv_right().setVisibility(View.GONE);
            if (mLLBottomView.getVisibility() == View.VISIBLE) {
                showEidtViewVisable(false);
                showBottoNavigationViewVisable(true);
            }
        } else {
            mCommTitleBarView.getTv_right().setVisibility(View.VISIBLE);
            //处于编辑状态且底部编辑按钮隐藏时，显示编辑按钮并隐藏底部导航
            if ("取消".equals(mCommTitleBarView.getTv_right().getText().toString()) && mLLBottomView.getVisibility() == View.GONE) {
                showEidtViewVisable(true);
                showBottoNavigationViewVisable(false);
            }

        }
        // Gives the tabs the same size, 16, whether selected or not.
        CommonViewUtil.setSlidingTabLayoutTextSize(mSlidingTabLayout, position, 16, 16);
    }

    /**
     * Joins the selected keys with commas and cuts the trailing one, so keys 12 and 34 give
     * "12,34"; an empty selection gives null. Each selected file is also appended to
     * delteListKeys, so callers clear that list first.
     */
    private String getFileKeys() {
        StringBuffer keys = new StringBuffer();
        for (Map.Entry<String, FileInfoResponse> map : AppHelper.getInstance().getFileSelectedMap().entrySet()) {
            delteListKeys.add(map.getValue());
            keys.append(map.getValue().getKey());
            keys.append(",");
        }
        String target = null;
        if (keys.toString().length() > 0) {
            target = keys.substring(0, keys.toString().length() - 1);
        }
        return target;
    }


    /**
     * Asks for confirmation only when something is selected. On confirm it clears the tracked
     * list, then sends the base URL plus the delete path with the joined keys.
     */
    public void deleteFile() {
        if (AppHelper.getInstance().getFileSelectedMap() != null && AppHelper.getInstance().getFileSelectedMap().size() != 0) {
            DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除文件吗?", new DialogUtil.DialogCallBack() {
                @Override
                public void onConfirm(IDialog iDialog) {
                    delteListKeys.clear();
                    mPresenter.deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL, getFileKeys());

                }
            });

        }
    }


    /**
     * With nothing selected getFileKeys returns null, TextUtils.isEmpty is true, and no move
     * request is sent.
     */
    public void muplitMoveFile() {
        delteListKeys.clear();
        String fileKeyList = getFileKeys();
        if (TextUtils.isEmpty(fileKeyList)) {
            return;
        }
        mPresenter.batchMove(folderKey, fileKeyList);

    }

    @Override
    public void onDeleteFileSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件删除成功");
        //已经删除成功的KEY，在list里面统一删除
        if (delteListKeys.size() > 0) {
            for (FileInfoResponse item : delteListKeys) {
                AppHelper.getInstance().getFileSelectedMap().remove(item.getKey());//从选中集合中移除
            }
            delFileRefreshFragment();
        }
    }

    @Override
    public void onDelFileSucess(BaseResponse baseResponse) {

    }

    @Override
    public void onBatchMoveSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("文件移动成功");
        if (targetFilePopwindow != null) {
            targetFilePopwindow.dismiss();
        }

        //已经移动成功的KEY，在list里面统一删除
        if (delteListKeys.size() > 0) {
            for (FileInfoResponse item : delteListKeys) {
                AppHelper.getInstance().getFileSelectedMap().remove(item.getKey());//从选中集合中移除
            }
            moveFileRefreshFragment(0);
        }
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void onRenameFileSucess(BaseResponse baseResponse) {

    }


    /**
     * Material-list results are not used by this screen.
     */
    @Override
    public void onMaterialListSucess(CommonListResponse<FileInfoResponse> responsetFileInfoResponseCommonListResponse) {

    }
}
