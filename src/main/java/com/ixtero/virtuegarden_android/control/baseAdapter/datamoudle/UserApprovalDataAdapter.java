/*
 * Binds each DataInformationResponse into one row of the shared-file list layout for the approval
 * screen. Each row shows the file's title, a detail line and icon chosen by file type, and a
 * colored status badge. On every bind, convert hides the delete, edit and download controls, fills
 * the text and icon from item.getFile(), and then styles the badge through updateApprovalState.
 * getSharedScope turns the scope code into a label that is spliced into the detail line. The
 * loadType set through setLoadType only decides whether the find-material view is shown.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.usermain.share.DataInformationResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;

public class UserApprovalDataAdapter extends BaseQuickAdapter<DataInformationResponse, BaseViewHolder> {
    private OnClickListener  onClickListener;
    /**
     * 加载类型： 0：加载列表，1：加载举报列表
     */
    public static final int LOAD_TYPE_APPROVAL = 0;
    public static final int LOAD_TYPE_REPORT = 1;
    /**
     * 默认加载审核列表
     */
    private int loadType = LOAD_TYPE_APPROVAL;
    public UserApprovalDataAdapter() {
        // Starts with an empty mutable list and inflates the same row layout that
        // UserShareDataAdapter uses.
        super(R.layout.item_user_share_database_layout, new ArrayList<>());
    }
    public void setLoadType(int loadType) {
        // Only convert reads this value, so rows already on screen keep their old look until they
        // are bound again.
        this.loadType = loadType;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, DataInformationResponse item) {
        AppCompatImageView imgFileType = helper.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon = helper.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName = helper.getView(R.id.tv_file_name);
        AppCompatTextView tvFileContent = helper.getView(R.id.tv_file_content);
        ShapeTextView tvDownloadFile = helper.getView(R.id.tv_download_file);
        ShapeTextView tv_approval_state = helper.getView(R.id.tv_approval_state);
        ShapeTextView dela = helper.getView(R.id.tv_del);
        ShapeTextView edit = helper.getView(R.id.tv_edit);
        TextView tvFindMatrial = helper.getView(R.id.tv_find_matrial);
        // Delete and edit are reset to hidden on every bind, because a recycled holder may still
        // carry the visibility it had for another row.
        dela.setVisibility(View.GONE);
        edit.setVisibility(View.GONE);
        tvFileName.setText(item.getFile().getTitle());
        tvDownloadFile.setVisibility(View.GONE);
        // The constant-first equalsIgnoreCase accepts a null type here, but the switch below
        // dereferences the type, so it must be non-null by that point.
        imgVideoIcon.setVisibility("video".equalsIgnoreCase(item.getFile().getFileType()) ? View.VISIBLE : View.GONE);
        // Matching is case-sensitive, unlike the video check above. A type other than url,
        // document, image, video or folder sets neither the detail text nor the icon, so those
        // views keep whatever the holder showed last.
        switch (item.getFile().getFileType()) {
            case "url":
                // Link rows put the uploader first. With scope B the line reads uploader, then " |
                // 仅自己 | ", then the upload time, because the scope label already ends in its own
                // separator.
                tvFileContent.setText(item.getFile().getUploaderName() + " | " + getSharedScope(item.getFile().getSharedScope()) + item.getFile().getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_link_file_icon);
                break;
            case "document":
                tvFileContent.setText(item.getFile().getUploadTime() + " | " + getSharedScope(item.getFile().getSharedScope()) + FileUtils.getFileSize(item.getFile().getFileSize()));
                // The pdf check comes first, then the FileUtils predicates in order, and the first
                // match wins. Any suffix that nothing recognizes keeps the archive icon.
                int imageView = R.drawable.datamoudle_archive_icon;
                String fileSuffix = item.getFile().getFileSuffix();
                if ("pdf".equalsIgnoreCase(fileSuffix)) {
                    imageView = R.drawable.datamoudle_pdf_file_icon;
                } else if (FileUtils.isWordFile(fileSuffix)) {
                    imageView = R.drawable.datamoudle_word_file_icon;
                } else if (FileUtils.isPptFile(fileSuffix)) {
                    imageView = R.drawable.datamoudle_ppt_file_icon;
                } else if (FileUtils.isExcelFile(fileSuffix)) {
                    imageView = R.drawable.datamoudle_excel_file_icon;
                } else if (FileUtils.isArchiveFile(fileSuffix)) {
                    // 暂时默认也使用archive_icon，可以视情况更改
                    imageView = R.drawable.datamoudle_archive_icon;
                }
                ImageLoaderUtils.display(getContext(), imgFileType, imageView);
                break;
            case "image":
            case "video":
                tvFileContent.setText(item.getFile().getUploadTime() + " | " + getSharedScope(item.getFile().getSharedScope()) + FileUtils.getFileSize(item.getFile().getFileSize()));
                // Image and video rows load the file's remote thumbnail URL instead of a bundled
                // drawable.
                ImageLoaderUtils.display(getContext(), imgFileType, item.getFile().getThumbnailUrl());
                break;
            case "folder":
                // Folders show only the upload time, with no scope label or size.
                tvFileContent.setText(item.getFile().getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_folder_icon);
                break;
        }
        // Both branches style the badge identically; loadType changes only whether the
        // find-material link is visible.
        if (loadType == LOAD_TYPE_APPROVAL) {
            tvFindMatrial.setVisibility(View.GONE);
            updateApprovalState(item, tv_approval_state);
        } else {
            tvFindMatrial.setVisibility(View.VISIBLE);
            updateApprovalState(item, tv_approval_state);
        }
    }
    /**
     * Returns a label that already ends in " | ", so callers can concatenate it directly. Null,
     * empty and A give an empty string, B gives the only-self label, and every other code gives
     * the partly-visible label.
     */
    private String getSharedScope(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        switch (code) {
            case "A":
                return "";
            case "B":
                return "仅自己 | ";
            default:
                return "部分可见 | ";
        }
    }
    /**
     * The badge text is taken unchanged from the status name in the response; only the colors are
     * chosen here. Status 0 and status 1 each get their own fill and text color pair, and every
     * other value, including negatives, shares a third pair.
     */
    public void updateApprovalState(DataInformationResponse user, ShapeTextView textView) {
        textView.setText(user.getOrderStatusName());

        if(user.getOrderStatus()==0){
            textView.setSolidColor(ContextCompat.getColor (getContext(),R.color.color_33318AE6));
            textView.setTextColor(ContextCompat.getColor (getContext(),R.color.color_318AE6));
        }else if(user.getOrderStatus()==1){
            textView.setSolidColor(ContextCompat.getColor (getContext(),R.color.color_330DC4B9));
            textView.setTextColor(ContextCompat.getColor (getContext(),R.color.color_0DC4B9));

        }else {
            textView.setSolidColor(ContextCompat.getColor (getContext(),R.color.color_33EE0A0A));
            textView.setTextColor(ContextCompat.getColor (getContext(),R.color.color_EE0A0A));

        }
        // Called after both color setters so that the shape background picks up the new fill.
        textView.intoBackground();
    }
    public void updateReportState(DataInformationResponse user, ShapeTextView textView) {
        // Ignores the item's status: the label is cleared and one fixed fill and text color pair
        // is applied.
        textView.setText("");
        textView.setSolidColor(ContextCompat.getColor (getContext(),R.color.color_33FB9C11));
        textView.setTextColor(ContextCompat.getColor (getContext(),R.color.color_FB9C11));
        textView.intoBackground();
    }
    /**
     * Callback for the row's delete and edit actions; it receives the item bound to that row.
     */
    public interface OnClickListener  {
        void onDel(DataInformationResponse item);
        void onEdit(DataInformationResponse item);
    }
}
