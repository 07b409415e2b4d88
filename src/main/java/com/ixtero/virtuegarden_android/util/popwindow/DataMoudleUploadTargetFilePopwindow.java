/*
 * Shows a bottom popup that lists the user's personal folders 20 per page, so one can be picked as
 * an upload target. Pull-to-refresh and load-more both go through setRefreshData, which sets page
 * and calls getFolderlist. Whether the response replaces or extends the adapter data depends on
 * the page number it carries. A single selection, toggled by tapping a row, lives in
 * selectedFileInfoResponse, and callers read it with getSelectedFileInfoResponse. Pending requests
 * are cleared when the popup is dismissed.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DataMoudleUploadTargetFilePopwindow extends BasePopupWindow implements OnRefreshListener, OnLoadMoreListener, LoadingTip.onReloadListener {

    RefreshLayout mRefreshLayout;
    LoadingTip mLoadingTip;
    RecyclerView mRecyclerView;
    CommonBaseRVAdapter adapter;
    String userName;

    /**
     * Page numbers are 1-based. page is raised before a load-more request and lowered again if
     * that request fails.
     */
    int page = 1;
    /**
     * Number of folders requested per page.
     */
    int pageSize = 20;
    /**
     * This stays null until the first page arrives. Until then, load-more requests are ignored.
     */
    CommonListResponse commonListResponse = null;
    /**
     * The folder currently chosen; rows are matched to it by key. Null means nothing is selected.
     */
    FileInfoResponse selectedFileInfoResponse = null;


    /**
     * Cleared in onDismiss, so responses that arrive after the popup closes are dropped.
     */
    RxManager manager = new RxManager();
    /**
     * 获取已选择的文件路径信息
     */
    public FileInfoResponse getSelectedFileInfoResponse() {
        return selectedFileInfoResponse;
    }

    public DataMoudleUploadTargetFilePopwindow(Context context) {
        super(context);
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.datamoudle_upload_target_file_popwindow);

    }


    @Override
    public void onViewCreated(@NonNull View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mLoadingTip = view.findViewById(R.id.mLoadingTip);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);

        mLoadingTip.setOnReloadListener(this);
        // The reload listener set above routes a retry from the loading tip to reload.
        mLoadingTip.setCheckErrorAndLoading();
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView, 0);
        CommonViewUtil.initDefaultRefreshLayout(mRefreshLayout, this, this);
        userName = AppHelper.getInstance().getUser().getTrueName();
        CommonViewUtil.registerOnClickListener(view, new Integer[]{R.id.title_left_container, R.id.tv_right},
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the back container reacts here. The chosen folder is read by the
                        // caller through getSelectedFileInfoResponse.
                        if (v.getId() == R.id.title_left_container) {
                            dismiss();
                        }
                    }
                });
        mRecyclerView.setAdapter(adapter = new CommonBaseRVAdapter<FileInfoResponse>(R.layout.item_datamoudle_upload_target_file_layout, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, FileInfoResponse item) {
                AppCompatImageView mImgSelectedState = helper.getView(R.id.img_selected_state);
                helper.setText(R.id.tv_file_name, item.getTitle());
                helper.setText(R.id.tv_file_content, item.getUploadTime());
                // A row shows as checked only when a selection exists, its key is non-empty and
                // equals the row's key.
                boolean isChecked = selectedFileInfoResponse!=null&&!TextUtils.isEmpty(selectedFileInfoResponse.getKey())&&selectedFileInfoResponse.getKey().equals(item.getKey());
                mImgSelectedState.setImageResource(isChecked ? R.drawable.file_seleted_icon : R.drawable.file_normal_seleted_icon);

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoResponse model = (FileInfoResponse) adapter.getData().get(position);
                // Tapping toggles the selection. Tap A and A is selected, tap A again and nothing
                // is, tap B and B replaces A. notifyDataSetChanged rebinds every row, so the
                // previous check mark clears.
                if (selectedFileInfoResponse != null && selectedFileInfoResponse.getKey().equals(model.getKey())) {//取消选择
                    selectedFileInfoResponse = null;
                } else {//选中
                    selectedFileInfoResponse = model;
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The first page is requested straight away with page still 1.
        getFolderlist();
    }


    //自动加载
    public void autoRefreshData() {
        // Calls setRefreshData directly rather than through the refresh layout, so it needs
        // onViewCreated to have bound mRefreshLayout.
        setRefreshData(true, mRefreshLayout);
    }

    /**
     * Runs its work in a Runnable posted to the layout's view. A refresh resets page to 1. A
     * load-more stops once the last response's pageNum equals its pages. For example, with pages
     * 3, pageNum 3 ends loading with no more data, while pageNum 2 moves page to 3 and fetches.
     */
    private void setRefreshData(boolean isRefresh, RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                if (null == commonListResponse && !isRefresh) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                if (isRefresh) {
                    page = 1;
                    getFolderlist();
                } else {
                    if (commonListResponse.getPageNum() == commonListResponse.getPages()) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    page++;
                    getFolderlist();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Posts before calling setRefreshData, which posts again, so the fetch runs two
        // message-queue turns after this listener returns.
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(false, refreshLayout);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                setRefreshData(true, refreshLayout);
            }
        });
    }

    /**
     * 获取文件夹列表
     */
    private void getFolderlist() {
        // Asks the material list endpoint only for folders of the personal type, at the current
        // page and pageSize.
        Map map = new HashMap<>();
        map.put("fileType", "folder");
        map.put("page", page);
        map.put("size", pageSize);
        map.put("type", "personal");
        manager.add(ApiManager.getInstance().getDataMoudleService()
                .getMaterialList(Constants.getBaseUrl() + Constants.DataMoudle.MATERIAL_LIST_URL, map)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<CommonListResponse<FileInfoResponse>>(getContext(), false) {
                    @Override
                    protected void _onNext(CommonListResponse<FileInfoResponse> commonListResponse) {
                        // The latest response is kept whatever its page, since setRefreshData
                        // compares its pageNum with pages to decide whether more can load.
                        DataMoudleUploadTargetFilePopwindow.this.commonListResponse = commonListResponse;
                        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        // A pageNum of 0 or 1 counts as a first page. The list is replaced, the
                        // empty tip shows if there are no rows, and the refresh ends. A later page
                        // is appended, and an empty later page marks that no more data remains.
                        if (DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getPageNum() == 0 || DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getPageNum() == 1) {//下拉刷新
                            if (Collection.isListEmpty(DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getList())) {
                                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            }
                            adapter.setList(DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getList());
                            mRefreshLayout.finishRefresh();
                        } else {//滑动加载
                            adapter.addData(DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getList());
                            if (Collection.isListEmpty(DataMoudleUploadTargetFilePopwindow.this.commonListResponse.getList())) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // page above 1 means a load-more failed, so page steps back (3 to 2) and a
                        // retry asks for the same page again. Otherwise a refresh failed: the
                        // error tip shows only when there are no rows, and rows already shown are
                        // kept.
                        if (page > 1) {
                            page--;
                            mRefreshLayout.finishLoadMore();
                        } else {
                            mRefreshLayout.finishRefresh();
                            mLoadingTip.setLoadingTip(adapter.getData().isEmpty() ? LoadingTip.LoadStatus.error : LoadingTip.LoadStatus.finish);
                        }
                    }
                }));
    }

    @Override
    public void reload() {
        // autoRefresh drives the layout through onRefresh, so a retry starts again from page 1.
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancels page requests still in flight when the popup closes.
        if (manager!=null){
            manager.clear();
        }
    }
}
