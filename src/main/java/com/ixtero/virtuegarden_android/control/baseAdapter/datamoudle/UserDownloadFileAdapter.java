/*
 * Binds DownloaderFileTaskDb download tasks into transfer-list rows. Each row shows the name, a
 * progress bar, bytes done over the total, the creation time and size, a type icon, and an action
 * label chosen by the task state. In edit mode, rows show selection ticks kept in the adapter's
 * own key-to-task map. setSelectedAll fills that map and setEditState(false) empties it. Progress
 * from the downloader arrives through updateItemData. Taps on the action label or the whole row
 * are passed to a RegisterOnClickListener set by the caller.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.TimeUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserDownloadFileAdapter extends BaseQuickAdapter<DownloaderFileTaskDb, BaseViewHolder> {

    private boolean editState;
    /**
     * Owned by the adapter; getSelectedMap returns this live map rather than a copy. Tasks are
     * keyed by getKey, so tasks that share a key take one entry.
     */
    private Map<String, DownloaderFileTaskDb> mSelectedMap = new HashMap<>();

    private int mSelectedImgDrawable = R.drawable.file_seleted_icon;
    private int mUnSelectedImgDrawable = R.drawable.file_normal_seleted_icon;

    public boolean isEditState() {
        return editState;
    }

    /**
     * Leaving edit mode drops every selection. Both directions redraw the whole list so the ticks
     * and action labels switch over.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
        if (!editState) {
            mSelectedMap.clear();
        }
        notifyDataSetChanged();
    }

    public UserDownloadFileAdapter(List<DownloaderFileTaskDb> data) {
        super(R.layout.item_datamoudle_transmission_layout, data);
    }

    /**
     * 判断是否选择所有项
     */
    public boolean isCheckedAll() {
        // An empty selection never counts as "all". For example, 3 selected of 3 rows gives true,
        // while 0 of 0 gives false. Only the sizes are compared, so duplicate keys keep the map
        // smaller than the list.
        return getSelectedMap().size() != 0 && getSelectedMap().size() == getData().size();
    }

    /**
     * 全选
     */
    public void setSelectedAll(boolean selectAll) {
        //先清空数据 ，后续选择再添加
        mSelectedMap.clear();
        // The map is cleared before this check, so selecting all on an empty list leaves the map
        // empty and returns without a redraw.
        if (selectAll) {
            if (getData() == null || getData().size() == 0) return;
            for (DownloaderFileTaskDb task : getData()) {
                mSelectedMap.put(task.getKey(), task);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 返回所有选择的Map
     */
    public Map<String, DownloaderFileTaskDb> getSelectedMap() {
        return mSelectedMap;
    }

    /**
     * 更新指定UI对应Key进度条
     */
    public void updateItemData(DownloaderFileTaskDb file) {
        // Copies the current size, total size, state and local path onto the row with the same
        // key. While the list scrolls, a row redraws only when the current size equals the total.
        if (getData() == null || getData().size() == 0) return;

        for (int i = 0; i < getData().size(); i++) {
            DownloaderFileTaskDb item = getData().get(i);
            if (item.getKey().equals(file.getKey())) {
                item.setCurrentSize(file.getCurrentSize());
                item.setTotalSize(file.getTotalSize());
                item.setState(file.getState());
                item.setLocalPath(file.getLocalPath());
                getData().set(i, item);

                // 列表滚动时只在下载完成时刷新
                if (getRecyclerView() != null
                        && getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (Objects.equals(file.getCurrentSize(), file.getTotalSize())) {
                        notifyItemChanged(i);
                    }
                } else {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }


    /**
     * May be null; taps are then ignored.
     */
    public RegisterOnClickListener onClickListener;

    @Override
    protected void convert(BaseViewHolder holder, DownloaderFileTaskDb item) {

        AppCompatImageView imgFileType = holder.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon = holder.getView(R.id.img_video_icon);
        AppCompatImageView imgSelected = holder.getView(R.id.img_selected_state);

        AppCompatTextView tvFileName = holder.getView(R.id.tv_file_name);
        AppCompatTextView tvDescription = holder.getView(R.id.tv_des);
        ProgressBar progressBar = holder.getView(R.id.progress);
        AppCompatTextView tvProgress = holder.getView(R.id.tv_progress);
        AppCompatTextView tvAction = holder.getView(R.id.tv_action);

        // In edit mode, the tick replaces the action label.
        if (isEditState()) {
            if (mSelectedMap.get(item.getKey()) != null) {
                imgSelected.setImageResource(mSelectedImgDrawable);
            } else {
                imgSelected.setImageResource(mUnSelectedImgDrawable);
            }
            imgSelected.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.GONE);
        } else {
            imgSelected.setVisibility(View.GONE);
            // Finished tasks (state 4) show no action label.
            tvAction.setVisibility(item.getState() == 4 ? View.GONE : View.VISIBLE);
        }
        tvFileName.setText(item.getTitle());
        tvProgress.setText(FileUtils.getFileSize(item.getCurrentSize()) + "/" + FileUtils.getFileSize(item.getTotalSize()));
        tvDescription.setText(TimeUtil.formatData2(TimeUtil.dateFormatYMDHM2, item.getCreateTime()) + " | " + FileUtils.getFileSize(item.getTotalSize()));
        progressBar.setProgress(item.getProgress());
        // Resets to the in-progress layout first, because a recycled view may come from a finished
        // row. The state 4 case below switches back to the finished layout.
        transmissionState(tvDescription, progressBar, tvProgress, false);

        imgVideoIcon.setVisibility("video".equalsIgnoreCase(item.getFileType()) ? View.VISIBLE : View.GONE);
        String fileSuffix = item.getFileSuffix();

        // The file type must be non-null here, because a switch on a null String throws.
        switch (item.getFileType()) {
            case "video":
            case "image":
                String thumbnailUrl = item.getThumbnailUrl();
                ImageLoaderUtils.display(getContext(), imgFileType, thumbnailUrl);
                break;
            case "folder":
                imgFileType.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
            case "document":
                if ("pdf".equalsIgnoreCase(fileSuffix)) {
                    imgFileType.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                } else if (FileUtils.isWordFile(fileSuffix)) {
                    imgFileType.setImageResource(R.drawable.datamoudle_word_file_icon);
                } else if (FileUtils.isPptFile(fileSuffix)) {
                    imgFileType.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                } else if (FileUtils.isExcelFile(fileSuffix)) {
                    imgFileType.setImageResource(R.drawable.datamoudle_excel_file_icon);
                } else if (FileUtils.isArchiveFile(fileSuffix)) {
                    imgFileType.setImageResource(R.drawable.datamoudle_archive_icon);
                } else {
                    imgFileType.setImageResource(R.drawable.datamoudle_archive_icon);
                }
                break;
            default:
                break;
        }

        // State 4 also switches to the finished layout. A state with no case here, such as 7,
        // keeps the label text from the view's earlier binding.
        switch (item.getState()) {
            case 0:
                tvAction.setText("开始");
                break;
            case 1:
                tvAction.setText("取消");
                break;
            case 2:
                tvAction.setText("暂停");
                break;
            case 3:
                tvAction.setText("继续下载");
                break;
            case 4:
                tvAction.setText("已完成");
                transmissionState(tvDescription, progressBar, tvProgress, true);
                break;
            case 5:
                tvAction.setText("下载失败");
                break;
            case 6:
                tvAction.setText("取消下载");
                break;
        }


        tvAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so it
                // matches the row's current place.
                DownloaderFileTaskDb data = getItem(holder.getLayoutPosition());
                if (onClickListener != null) {
                    onClickListener.onClick(v, holder.getLayoutPosition(), data);
                }
            }
        });

        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DownloaderFileTaskDb data = getItem(holder.getLayoutPosition());
                if (onClickListener != null) {
                    onClickListener.onItemClick(v, holder.getLayoutPosition(), data);
                }
            }
        });
    }

    public void setOnClickListener(RegisterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onClick is for the action label; onItemClick is for a tap anywhere on the row layout.
     */
    public interface RegisterOnClickListener {
        void onClick(View view, int position, DownloaderFileTaskDb data);

        void onItemClick(View view, int position, DownloaderFileTaskDb data);
    }

    /**
     * When complete is true, the description shows and the progress bar and byte count hide; when
     * false, it is the reverse.
     */
    public void transmissionState(AppCompatTextView descriptionTv, ProgressBar progressBar, AppCompatTextView progressTv, boolean complete) {
        // 当任务完成的时候
        descriptionTv.setVisibility(complete ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(complete ? View.GONE : View.VISIBLE);
        progressTv.setVisibility(complete ? View.GONE : View.VISIBLE);
    }

}
