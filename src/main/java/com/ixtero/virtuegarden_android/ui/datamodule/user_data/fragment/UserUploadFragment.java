/*
 * Shows the locally stored upload tasks in a list, lets the user start, pause or dequeue each
 * upload, opens a finished file in a viewer chosen by its type, and supports selecting and
 * deleting tasks in edit mode. lazyInit reads the tasks from UploadFileTaskManager in
 * creation-time order and hands them to the adapter. EventBus messages then replace single rows as
 * uploads progress. The selection lives in the adapter's map keyed by task id, and
 * checkedAllImgeState keeps the select-all icon in line with it. The adapter is created in
 * initView, so the other methods need that to have run first; only setEidtState checks for it.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserUploadFileAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.RxHelperManger;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseTraditionLazyFragment;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传任务列表界面
 */

public class UserUploadFragment extends BaseTraditionLazyFragment {
    /**
     * Builds a new fragment with no arguments on each call.
     */
    public static UserUploadFragment getInstance() {
        return new UserUploadFragment();
    }
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    @BindView(R.id.bottom_selected_layout)
    RelativeLayout mBottomSelectedLayout;
    @BindView(R.id.imgAllSelected)
    AppCompatImageView mImgAllSelected;//全选图片

    /**
     * Null until initView runs, so getAdapter returns null before then.
     */
    UserUploadFileAdapter adapter;

    public UserUploadFileAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setEmptyString("暂无上传任务");
        mLoadingTip.setCheckErrorAndLoading();
        // Starts with an empty list; the rows arrive later from lazyInit.
        adapter = new UserUploadFileAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new UserUploadFileAdapter.RegisterOnClickListener() {
            @Override
            public void onClick(View view, int position, UploadTaskDb bean) {
                switch (view.getId()) {
                    case R.id.tv_action://上传|暂停
                        // The row's task state must exist and carry a non-empty url; otherwise a
                        // toast is shown and no upload action runs.
                        TaskState taskState = RxHelperManger.getInstance().getTaskState(bean);
                        if (taskState == null || TextUtils.isEmpty(taskState.getUrl())) {
                            ToastUitl.showShort("地址不存在,请重新上传");
                            return;
                        }
                        // States 0, 3, 5 and 6 start an upload, 1 removes the task from the
                        // waiting queue, and 2 pauses it. Any other state, such as 4, falls
                        // through and does nothing.
                        switch (bean.getState()) {
                            case 0:
                            case 3:
                            case 6:
                            case 5:
                                RxHelperManger.getInstance().getMultiTaskUploadObservable().uploadTask(taskState);
                                break;
                            case 1:
                                RxHelperManger.getInstance().getMultiTaskUploadObservable().removeWaitTask(taskState);
                                break;
                            case 2:
                                RxHelperManger.getInstance().getMultiTaskUploadObservable().pauseTask(taskState);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onItemClick(View itemView, int position, UploadTaskDb bean) {
                // In edit mode a click toggles the row's id in the selection map instead of
                // opening it. The select-all icon is then recomputed and the whole list redrawn so
                // every checkbox matches the map.
                if (adapter.isEditState()) {
                    if (adapter.getSelectedMap().get(bean.getId()) != null) {
                        adapter.getSelectedMap().remove(bean.getId());
                    } else {
                        adapter.getSelectedMap().put(bean.getId(), bean);
                    }
                    checkedAllImgeState();
                    adapter.notifyDataSetChanged();
                } else {
                    // Only state 4 opens a viewer. The file type picks the activity, and an
                    // unknown type does nothing. Video and document receive the converted
                    // FileInfoResponse under "item_key"; image is launched with the clicked item
                    // view and index 0.
                    if (bean.getState() == 4) {
                        Bundle bundle = new Bundle();
                        FileInfoResponse fileInfoResponse = FileTaskStateHelper.getUploadTaskDbToFileInfoResponse(bean);
                        switch (bean.getFileType()) {
                            case "video":
                                bundle.putSerializable("item_key", fileInfoResponse);
                                StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                                break;
                            case "image":
                                DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), itemView, fileInfoResponse, 0);
                                break;
                            case "document":
                                bundle.putSerializable("item_key", fileInfoResponse);
                                StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                                break;
                        }
                    } else {
                        ToastUitl.showShort("未上传完成，无法查看");
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_seleted_all, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_seleted_all:
                // The adapter's own isCheckedAll decides the direction, so a second click on a
                // fully selected list clears it. The icon is set before the adapter's selection
                // changes.
                if (adapter.isCheckedAll()) {
                    //全不选
                    setCheckedAllImgDrawable(false);
                    adapter.setSelectedAll(false);
                } else {
                    //全选
                    setCheckedAllImgDrawable(true);
                    adapter.setSelectedAll(true);
                }
                break;
            case R.id.tv_del:
                // With nothing selected no dialog is shown.
                if (adapter.getSelectedMap().size() == 0) {
                    return;
                }
                // The delete only runs from the dialog's confirm callback.
                DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除所选文件吗?", new DialogUtil.DialogCallBack() {
                    @Override
                    public void onConfirm(IDialog dialog) {
                        delLocaleTaskDb();
                    }
                });
                break;
        }
    }

    @Override
    public void lazyInit() {
        // A null or empty result shows the empty tip, otherwise the tip is finished. The store is
        // queried a second time to fill the adapter.
        if (Collection.isListEmpty(UploadFileTaskManager.getInstance().queryCreateTimeOrderData())) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        adapter.setList(UploadFileTaskManager.getInstance().queryCreateTimeOrderData());
    }

    /**
     * A new TaskState is built for each selected row. All of them are cancelled in one batch
     * before the same rows are deleted from the store. The selection is then cleared, the icon
     * reset and the list reloaded through lazyInit.
     */
    private void delLocaleTaskDb() {
        List<TaskState> taskStateList = new ArrayList<>();
        List<UploadTaskDb> tasks = new ArrayList<>();
        Iterator iter = adapter.getSelectedMap().entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            UploadTaskDb bean = (UploadTaskDb) entry.getValue();
            taskStateList.add(FileTaskStateHelper.getNewTaskState(bean));
            tasks.add(bean);
        }
        RxHelperManger.getInstance().getMultiTaskUploadObservable().cancelTask(taskStateList);
        UploadFileTaskManager.getInstance().delete(tasks);

        adapter.getSelectedMap().clear();
        checkedAllImgeState();
        //刷新
        lazyInit();
    }

