/*
 * Binds knowledge-library entries (documents, links, folders, images and videos) into rows, each
 * with an icon, a title, a metadata line and a download button. An edit mode, switched from
 * outside with setEditState, shows a selection mark on rows other than links and folders; whether
 * the mark is checked comes from a key-to-item map that callers can replace. Tapping download sets
 * the item's state, re-binds the row, stores a task record through DownLoaderFileTaskManager and
 * hands one task to FileDownloaderManager. Button styling is a separate public helper that callers
 * run with a finished or unfinished flag.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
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

public class KnowledgeLibraryFileTypeAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {

    /**
     * Keyed by FileInfoResponse.getKey(); a row counts as checked when its key maps to a non-null
     * value. The setter keeps the caller's map itself, so later changes to that map show on the
     * next bind.
     */
    private Map<String,FileInfoResponse> mFileSelectedMap = new HashMap<>();

    public void setFileSelectedMap(Map<String, FileInfoResponse> fileSelectedMap) {
        mFileSelectedMap = fileSelectedMap;
    }

    public Map<String,FileInfoResponse> getFileSelectedMap() {
        return mFileSelectedMap;
    }

    public boolean isEditState() {
        return editState;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    /**
     * Only read inside convert, so after changing it the list has to be re-bound before rows show
     * or hide their selection marks.
     */
    private boolean editState; //是否处于编辑模式

    public KnowledgeLibraryFileTypeAdapter(List<FileInfoResponse> data) {
        super(R.layout.item_datamoudle_file_type_layout, data);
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

        // Visibility is set in both directions here and for the selection mark, because rows are
        // recycled and a view shown for one item would otherwise carry over to the next.
        imgVideoIcon.setVisibility("video".equalsIgnoreCase(fileTypeAndContentResponse.getFileType())?View.VISIBLE:View.GONE);
        // 编辑模式下，链接和文件夹以外的文件显示选择框
        if (isEditState()&&!"url".equals(fileTypeAndContentResponse.getFileType())&&!"folder".equals(fileTypeAndContentResponse.getFileType())) {
            imgSelectedState.setVisibility(View.VISIBLE);
            imgSelectedState.setImageResource(isChecked(fileTypeAndContentResponse.getKey())? R.drawable.file_seleted_icon:R.drawable.file_normal_seleted_icon);
        }else {
            imgSelectedState.setVisibility(View.GONE);
        }

        // White is reset on every bind because the url branch switches to the layout background
        // colour, which a reused row would otherwise keep.
        itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        switch (fileTypeAndContentResponse.getFileType()) {
            case "document":
                if (TextUtils.isEmpty(fileTypeAndContentResponse.getUploaderName())){
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | " + getCopyrightType(fileTypeAndContentResponse.getCopyrightType()) + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                }else {
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | "+ fileTypeAndContentResponse.getUploaderName() + " | " + getCopyrightType(fileTypeAndContentResponse.getCopyrightType()) + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                }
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
                // Link rows always include the uploader name and carry no file size.
                tvFileContent.setText(fileTypeAndContentResponse.getUploaderName() + " | " + fileTypeAndContentResponse.getUploadTime() + " | " + getCopyrightType(fileTypeAndContentResponse.getCopyrightType()));
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_link_file_icon);
                break;
            case "folder":
                if (TextUtils.isEmpty(fileTypeAndContentResponse.getUploaderName())){
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime());
                }else {
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | "+ fileTypeAndContentResponse.getUploaderName());
                }
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_folder_icon);
                break;
            case "image":
            case "video":
                if (TextUtils.isEmpty(fileTypeAndContentResponse.getUploaderName())){
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | " + getCopyrightType(fileTypeAndContentResponse.getCopyrightType()) + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                }else {
                    tvFileContent.setText(fileTypeAndContentResponse.getUploadTime() + " | "+ fileTypeAndContentResponse.getUploaderName() + " | " + getCopyrightType(fileTypeAndContentResponse.getCopyrightType()) + " | " + FileUtils.getFileSize(fileTypeAndContentResponse.getFileSize()));
                }
                ImageLoaderUtils.display(getContext(), imgFileType, fileTypeAndContentResponse.getThumbnailUrl());
                break;
        }
        //下载
        btnDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched by the holder's position at click time, not the one captured
                // at bind. A row that has moved since binding therefore acts on the item now at
                // that position.
                FileInfoResponse fileInfoResponse = getItem(holder.getLayoutPosition());
                // A null or empty file URL stops here with a toast, before any state, list or
                // database change.
                if (TextUtils.isEmpty(fileInfoResponse.getFileUrl())) {
                    ToastUitl.showShort("文件地址不存在");
                    return;
                }
                ToastUitl.showShort("已经添加到下载队列中...");
                // State 2 is written into the list item and the row is re-bound before the
                // download is queued, so the list shows the change at once.
                fileInfoResponse.setState(2);
                getData().set(holder.getLayoutPosition(), fileInfoResponse);
                notifyItemChanged(holder.getLayoutPosition());

                List<TaskState> taskState = new ArrayList<>();
                // The task record is inserted or replaced in the database before the downloader
                // receives the task. Both are built from the same item by FileTaskStateHelper.
                DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(fileInfoResponse));
                taskState.add(FileTaskStateHelper.getFileDownTaskState(fileInfoResponse));
                FileDownloaderManager.getInstance().addTasks(taskState);
            }
        });
    }

    private String getCopyrightType(String copyrightType) {
        String copyrightTypeName = "普通";
        if (!TextUtils.isEmpty(copyrightType)) {
            if (Integer.parseInt(copyrightType) != 0) {
                copyrightTypeName = "原创";
            }
        }
        return copyrightTypeName;
    }

    /**
     * 文件被选中
     */
    boolean isChecked(String key) {
        // A null map means no row is checked.
        return mFileSelectedMap!=null&&mFileSelectedMap.get(key)!=null;
    }

    /**
     * Resolved colours are cached after the first call; 0 marks them as not yet loaded.
     */
    private int tvDownloadingColor;
    private int tvDownloadFinshColor;

    /**
     * 更新下载按钮的背景
     *
     * @param btnDownLoad    下载按钮
     * @param tvDownloadFinsh 下载文件是否完成，显示其他状态
     */
    public void updateBtDownloadViewShapeState(ShapeTextView btnDownLoad, boolean tvDownloadFinsh) {
        // Both colours are loaded together on the first call and reused afterwards, so only one of
        // them needs testing.
        if (tvDownloadingColor == 0) {
            tvDownloadingColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            tvDownloadFinshColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        }
        // Every call rebuilds the whole shape (3dp corners, rectangle, 1dp stroke) and
        // intoBackground applies it, so the same button can be restyled from one state to the
        // other.
        btnDownLoad.setRadius(DisplayUtil.dip2px( 3f));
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
}
