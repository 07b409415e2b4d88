/*
 * Binds FileInfoResponse entries into list rows through BaseQuickAdapter. Each row shows the
 * title, the upload time and size, a type icon or thumbnail, and one of two controls: a selection
 * tick in edit mode, or a download button whose text and outline follow the item's state.
 * Selection is read from a key-to-item map that the caller supplies, or that delFileRefresh
 * reloads from AppHelper. Tapping download sets the item's state to 2, stores a task record
 * through DownLoaderFileTaskManager and queues it with FileDownloaderManager. Later state changes
 * come back through updateItemData, which redraws the matching row. The rename and delete helpers
 * find rows by key.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserDataMoudleFileTypeAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {

    /**
     * Maps a key to its item; only whether a key is present matters for the tick.
     * setFileSelectedMap stores the caller's map reference, so later changes the caller makes to
     * that map show on the next bind.
     */
    private Map<String, FileInfoResponse> mFileSelectedMap = new HashMap<>();
    private int tvDownloadingColor;
    private int tvDownloadFinshColor;
    /**
     * Changing this does not redraw anything, so the caller must refresh the list after
     * setEditState.
     */
    private boolean editState;

    /**
     * 所选择的文件Map
     */

    public void setFileSelectedMap(Map<String, FileInfoResponse> mMap) {
        mFileSelectedMap = mMap;
    }

    public Map<String, FileInfoResponse> getFileSelectedMap() {
        return mFileSelectedMap;
    }

    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }


    public UserDataMoudleFileTypeAdapter(List<FileInfoResponse> data) {
        super(R.layout.user_item_datamoudle_file_type_layout, data);
    }

    /**
     * Removes only the first row whose key matches, then refreshes the whole list. Breaking right
     * after the removal keeps the loop from skipping an index. Row keys must be non-null because
     * equals is called on them.
     */
    public void delFileItemData(FileInfoResponse it) {
        if (it == null || getData() == null || getData().size() == 0) return;

        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse fileInfoResponse = getData().get(i);
            if (fileInfoResponse.getKey().equals(it.getKey())) {
                getData().remove(fileInfoResponse);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更新指定Position重命名的名称
     */
    public void updateFileNameItemData(int position, FileInfoResponse it) {
        // position must be a valid index into the data. The row is updated only when its key
        // matches the given item, and only the title is copied; if the keys differ, nothing
        // changes.
        if (it == null || getData() == null || getData().size() == 0
                || getData().get(position) == null) return;


        FileInfoResponse fileInfoResponse = getData().get(position);

        if (fileInfoResponse.getKey().equals(it.getKey())) {
            fileInfoResponse.setTitle(it.getTitle());
            getData().set(position, fileInfoResponse);
            notifyItemChanged(position);
        }
    }
    /**
     * 更新指定重命名的名称
     */
    public void updateFileNameItemData(FileInfoResponse it) {
        // Finds the row by key rather than by position. It also writes the new title to the stored
        // download task, so the transfer list shows the same name, and copies both fileName and
        // title.
        if (it == null || getData() == null || getData().size() == 0) return;

        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse fileInfoResponse = getData().get(i);
            if (fileInfoResponse.getKey().equals(it.getKey())) {
                DownLoaderFileTaskManager.getInstance().updateFileNameKey(it.getKey(),it.getTitle());
                fileInfoResponse.setFileName(it.getFileName());
                fileInfoResponse.setTitle(it.getTitle());
                getData().set(i, fileInfoResponse);

                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 更新指定UI对应Key的下载状态
     */
    public void updateItemData(DownloaderFileTaskDb file) {
        // Only the state is copied. Row keys and file must be non-null.
        if (getData() == null || getData().size() == 0) return;

        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse item = getData().get(i);
            if (item.getKey().equals(file.getKey())) {

                item.setState(file.getState());

                getData().set(i, item);

                // 列表滚动时只在下载完成时刷新
                if (getRecyclerView() != null
                        && getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (Objects.equals(file.getCurrentSize(),file.getTotalSize())){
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
     * Runs on every bind, and views are recycled, so every branch must set each view it touches.
     */
    @Override
    protected void convert(BaseViewHolder holder, FileInfoResponse item) {

        AppCompatImageView imgFileType = holder.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon = holder.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName = holder.getView(R.id.tv_file_name);
        AppCompatTextView tvFileContent = holder.getView(R.id.tv_file_content);
        ShapeTextView tvDownload = holder.getView(R.id.tv_download_file);
        AppCompatImageView imgSelected = holder.getView(R.id.img_selected_state);

        tvFileName.setText(item.getTitle());
        // Shows the play overlay only for the video type, compared case-insensitively.
        imgVideoIcon.setVisibility("video".equalsIgnoreCase(item.getFileType()) ? View.VISIBLE : View.GONE);


        //编辑状态
        if (isEditState()) {
            tvDownload.setVisibility(View.GONE);
            imgSelected.setVisibility(View.VISIBLE);
            imgSelected.setImageResource(isChecked(item.getKey()) ? R.drawable.file_seleted_icon : R.drawable.file_normal_seleted_icon);
        } else {
            imgSelected.setVisibility(View.GONE);
            // Rows that are not downloadable (isDown 0) and folders never show a download button.
            if (item.getIsDown() == 0 || isFolder(item)) {
                tvDownload.setVisibility(View.GONE);
            } else {
                tvDownload.setVisibility(View.VISIBLE);
                // States 0–3, 5 and 6 show "downloading" in grey. State 4 hides the button. State
                // 7 shows "download" in the primary colour. Any other value leaves the text and
                // style from the view's earlier binding.
                switch (item.getState()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        tvDownload.setText("下载中");
                        updateBtDownloadViewShapeState(tvDownload, true);
                        break;
                    case 4:
                        tvDownload.setText("下载完成");
                        updateBtDownloadViewShapeState(tvDownload, true);
                        //当文件下载完毕设置下载按钮消失
                        tvDownload.setVisibility(View.GONE);
                        break;
                    case 7:
                        tvDownload.setText("下载");
                        updateBtDownloadViewShapeState(tvDownload, false);
                        break;
                }
            }
        }

        String fileSuffix = item.getFileSuffix();
        // Objects.toString turns a null type into "", so the String switch cannot throw. An empty
        // or unknown type falls to default and leaves the icon as it was.
        switch (Objects.toString(item.getFileType(), "")) {
            //文件类型：视频
            case "video":
                tvFileContent.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                String thumbnailUrl = item.getThumbnailUrl();
                ImageLoaderUtils.display(getContext(), imgFileType, thumbnailUrl);
                break;
            //文件类型：文件夹
            case "folder":
                tvFileContent.setText(item.getUploadTime());
                imgFileType.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
            //文件类型：图片
            case "image":
                tvFileContent.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                ImageLoaderUtils.display(getContext(), imgFileType, item.getThumbnailUrl());
                break;
            //文件类型：文档类
            case "document":
                //如果是文档类
                tvFileContent.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                // The suffix checks run in order: pdf, then word, ppt, excel and archive. Any
                // unmatched suffix also gets the archive icon.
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

        // A new debouncing listener is attached on each bind, which ignores rapid repeated taps so
        // the same file is not queued twice in quick succession.
        tvDownload.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // The item is looked up again by the holder's current position at click time,
                // because the row may have moved since it was bound.
                FileInfoResponse item = getItem(holder.getLayoutPosition());
                if (TextUtils.isEmpty(item.getFileUrl())) {
                    ToastUitl.showShort("文件地址不存在");
                    return;
                }
                ToastUitl.showShort("已经添加到下载队列中...");

                // Setting state 2 makes the redraw below show "downloading" straight away, before
                // the downloader reports.
                item.setState(2);

                getData().set(holder.getLayoutPosition(), item);

                notifyItemChanged(holder.getLayoutPosition());

                List<TaskState> allTaskState = new ArrayList<>();
                // The task record is written before the task is queued, so updates for this key
                // have a stored record to match.
                DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(item));

                TaskState taskState = FileTaskStateHelper.getFileDownTaskState(item);
                allTaskState.add(taskState);
                FileDownloaderManager.getInstance().addTasks(allTaskState);
            }
        });
    }

    /**
     * 根据颜色值自定义下载按钮背景样式
     *
     * @param view       控件图标
     * @param isDownload 是否已开始下载
     */
    public void updateBtDownloadViewShapeState(ShapeTextView view, boolean isDownload) {
        // Both colours are resolved once, on the first call. A stored value of 0 means they have
        // not been loaded yet.
        if (tvDownloadingColor == 0) {
            tvDownloadingColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            tvDownloadFinshColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        }

        view.setRadius(DisplayUtil.dip2px(3.0F));
        view.setShapeType(GradientDrawable.RECTANGLE);
        view.setStrokeWidth(DisplayUtil.dip2px(1.0F));

        // true gives grey (color_999999) text and stroke; false gives colorPrimary.
        if (isDownload) {
            view.setStrokeColor(tvDownloadFinshColor);
            view.setTextColor(tvDownloadFinshColor);
        } else {
            view.setStrokeColor(tvDownloadingColor);
            view.setTextColor(tvDownloadingColor);
        }

        // Applies the radius, shape, stroke and colours set above as the view's background.
        view.intoBackground();

    }

    /**
     * 判断当前 key 是否被选中
     */
    boolean isChecked(String key) {
        // A null map means nothing is selected.
        return mFileSelectedMap != null && mFileSelectedMap.get(key) != null;
    }

    /**
     * 判断item是否为文件夹
     */
    public boolean isFolder(FileInfoResponse it) {
        // Case-insensitive; a null or empty type is not a folder.
        return !TextUtils.isEmpty(it.getFileType()) && it.getFileType().equalsIgnoreCase("folder");
    }

    /**
     * 重新获取已选择的文件 mFileSelectedMap，去除指定数据并刷新界面
     *
     * @param datas 需要去除的数据
     */
    public void delFileRefresh(List<FileInfoResponse> datas) {
        // Reloads the shared selection before removing. removeAll matches rows using
        // FileInfoResponse.equals.
        setFileSelectedMap(AppHelper.getInstance().getFileSelectedMap());
        getData().removeAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 去除指定的文件/文件夹并刷新界面
     *
     * @param datas 需要去除的数据
     */
    public void delFolderFileRefresh(List<FileInfoResponse> datas) {
        // Same removal as delFileRefresh, but it keeps the current selection map.
        getData().removeAll(datas);
        notifyDataSetChanged();
    }

    private void showDownloadVisable(ShapeTextView tvDownload,boolean isVisable) {
    }
}
