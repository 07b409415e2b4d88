/*
 * Shows file search results as list rows, one row per FileInfoResponse. Each bind sets the title,
 * shows the video badge only for video items and always hides the download button. It then picks
 * the detail text and icon from the file type. Images and videos load their thumbnail URL,
 * documents get a fixed icon chosen by suffix, and folders get a folder icon.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.List;

public class FileSeacherResultAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {
    public FileSeacherResultAdapter(@Nullable List<FileInfoResponse> data) {
        super(R.layout.item_datamoudle_file_type_layout,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FileInfoResponse item) {
        AppCompatImageView imgFileType=helper.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon=helper.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName=helper.getView(R.id.tv_file_name);
        AppCompatTextView  tvFileSize=helper.getView(R.id.tv_file_content);
        ShapeTextView    shapeTextView=   helper.getView(R.id.tv_download_file);
        tvFileName.setText(item.getTitle());
        // The badge test ignores case, but the switch below matches the exact lowercase strings.
        // So a type of "VIDEO" shows the badge yet falls to the default branch.
        imgVideoIcon.setVisibility("video".equalsIgnoreCase(item.getFileType())?View.VISIBLE:View.GONE);
        // The download button is never shown in search results, so it is hidden on every bind.
        shapeTextView.setVisibility(View.GONE);

        // getFileType() must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (item.getFileType()) {
            case "image":
                tvFileSize.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                ImageLoaderUtils.display(getContext(),imgFileType,item.getThumbnailUrl());
                break;
            case "video":
                tvFileSize.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                ImageLoaderUtils.display(getContext(),imgFileType,item.getThumbnailUrl());
                break;
            // Documents have no thumbnail, so the icon comes from the suffix. The pdf test runs
            // first and ignores case, then the Word, PowerPoint, Excel and archive checks in
            // FileUtils. A suffix none of them match gets the archive icon too.
            case "document":
                tvFileSize.setText(item.getUploadTime() + " | " + FileUtils.getFileSize(item.getFileSize()));
                String fileSuffix = item.getFileSuffix();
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
           case "folder":
                // Folders show only the upload time, with no size part and no " | " separator.
                tvFileSize.setText(item.getUploadTime());
                imgFileType.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
            // Any other type sets neither the detail text nor the icon.
            default:
                break;
        }
    }
}
