/*
 * Binds a user's own library entries into rows like the shared library list but with shorter
 * metadata lines, and keeps the backing list in step with outside events. Callers remove items by
 * key or by list, rename items by position or by key, and push download task records whose state
 * is copied into the matching item; each path edits getData() in place and then notifies the
 * RecyclerView. Selection in edit mode is read from a key-to-item map that can be replaced,
 * including by the app-wide map from AppHelper when selected files are removed. The download
 * button queues one task through a debounced listener.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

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

public class KnowledgeLibraryUserDataMoudleFileTypeAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {

    /**
     * Keyed by FileInfoResponse.getKey(); convert and isChecked only read it, and
     * setFileSelectedMap replaces it.
     */
    private Map<String, FileInfoResponse> mFileSelectedMap = new HashMap<>();

    public void setFileSelectedMap(Map<String, FileInfoResponse> fileSelectedMap) {
        mFileSelectedMap = fileSelectedMap;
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

    /**
     * Only read in convert, so a change takes effect when rows are re-bound.
     */
    private boolean editState; //是否处于编辑模式

    public KnowledgeLibraryUserDataMoudleFileTypeAdapter(List<FileInfoResponse> data) {
        super(R.layout.user_item_datamoudle_file_type_layout, data);
    }

    //删除文件
    public void delFileItemData(FileInfoResponse fileInfoResponse) {
        // Removes only the first entry whose key equals the given one, then refreshes the whole
        // list; with no match nothing changes. Returning right after the removal also stops the
        // index loop from continuing over a list that has just shrunk.
        if (fileInfoResponse == null || getData() == null || getData().size() == 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse fileInfoResponse1 = getData().get(i);
            if (fileInfoResponse1.getKey().equals(fileInfoResponse.getKey())) {
                getData().remove(fileInfoResponse1);
                notifyDataSetChanged();
                return;
            }
        }
    }

    //修改文件名称
    public void updateFileNameItemData(int position, FileInfoResponse fileInfoResponse) {
        // The item at the position must carry the same key as the argument, so a position whose
        // row now holds a different file is left alone. Only the title is copied.
        if (fileInfoResponse == null || getData() == null || getData().size() == 0 || getData().get(position) == null) {
            return;
        }
        FileInfoResponse fileInfoResponse1 = getData().get(position);
        if (fileInfoResponse1.getKey().equals(fileInfoResponse.getKey())) {
            fileInfoResponse1.setTitle(fileInfoResponse.getTitle());
            getData().set(position,fileInfoResponse1);
            notifyItemChanged(position);
        }
    }
    //修改文件名称
    public void updateFileNameItemData(FileInfoResponse fileInfoResponse) {
        if (fileInfoResponse == null || getData() == null || getData().size() == 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse fileInfoResponse1 = getData().get(i);
            if (fileInfoResponse1.getKey().equals(fileInfoResponse.getKey())) {
                DownLoaderFileTaskManager.getInstance().updateFileNameKey(fileInfoResponse.getKey(), fileInfoResponse.getTitle());
                fileInfoResponse1.setFileName(fileInfoResponse.getFileName());
                fileInfoResponse1.setTitle(fileInfoResponse.getTitle());
                getData().set(i,fileInfoResponse1);
                notifyItemChanged(i);
                break;
            }
        }
    }

    //更新适配器数据
    public void updateItemData(DownloaderFileTaskDb dbFileTaskDb) {
        if (getData() == null || getData().size() == 0) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            FileInfoResponse fileInfoResponse = getData().get(i);
            if (fileInfoResponse.getKey().equals(dbFileTaskDb.getKey())) {
                fileInfoResponse.setState(dbFileTaskDb.getState());
                getData().set(i, fileInfoResponse);
                // While the list is scrolling, only a finished task (current size equal to total)
                // re-binds its row. For example, 40 of 100 stores the state silently, while 100 of
                // 100 redraws. When the list is idle or no RecyclerView is attached, every update
                // re-binds, and the state is stored either way so the next bind shows it.
                if (getRecyclerView() != null && getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    if (dbFileTaskDb.getCurrentSize() == dbFileTaskDb.getTotalSize()) {
                        notifyItemChanged(i);
                    }
                } else {
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, FileInfoResponse fileTypeAndContentResponse) {
        FrameLayout itemView = holder.getView(R.id.item_view);
        AppCompatImageView imgFileType = (AppCompatImageView) holder.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon = (AppCompatImageView) holder.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName = (AppCompatTextView) holder.getView(R.id.tv_file_name);
        AppCompatTextView tvFileContent = (AppCompatTextView) holder.getView(R.id.tv_file_content);
        ShapeTextView btnDownLoad = (ShapeTextView) holder.getView(R.id.tv_download_file);

        AppCompatImageView imgSelectedState = (AppCompatImageView) holder.getView(R.id.img_selected_state);
        tvFileName.setText(fileTypeAndContentResponse.getTitle());
        imgVideoIcon.setVisibility("video".equalsIgnoreCase(fileTypeAndContentResponse.getFileType())?View.VISIBLE:View.GONE);
        // 编辑模式下，链接和文件夹以外的文件显示选择框
        if (isEditState() && !"url".equals(fileTypeAndContentResponse.getFileType()) && !"folder".equals(fileTypeAndContentResponse.getFileType())) {
            imgSelectedState.setVisibility(View.VISIBLE);
            imgSelectedState.setImageResource(isChecked(fileTypeAndContentResponse.getKey()) ? R.drawable.file_seleted_icon : R.drawable.file_normal_seleted_icon);
        }else{
            imgSelectedState.setVisibility(View.GONE);
        }
        // Reset to white on every bind because link rows change the background and rows are
        // recycled.
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        switch (fileTypeAndContentResponse.getFileType()) {
            case "document":
                tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                String fileSuffix = fileTypeAndContentResponse.getFileSuffix();
                //pdf
                if ("pdf".equalsIgnoreCase(fileSuffix)) {
                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_pdf_file_icon);
                    //word
                } else if (FileUtils.isWordFile(fileSuffix)) {
                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_word_file_icon);

                } else if (FileUtils.isPptFile(fileSuffix)) {

                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_ppt_file_icon);

                } else if (FileUtils.isExcelFile(fileSuffix)) {
                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_excel_file_icon);

                } else if (FileUtils.isArchiveFile(fileSuffix)) {
                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_archive_icon);

                } else {
                    //暂没有其他类型的文件，没有ICON,默认文件类型
                    ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_archive_icon);

                }
                break;
            case "url":
                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_layout_bg));
                tvFileContent.setText(fileTypeAndContentResponse.getUploaderName() + " | " + fileTypeAndContentResponse.getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_link_file_icon);
                break;
            case "folder":
                tvFileContent.setText(fileTypeAndContentResponse.getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_folder_icon);
                break;
            case "image":
            case "video":
                tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                ImageLoaderUtils.display(getContext(), imgFileType, fileTypeAndContentResponse.getThumbnailUrl());
                break;
        }
        //下载
        btnDownLoad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Looks up the item at the holder's current position and checks its URL. It then
                // sets state 2 and re-binds the row, and records the task in the database before
                // adding it to the downloader.
                FileInfoResponse fileInfoResponse = getItem(holder.getLayoutPosition());
                if (TextUtils.isEmpty(fileInfoResponse.getFileUrl())) {
                    ToastUitl.showShort("文件地址不存在");
                    return;
                }
                ToastUitl.showShort("已经添加到下载队列中...");
                fileInfoResponse.setState(2);
                getData().set(holder.getLayoutPosition(), fileInfoResponse);
                notifyItemChanged(holder.getLayoutPosition());

                List<TaskState> taskState = new ArrayList<>();
                DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(fileInfoResponse));
                taskState.add(FileTaskStateHelper.getFileDownTaskState(fileInfoResponse));
                FileDownloaderManager.getInstance().addTasks(taskState);
            }
        });
    }

    private int tvDownloadingColor;
    private int tvDownloadFinshColor;
    /**
     * Resolves both colours once, with 0 meaning not yet loaded. It then rebuilds the 3dp-corner
     * rectangle with a 1dp stroke and applies text and stroke colour for the finished or
     * unfinished flag before intoBackground.
     */
    public void updateBtDownloadViewShapeState(ShapeTextView btnDownLoad, boolean tvDownloadFinsh) {
        if (tvDownloadingColor == 0) {
            tvDownloadingColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            tvDownloadFinshColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        }
        btnDownLoad.setRadius(DisplayUtil.dip2px(3f));
        btnDownLoad.setShapeType(GradientDrawable.RECTANGLE);
        btnDownLoad.setStrokeWidth(DisplayUtil.dip2px(1f));
        if (tvDownloadFinsh) {
            btnDownLoad.setStrokeColor(tvDownloadFinshColor);
            btnDownLoad.setTextColor(tvDownloadFinshColor);
        } else {
            btnDownLoad.setStrokeColor(tvDownloadingColor);
            btnDownLoad.setTextColor(tvDownloadingColor);
        }
        btnDownLoad.intoBackground();
    }

    private void showDownloadVisable(ShapeTextView btnDownLoad, boolean tvDownloadFinsh) {
    }

    /**
     * 文件被选中
     */
    boolean isChecked(String key) {
        return mFileSelectedMap != null && mFileSelectedMap.get(key) != null;
    }

    /**
     * 查看当前文件是否是文件夹类型
     *
     * @return true 是文件夹
     */
    public boolean isFolder(FileInfoResponse mFileInfoResponse) {
        if (TextUtils.isEmpty(mFileInfoResponse.getFileType())) {
            return false;
        }
        if (mFileInfoResponse.getFileType().equalsIgnoreCase("folder")) {
            return true;
        }
        return false;
    }

    /**
     * 删除已经选中的文件并刷新
     */
    public void delFileRefresh(List<FileInfoResponse> selectedFileList) {
        // The selection map is re-read from AppHelper first, so marks follow the app-wide
        // selection. removeAll then drops every entry equal, by FileInfoResponse.equals, to one in
        // the given list.
        setFileSelectedMap(AppHelper.getInstance().getFileSelectedMap());
        getData().removeAll(selectedFileList);
        notifyDataSetChanged();
    }

    /**
     * 删除文件夹中的文件并刷新
     */
    public void delFolderFileRefresh(List<FileInfoResponse> selectedFileList) {
        // Unlike delFileRefresh, this leaves the current selection map as it is.
        getData().removeAll(selectedFileList);
        notifyDataSetChanged();
    }

}