    public void checkedAllImgeState() {
        // The non-zero check stops an empty list from counting as fully selected. For example, 3
        // of 3 selected shows the checked icon, while 0 of 0 shows the unchecked one.
        if (adapter.getSelectedMap().size() != 0 && (adapter.getSelectedMap().size() == adapter.getData().size())) {
            setCheckedAllImgDrawable(true);
        } else {
            setCheckedAllImgDrawable(false);
        }
    }

    /**
     * The null check makes a call before initView do nothing instead of failing.
     */
    public void setEidtState(boolean isEditState) {
        if (adapter != null) {
            adapter.setEditState(isEditState);
            checkedAllImgeState();
        }
    }

    private void setCheckedAllImgDrawable(boolean isChecked) {
        mImgAllSelected.setImageResource(isChecked ? R.drawable.file_seleted_icon : R.drawable.file_normal_seleted_icon);
    }

    /**
     * Animates the bottom bar's height between 0 and 49dp together with its alpha over 300 ms.
     * Opening makes the bar visible before it grows. Closing leaves it visible with height 0 and
     * alpha 0.
     */
    public void showBottomViewAnimation(boolean openAnimation) {
        ValueAnimator va;
        ObjectAnimator alpha;
        final ViewGroup.LayoutParams layoutParams = mBottomSelectedLayout.getLayoutParams();
        final int duration = 300;//动画执行时间
        if (openAnimation) {
            mBottomSelectedLayout.setVisibility(View.VISIBLE);
            va = ValueAnimator.ofInt(0, DisplayUtil.dip2px(49));
            alpha = ObjectAnimator.ofFloat(mBottomSelectedLayout, "alpha", 0.0f, 1.0f);
        } else {
            va = ValueAnimator.ofInt(DisplayUtil.dip2px(49), 0);
            alpha = ObjectAnimator.ofFloat(mBottomSelectedLayout, "alpha", 1.0f, 0.0f);
        }
        //AnimatorSet 动画合集
        AnimatorSet animatorSet = new AnimatorSet();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame writes the animated int into the shared layout params and sets them
                // again, so the new height is laid out.
                layoutParams.height = (Integer) animator.getAnimatedValue();
                mBottomSelectedLayout.setLayoutParams(layoutParams);
            }
        });
        // The duration set on the AnimatorSet applies to both animators played together.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(va, alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animatorSet.start();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.datamoudle_transmission_upload_download_fragment;
    }

    //子类重写设置toolbar
    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }


    /**
     * Runs on the main thread because it touches the adapter. Only
     * "global_upload_monitoring_notification" with non-null data is handled. The data is cast to
     * UploadTaskDb and the adapter replaces that task's row; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.getAction()) {
            case "global_upload_monitoring_notification"://更新上传任务的数据
                if (message.getData() == null)
                    return;
                UploadTaskDb taskDb = (UploadTaskDb) message.getData();
                adapter.updateItemData(taskDb);
                break;
            default:
                break;
        }
    }
}
