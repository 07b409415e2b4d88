/*
 * Binds each DataInformationResponse into a row of the user's own shared files. It uses the same
 * layout and the same type-based detail line and icon logic as the approval adapter. Unlike that
 * adapter, it shows the edit-action area and forwards delete and edit taps to a registered
 * OnClickListener. After filling the title, detail text and icon, convert styles the status badge
 * either by approval status or as a reported item, depending on loadType. Taps do nothing until
 * setOnClickListener has been called.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.text.TextUtils;
import android.view.View;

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

public class UserShareDataAdapter extends BaseQuickAdapter<DataInformationResponse, BaseViewHolder> {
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
    public UserShareDataAdapter() {
        // Starts with an empty mutable list; rows use item_user_share_database_layout.
        super(R.layout.item_user_share_database_layout, new ArrayList<>());
    }
    public void setLoadType(int loadType) {
        // Only 0 selects approval styling. Any other value, including values other than the two
        // constants, makes convert use the fixed reported badge for rows bound afterwards.
        this.loadType = loadType;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, DataInformationResponse item) {
        AppCompatImageView imgFileType = helper.getView(R.id.img_file_type);
        AppCompatImageView img_video_icon = helper.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName = helper.getView(R.id.tv_file_name);
        AppCompatTextView tvFileContent = helper.getView(R.id.tv_file_content);
        ShapeTextView tv_download_file = helper.getView(R.id.tv_download_file);
        ShapeTextView tv_approval_state = helper.getView(R.id.tv_approval_state);
        // The action container is forced visible on every bind because holders are recycled;
        // tv_edit is hidden again further down.
        helper.getView(R.id.ll_edit_action).setVisibility(View.VISIBLE);

        tvFileName.setText(item.getFile().getTitle());
        tv_download_file.setVisibility(View.GONE);
        // The null-tolerant check is only for the video overlay; the switch below needs a non-null
        // file type.
        img_video_icon.setVisibility("video".equalsIgnoreCase(item.getFile().getFileType()) ? View.VISIBLE : View.GONE);
        // Matching is case-sensitive. An unlisted type leaves the detail text and icon as the
        // recycled holder last had them.
        switch (item.getFile().getFileType()) {
            case "url":
                // Example with scope B: the uploader, then " | 仅自己 | ", then the upload time. The
                // scope label supplies its own trailing separator.
                tvFileContent.setText(item.getFile().getUploaderName() + " | " + getSharedScope(item.getFile().getSharedScope()) + item.getFile().getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_link_file_icon);
                break;
            case "document":
                tvFileContent.setText(item.getFile().getUploadTime() + " | " + getSharedScope(item.getFile().getSharedScope())+ FileUtils.getFileSize(item.getFile().getFileSize()));
                // The archive icon is the fallback; the pdf check and then the FileUtils
                // predicates are tried in order, and the first match wins.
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
                tvFileContent.setText(item.getFile().getUploadTime() + " | " + getSharedScope(item.getFile().getSharedScope())+ FileUtils.getFileSize(item.getFile().getFileSize()));
                // Image and video rows load the remote thumbnail URL rather than a bundled
                // drawable.
                ImageLoaderUtils.display(getContext(), imgFileType, item.getFile().getThumbnailUrl());
                break;
            case "folder":
                // Folders show only the upload time, with no scope label or size.
                tvFileContent.setText(item.getFile().getUploadTime());
                ImageLoaderUtils.display(getContext(), imgFileType, R.drawable.datamoudle_folder_icon);
                break;
        }
        helper.getView(R.id.tv_edit).setVisibility(View.GONE);

        // Any loadType other than LOAD_TYPE_APPROVAL takes the report branch.
        if (loadType == LOAD_TYPE_APPROVAL) {
            updateApprovalState(item, tv_approval_state);
        } else {
            updateReportState(item, tv_approval_state);
        }

        // The listeners are replaced on every bind so that each one captures the item currently
        // shown in this row. The null check turns taps into no-ops while no listener is set.
        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDel(item);
                }
            }
        });
        // tv_edit was hidden above, so this callback can fire only if that view becomes visible
        // again.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onEdit(item);
                }
            }
        });
    }
    /**
     * Null, empty and A return an empty string, B returns the only-self label, and every other
     * code returns the partly-visible label. Each non-empty result ends in " | " so it can be
     * concatenated without an extra separator.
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
     * The badge text comes unchanged from the status name. The colors are keyed on the numeric
     * status: 0 and 1 each have their own pair, and every other value shares a third pair.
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
        // Ignores the item's status and always shows the fixed 被举报 label with one color pair, so
        // every row looks the same in report mode.
        textView.setText("被举报");
        textView.setSolidColor(ContextCompat.getColor (getContext(),R.color.color_33FB9C11));
        textView.setTextColor(ContextCompat.getColor (getContext(),R.color.color_FB9C11));
        textView.intoBackground();
    }
    /**
     * Implemented by the host screen; it receives the row's item when delete or edit is tapped.
     */
    public interface OnClickListener  {
        void onDel(DataInformationResponse item);
        void onEdit(DataInformationResponse item);
    }
}
