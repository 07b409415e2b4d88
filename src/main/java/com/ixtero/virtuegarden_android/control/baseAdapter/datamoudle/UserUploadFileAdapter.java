/*
 * Backs a RecyclerView list of upload tasks, where each row shows a file-type icon, a progress bar
 * or a description line, and an action button labelled by the task's state. Edit mode and the
 * selection share one state: setEditState and setSelectedAll change the mSelectedMap selection and
 * refresh the list, and convert reads it to draw each row's check icon. updateItemData merges
 * progress updates from outside into the matching row, found by url. Taps on the action button and
 * on the row go to the RegisterOnClickListener set through setOnClickListener.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.UploadTaskDb;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUploadFileAdapter extends BaseQuickAdapter<UploadTaskDb, BaseViewHolder> {

    /**
     * When true, every row shows the selection icon in place of the action button; convert reads
     * it through isEditState.
     */
    private boolean editState;
    /**
     * Keyed by task id, so two tasks with the same id count as one selection, and isCheckedAll
     * only compares sizes.
     */
    private Map<Long, UploadTaskDb> mSelectedMap = new HashMap<>();// 编辑模式下选中的文件
    /**
     * Drawables that convert swaps on the selection icon, chosen by whether the row's id is in
     * mSelectedMap.
     */
    private int mSelectedImgDrawable = R.drawable.file_seleted_icon;
    private int mUnSelectedImgDrawable = R.drawable.file_normal_seleted_icon;

    public UserUploadFileAdapter(List<UploadTaskDb> list) {
        super(R.layout.item_datamoudle_transmission_layout, list);
    }

    public boolean isEditState() {
        return editState;
    }

    /**
     * Leaving edit mode drops every selection, so the next edit session starts empty; a full
     * refresh is needed because every row toggles its icon and button.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
        if (!editState) {
            mSelectedMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Counts only: with 3 rows and 3 selected ids it returns true, and an empty list returns false
     * because a size of 0 is excluded.
     */
    public boolean isCheckedAll() {
        return getSelectedMap().size() != 0 && getSelectedMap().size() == getData().size();
    }

    /**
     * Always clears first, so false means select none; true on an empty or null list returns
     * before the refresh.
     */
    public void setSelectedAll(boolean selectedState) {
        mSelectedMap.clear();
        if (selectedState) {
            if (getData() == null || getData().size() == 0) {
                return;
            }
            for (UploadTaskDb userDownloadFileDb : getData()) {
                mSelectedMap.put(userDownloadFileDb.getId(), userDownloadFileDb);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Hands out the live map rather than a copy, so a caller's changes show on the next bind.
     */
    public Map<Long, UploadTaskDb> getSelectedMap() {
        return mSelectedMap;
    }

    /**
     * Scans for the first row whose url equals the update's url, copies sizes, state, local path
     * and file url onto that row's object, and stops; with no match nothing changes.
     */
    public void updateItemData(UploadTaskDb downloadInfo) {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        try {
            for (int i = 0; i < getData().size(); i++) {
                UploadTaskDb userDownloadFileDb = getData().get(i);
                if (userDownloadFileDb.getUrl().equals(downloadInfo.getUrl())) {
                    userDownloadFileDb.setCurrentSize(downloadInfo.getCurrentSize());
                    userDownloadFileDb.setTotalSize(downloadInfo.getTotalSize());
                    userDownloadFileDb.setState(downloadInfo.getState());
                    userDownloadFileDb.setLocalPath(downloadInfo.getLocalPath());
                    // An empty file url in the update falls back to its url, so the row always
                    // gets some address.
                    userDownloadFileDb.setFileUrl(TextUtils.isEmpty(downloadInfo.getFileUrl()) ? downloadInfo.getUrl() : downloadInfo.getFileUrl());
                    getData().set(i, userDownloadFileDb);
                    // 列表滚动时只在传输完成时刷新
                    if (getRecyclerView() == null || getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyItemChanged(i);
                    } else if (downloadInfo.getCurrentSize() == downloadInfo.getTotalSize()) {
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * onClick reports the action button and onItemClick reports the whole row, each with the
     * position at the moment of the tap.
     */
    public interface RegisterOnClickListener {
        void onClick(View view, int position, UploadTaskDb downloadInfo);

        void onItemClick(View view, int position, UploadTaskDb downloadInfo);
    }

    public void setOnClickListener(RegisterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * While null, both click handlers do nothing.
     */
    public RegisterOnClickListener onClickListener;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UploadTaskDb item) {
        AppCompatTextView tv_file_name = holder.getView(R.id.tv_file_name);
        AppCompatImageView img_selected_state = holder.getView(R.id.img_selected_state);
        AppCompatImageView img_file_type = holder.getView(R.id.img_file_type);
        AppCompatImageView img_video_icon = holder.getView(R.id.img_video_icon);
        AppCompatTextView tv_des = holder.getView(R.id.tv_des);
        ProgressBar progress = holder.getView(R.id.progress);
        AppCompatTextView tv_progress = holder.getView(R.id.tv_progress);
        AppCompatTextView tv_action = holder.getView(R.id.tv_action);

        // Passes the item captured at bind time, together with the layout position read when the
        // tap happens.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view, holder.getLayoutPosition(), item);
                }
            }
        });

        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up again by the current layout position, so it reports whatever
                // data sits in that row at tap time.
                UploadTaskDb item = getItem(holder.getLayoutPosition());
                if (onClickListener != null) {
                    onClickListener.onItemClick(view, holder.getLayoutPosition(), item);
                }
            }
        });

        if (TextUtils.isEmpty(item.getFileType())) {
            img_video_icon.setVisibility(View.GONE);
        } else {
            // The video overlay appears only for the type "video", in any letter case; a null or
            // empty type hides it.
            img_video_icon.setVisibility("video".equalsIgnoreCase(item.getFileType()) ? View.VISIBLE : View.GONE);
        }
        // In edit mode the check icon comes from the selection map and the button is hidden;
        // otherwise the button shows for every state except 4.
        if (isEditState()) {
            img_selected_state.setImageResource(mSelectedMap.get(item.getId()) != null ? mSelectedImgDrawable : mUnSelectedImgDrawable);
            img_selected_state.setVisibility(View.VISIBLE);
            tv_action.setVisibility(View.GONE);
        } else {
            img_selected_state.setVisibility(View.GONE);
            tv_action.setVisibility(item.getState() != 4 ? View.VISIBLE : View.GONE);
        }
        tv_file_name.setText(item.getFileName());
        // Shows "current/total", with both sizes formatted by FileUtils.getFileSize.
        tv_progress.setText(FileUtils.getFileSize(item.getCurrentSize()) + "/" + FileUtils.getFileSize(item.getTotalSize()));
        tv_des.setText(TimeUtil.formatData2(TimeUtil.dateFormatYMDHM2, item.getCreateTime()) + " | " + FileUtils.getFileSize(item.getTotalSize()));
        progress.setProgress(item.getProgress());

        // By default the progress bar and progress text show and the description hides; the case
        // for state 4 below reverses this.
        transmissionState(tv_des, progress, tv_progress, false);

        // A null type becomes "" and falls to the default archive icon; a document whose suffix
        // matches none of the checks also gets the archive icon.
        switch (item.getFileType() == null ? "" : item.getFileType()) {
            case "document":
                String fileSuffix = item.getFileSuffix();
                if ("pdf".equalsIgnoreCase(fileSuffix)) {
                    img_file_type.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                } else if (FileUtils.isWordFile(fileSuffix)) {
                    img_file_type.setImageResource(R.drawable.datamoudle_word_file_icon);
                } else if (FileUtils.isPptFile(fileSuffix)) {
                    img_file_type.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                } else if (FileUtils.isExcelFile(fileSuffix)) {
                    img_file_type.setImageResource(R.drawable.datamoudle_excel_file_icon);
                } else if (FileUtils.isArchiveFile(fileSuffix)) {
                    img_file_type.setImageResource(R.drawable.datamoudle_archive_icon);
                } else {
                    img_file_type.setImageResource(R.drawable.datamoudle_archive_icon);
                }
                break;
            case "folder":
                img_file_type.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
            case "video":
            case "image":
                // Video and image rows load their thumbnail instead of a fixed icon.
                ImageLoaderUtils.display(getContext(), img_file_type, item.getThumbnailUrl());
                break;
            default:
                img_file_type.setImageResource(R.drawable.datamoudle_archive_icon);
                break;
        }
        // 按传输状态设置操作按钮文字
        switch (item.getState()) {
            case 0:
                tv_action.setText("开始");
                break;
            case 1:
                tv_action.setText("取消");
                break;
            case 2:
                tv_action.setText("暂停");
                break;
            case 3:
                tv_action.setText("继续上传");
                break;
            // State 4, the one labelled finished, also swaps progress for the description line
            // with time and total size; a state outside 0 to 6 leaves the button text as it was.
            case 4:
                tv_action.setText("已完成");
                transmissionState(tv_des, progress, tv_progress, true);
                break;
            case 5:
                tv_action.setText("上传失败");
                break;
            case 6:
                tv_action.setText("继续上传");
                break;
        }
    }

    /**
     * true shows the description and hides the progress bar and text; false does the reverse.
     */
    public void transmissionState(AppCompatTextView tv_des, ProgressBar progress, AppCompatTextView tv_progress, boolean state) {
        tv_des.setVisibility(state ? View.VISIBLE : View.GONE);
        progress.setVisibility(state ? View.GONE : View.VISIBLE);
        tv_progress.setVisibility(state ? View.GONE : View.VISIBLE);
    }
}
