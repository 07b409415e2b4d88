/*
 * Binds a reading-history list made of two row kinds: date header rows that show only a read date,
 * and record rows that show a title, the uploader with the read time, and an icon. Each item's
 * layout type picks which of the two registered layouts it is drawn with. For record rows, the
 * file type and then the suffix pick the icon.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;

public class DataBaseHistoryRecordAdapter extends BaseMultiItemQuickAdapter<HistoryRecordResponse, BaseViewHolder> {
    public static final int LAYOUT_TYPE_TIME = 0;
    public static final int LAYOUT_TYPE_DOUCMENT = 1;

    public DataBaseHistoryRecordAdapter() {
        super(new ArrayList<>());
        // convert switches on getLayoutType, so an item's layout type must match the layout
        // registered here for the view ids looked up below to exist in the holder.
        addItemType(LAYOUT_TYPE_TIME, R.layout.item_database_history_record_time_layout);
        addItemType(LAYOUT_TYPE_DOUCMENT, R.layout.item_datamoudle_history_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryRecordResponse mHistoryRecordResponse) {
        switch (mHistoryRecordResponse.getLayoutType()) {
            case LAYOUT_TYPE_TIME:
                holder.setText(R.id.tv_read_date, mHistoryRecordResponse.getReadDate());
                break;
            case LAYOUT_TYPE_DOUCMENT:
                holder.setText(R.id.tv_file_name, mHistoryRecordResponse.getTitle());
                // Secondary line is uploader name, " | ", then read time; for example, uploader A
                // read at 10:30 gives "A | 10:30".
                holder.setText(R.id.tv_file_content, mHistoryRecordResponse.getUploaderName() + " | " + mHistoryRecordResponse.getReadTime());
                ImageView imgFileType = holder.getView(R.id.img_file_type);
                switch (mHistoryRecordResponse.getFileType()) {
                    case "document":
                        String suffix = mHistoryRecordResponse.getFileSuffix();
                        // The PDF test ignores case, so "PDF" and "pdf" both get the PDF icon.
                        // Other suffixes go through the FileUtils checks in order, and the archive
                        // icon is used when none match.
                        if ("pdf".equalsIgnoreCase(suffix)) {
                            imgFileType.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                        } else if (FileUtils.isWordFile(suffix)) {
                            imgFileType.setImageResource(R.drawable.datamoudle_word_file_icon);
                        } else if (FileUtils.isPptFile(suffix)) {
                            imgFileType.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                        } else if (FileUtils.isExcelFile(suffix)) {
                            imgFileType.setImageResource(R.drawable.datamoudle_excel_file_icon);
                        } else {
                            imgFileType.setImageResource(R.drawable.datamoudle_archive_icon);
                        }
                        break;
                    case "video":
                    case "image":
                        // Video and image records show their own thumbnail through the image
                        // loader instead of a fixed drawable.
                        ImageLoaderUtils.display(getContext(), imgFileType, mHistoryRecordResponse.getThumbnailUrl());//显示缩略图
                        break;
                    case "url":
                        imgFileType.setImageResource(R.drawable.datamoudle_link_file_icon);
                        break;
                }
                break;
        }
    }
}
