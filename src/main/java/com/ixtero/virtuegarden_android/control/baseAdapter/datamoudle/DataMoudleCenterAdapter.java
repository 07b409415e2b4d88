/*
 * Binds file entries to grid cells that show a title, collection and download counts, a type icon
 * and, for videos and images, a thumbnail. Each bind picks the icon and thumbnail from the file
 * type string, and picks among the document icons by suffix. The view holder is reused, so each
 * bind resets the parts that differ between types.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonwidget.CustomRoundAngleImageView;

import java.util.List;

public class  DataMoudleCenterAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {
    public DataMoudleCenterAdapter(List<FileInfoResponse> data) {
        super(R.layout.item_datamoudle_data_main_center,data);
    }



    @Override
    protected void convert(BaseViewHolder holder, FileInfoResponse item) {
        AppCompatImageView fileIconView= holder.getView(R.id.iv_file_icon);
        CustomRoundAngleImageView imgFileBg= holder.getView(R.id.img_file_bg);
        holder.setText(R.id.tv_file_name,item.getTitle());
        holder.setText(R.id.tv_collection_num,item.getCollectionAmount());
        holder.setText(R.id.tv_download_num,item.getDownloadAmount());
        // Image entries show only their thumbnail in the background view, so the type icon is
        // hidden for them. Every other type shows it.
        boolean isShowIconFile="image".equalsIgnoreCase(item.getFileType());
        fileIconView.setVisibility(isShowIconFile?View.GONE:View.VISIBLE); //文件缩略图时，这里的图片隐藏
        // Cleared first because views are recycled. Without this, a document or folder cell could
        // keep a thumbnail from an image or video bound earlier.
        imgFileBg.setImageDrawable(null);
        // The switch needs a non-null file type. A type matching no case leaves the icon as set by
        // the previous bind of this view.
        switch (item.getFileType()){
            case "document":
                // PDF is checked first, then word, presentation, spreadsheet and archive suffixes
                // through FileUtils. Archives and unknown suffixes share the same icon.
                String suffix=item.getFileSuffix();
                if("pdf".equalsIgnoreCase(suffix)){
                    fileIconView.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                }else if(FileUtils.isWordFile(suffix)){
                    fileIconView.setImageResource(R.drawable.datamoudle_word_file_icon);
                }else if(FileUtils.isPptFile(suffix)){
                    fileIconView.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                }else if(FileUtils.isExcelFile(suffix)){
                    fileIconView.setImageResource(R.drawable.datamoudle_excel_file_icon);
                }else if(FileUtils.isArchiveFile(suffix)){
                    fileIconView.setImageResource(R.drawable.datamoudle_archive_icon);
                }else {
                    fileIconView.setImageResource(R.drawable.datamoudle_archive_icon);
                }
                break;
            case "video":
                fileIconView.setImageResource(R.drawable.play_video_iocn);
                // Videos get both the play icon over the cell and the thumbnail behind it.
                ImageLoaderUtils.display(getContext(),imgFileBg, item.getThumbnailUrl());//显示视频缩略图
                break;
            case "image":
                ImageLoaderUtils.display(getContext(),imgFileBg, item.getThumbnailUrl());//显示图片缩略图
                break;
            case "folder":
                fileIconView.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
        }


    }

    /**
     * An id of -1 hides the view; any other id is shown as its image. convert does not call this
     * method.
     */
    public void setFileTypeIcon(AppCompatImageView imgView,int id){
        if (id==-1){
            imgView.setVisibility(View.GONE);
        }else {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(id);//根据类型显示不同的icon
        }

    }
}
