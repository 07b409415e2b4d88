/*
 * Shows the locally stored download tasks in a list, lets the user pause or resume a task, open a
 * completed file in an image, video or document viewer, and select tasks in an edit mode for batch
 * deletion. initView builds the adapter and its click handlers, and lazyInit loads the task rows;
 * lazyInit runs again after every deletion to refresh the list. The adapter's selected map, keyed
 * by task key, is shared state: item taps, select-all, delete and the select-all icon all read or
 * change it. Progress events arriving on the main thread update single rows through the adapter.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.user_data.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.UserDownloadFileAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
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

public class UserDownloadFragment extends BaseTraditionLazyFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.bottom_selected_layout)
    RelativeLayout mBottomSelectedLayout;
    @BindView(R.id.imgAllSelected)
    AppCompatImageView mImgAllSelected;
    /**
     * Created in initView, so it is null until the view is built; setEidtState checks for that,
     * and the other methods assume the adapter exists.
     */
    UserDownloadFileAdapter adapter;

    /**
     * Returns a fresh fragment on each call, with no arguments bundle.
     */
    public static UserDownloadFragment getInstance() {
        return new UserDownloadFragment();
    }

    public UserDownloadFileAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initView(View rootView, ViewGroup parent, Bundle savedInstanceState) {
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setEmptyString("暂无下载任务");
        mLoadingTip.setCheckErrorAndLoading();
        // Starts empty; rows arrive only when lazyInit calls setList.
        adapter = new UserDownloadFileAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new UserDownloadFileAdapter.RegisterOnClickListener() {
            @Override
            public void onClick(View view, int position, DownloaderFileTaskDb item) {
                // The row's action button uses the task state: states 0, 1 and 2 pause the task by
                // its id, and states 3 and 5 rebuild a TaskState from the stored row and resume
                // it; any other state, such as 4, is ignored.
                switch (item.getState()) {
                    case 0:
                    case 1:
                    case 2:
                        FileDownloaderManager.getInstance().pauseTask(item.getTaskId());
                        break;
                    case 3:
                    case 5:
                        FileDownloaderManager.getInstance().restoreTask(FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(item));
                        break;
                }
            }

            @Override
            public void onItemClick(View view, int position, DownloaderFileTaskDb item) {
                // In edit mode a tap toggles the row's selection: a key already in the selected
                // map is removed, otherwise the row is added under its key, so two taps return the
                // row to unselected.
                if (adapter.isEditState()) {
                    if (adapter.getSelectedMap().get(item.getKey()) != null) {
                        adapter.getSelectedMap().remove(item.getKey());
                    } else {
                        adapter.getSelectedMap().put(item.getKey(), item);
                    }
                    // The icon is recomputed before the redraw so that selecting the last
                    // unselected row turns select-all on, and deselecting any row turns it off.
                    checkedAllImgeState();
                    adapter.notifyDataSetChanged();
                } else {
                    // only finished downloads can be opened
                    if(item.getState() != 4){
                        ToastUitl.showShort("未下载完成，无法查看");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The viewers take a FileInfoResponse rather than the database row, so the row
                    // is converted first, and its file type then picks the viewer. A type other
                    // than image, video or document opens nothing. The type must not be null,
                    // because a switch on a null String throws NullPointerException.
                    FileInfoResponse fileInfoResponse = FileTaskStateHelper.getDownloaderFileTaskDbToFileInfoResponse(item);
                    String fileType = fileInfoResponse.getFileType();
                    switch (fileType) {
                        case "image":
                            // Images are launched with the tapped view and index 0. The other two
                            // types pass the file in a bundle under item_key and start their
                            // activity for a result.
                            DataMoudleLookImgFileActivity.launch((AppCompatActivity) getLifecycleActivity(), view, fileInfoResponse, 0);
                            break;
                        case "video":
                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
                            break;
                        case "document":
                            bundle.putSerializable("item_key", fileInfoResponse);
                            StartActivityUtil.startResultActivity(mActivity, DataMoudleLookDocumentActivity.class, bundle);
                            break;
                    }
                }
            }
        });
    }


    @OnClick({R.id.ll_seleted_all, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_seleted_all:

                // Select-all flips whatever the adapter reports: if all rows count as checked, the
                // icon and the selection are cleared, otherwise both are set.
                if (adapter.isCheckedAll()) {
                    setCheckedAllImgDrawable(false);
                    adapter.setSelectedAll(false);
                } else {
                    setCheckedAllImgDrawable(true);
                    adapter.setSelectedAll(true);
                }
                break;
            case R.id.tv_del:
                // With nothing selected no dialog is shown; with a selection, deletion runs only
                // after the user confirms.
                if (adapter.getSelectedMap().size() == 0) return;
                DialogUtil.createCommonDialog(mActivity, "删除文件", "确定删除所选文件吗?", new DialogUtil.DialogCallBack() {
                    @Override
                    public void onConfirm(IDialog iDialog) {
                        delLocaleTaskDb();
                    }
                });
                break;
        }

    }

    @Override
    public void lazyInit() {
        // Reloads the stored task rows and shows the empty tip when the result is empty, otherwise
        // switches the tip to its finished state. The list goes to the adapter in both cases, so
        // deleting the last row also clears the list.
        List<DownloaderFileTaskDb> downloaderFileTaskDbs = DownLoaderFileTaskManager.getInstance().queryCreateTimeOrderData();
        if (Collection.isListEmpty(downloaderFileTaskDbs)) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        adapter.setList(downloaderFileTaskDbs);

    }


    /**
     * 删除任务，同步删除数据库缓存
     */
    private void delLocaleTaskDb() {
        // Each selected row is first removed from the download manager through a TaskState rebuilt
        // from it; then all collected rows are deleted from the database in one call.
        List<DownloaderFileTaskDb> fileTaskDbs = new ArrayList<>();
        Iterator<Map.Entry<String, DownloaderFileTaskDb>> iterator = adapter.getSelectedMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, DownloaderFileTaskDb> entry = iterator.next();
            DownloaderFileTaskDb downloaderFileTaskDb = entry.getValue();
            fileTaskDbs.add(downloaderFileTaskDb);
            TaskState taskState = FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(downloaderFileTaskDb);
            FileDownloaderManager.getInstance().delTask(taskState);
        }
        DownLoaderFileTaskManager.getInstance().delete(fileTaskDbs);


        // After deletion the selection is emptied, so the select-all icon turns off, and lazyInit
        // reloads the rows from the database so the deleted tasks disappear from the list.
        adapter.getSelectedMap().clear();
        checkedAllImgeState();
        lazyInit();
    }

    /**
     * 设置编辑状态
     *
     * @param isEditMode
     */
    public void setEidtState(boolean isEditMode) {
        // Calls made before initView has created the adapter are ignored rather than failing.
        if (adapter != null) {
            adapter.setEditState(isEditMode);
            checkedAllImgeState();
        }
    }

    /**
     * 设置全选状态
     *
     * @param flag
     */
    private void setCheckedAllImgDrawable(boolean flag) {
        mImgAllSelected.setImageResource(flag ? R.drawable.file_seleted_icon : R.drawable.file_normal_seleted_icon);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.datamoudle_transmission_upload_download_fragment;
    }

    @Override
    protected int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initPresenter() {


    }


    /**
     * 检查全选按钮状态
     */
    public void checkedAllImgeState() {
        // The icon shows checked only when at least one row is selected and the selection size
        // equals the row count. For example, 3 of 3 selected turns it on and 2 of 3 does not,
        // while 0 of 0 stays off because of the non-zero check.
        if (adapter.getSelectedMap().size() != 0 && adapter.getSelectedMap().size() == adapter.getData().size()) {
            setCheckedAllImgDrawable(true);
        } else {
            setCheckedAllImgDrawable(false);
        }
    }


    /**
     * 显示/影藏底部View
     *
     * @param flag
     */
    public void showBottomViewAnimation(boolean flag) {
        // Shows or hides the bottom bar by animating its height between 0 and 49 dp, converted to
        // pixels, together with its alpha over 300 ms.
        ValueAnimator anim;
        ObjectAnimator oa;
        ViewGroup.LayoutParams layoutParams = mBottomSelectedLayout.getLayoutParams();
        if (flag) {
            // The bar is made visible before it grows so the height animation is seen from 0. When
            // hiding, the bar is not made invisible; it ends with height 0 and alpha 0.
            mBottomSelectedLayout.setVisibility(View.VISIBLE);
            anim = ValueAnimator.ofInt(0, DisplayUtil.dip2px(49));
            oa = ObjectAnimator.ofFloat(mBottomSelectedLayout, "alpha", 0f, 1f);
        } else {
            anim = ValueAnimator.ofInt(DisplayUtil.dip2px(49), 0);
            oa = ObjectAnimator.ofFloat(mBottomSelectedLayout, "alpha", 1f, 0f);
        }
        // Each frame writes the animated height into the captured layout params and applies them
        // again, which makes the bar lay out again at the new height.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int heightValue = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = heightValue;
                mBottomSelectedLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        // Height and fade run in parallel and share the set's 300 ms duration.
        animSet.playTogether(anim, oa);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animSet.start();
    }


    /**
     * EventBus calls this on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        switch (eventMessage.getAction()) {
            case "global_donwolad_monitoring_notification":
                // Only download-monitoring notifications are handled, and a message without data
                // is dropped. The data must be a DownloaderFileTaskDb, because otherwise the cast
                // throws ClassCastException; the row is then passed to adapter.updateItemData.
                if (eventMessage.getData() == null) return;
                DownloaderFileTaskDb downloaderFileTaskDb = (DownloaderFileTaskDb) eventMessage.getData();
                adapter.updateItemData(downloaderFileTaskDb);
                break;
        }
    }
}
