/*
 * Binds a file list row with a type icon or thumbnail, a video marker, a detail line and a
 * download button whose text and outline follow the item's numeric state. Pressing the button sets
 * the item's state to 2 and redraws the row at once. It then stores a task record through
 * DownLoaderFileTaskManager and queues the task with FileDownloaderManager. Both records are built
 * from the item by FileTaskStateHelper. The two colors are resolved once from the context and
 * reused by the button styling on later binds.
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
import java.util.List;

public class DataMoudleFileTypeAdapter extends BaseQuickAdapter<FileInfoResponse, BaseViewHolder> {
    /**
     * Zero means not yet resolved. updateBtDownloadViewShapeState fills both colors on its first
     * call.
     */
    private int tvDownloadingColor=0;
    private int tvDownloadFinshColor=0;
    public DataMoudleFileTypeAdapter(List<FileInfoResponse> data) {
        super(R.layout.item_datamoudle_file_type_layout,data);
    }



    @Override
    protected void convert(BaseViewHolder holder, FileInfoResponse item) {
        AppCompatImageView imgFileType= holder.getView(R.id.img_file_type);
        AppCompatImageView imgVideoIcon= holder.getView(R.id.img_video_icon);
        AppCompatTextView tvFileName= holder.getView(R.id.tv_file_name);
        AppCompatTextView tvFileContent= holder.getView(R.id.tv_file_content);
        ShapeTextView tvDownloadFile= holder.getView(R.id.tv_download_file);

        tvFileName.setText(item.getTitle());
        //当文件类型为视频时，进行右侧视频icon的显示
        boolean isShowVideoIcon=  "video".equalsIgnoreCase(item.getFileType());
        imgVideoIcon.setVisibility(isShowVideoIcon?View.VISIBLE:View.GONE);

        /********不可下载或文件夹类型的则不显示"下载"控件***********/
        if(item.getIsDown()==0||"folder".equalsIgnoreCase(item.getFileType())){
            tvDownloadFile.setVisibility(View.GONE);
        }else {
            tvDownloadFile.setVisibility(View.VISIBLE);
            // States 0, 1, 2, 3, 5 and 6 all show as in progress. State 4 is styled as finished
            // and then hidden. State 7 shows the active download button. Any other value keeps the
            // text from the previous bind of this recycled view.
            switch (item.getState()){
                case 0:
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                    tvDownloadFile.setText("下载中");
                    updateBtDownloadViewShapeState(tvDownloadFile,true);
                    break;
                // The finished styling is applied before hiding, so a later rebind can still show
                // it.
                case 4:
                    tvDownloadFile.setText("下载完成");
                    updateBtDownloadViewShapeState(tvDownloadFile,true);
                    tvDownloadFile.setVisibility(View.GONE);
                    break;
                case 7:
                    tvDownloadFile.setText("下载");
                    updateBtDownloadViewShapeState(tvDownloadFile,false);
                    break;
            }
        }

        /*******
         * 当文件类型为图片和视频，直接加载缩略图到文件类型控件上*/
        switch (item.getFileType()){
            case "document":
                if(TextUtils.isEmpty(item.getUploaderName())){
                    tvFileContent.setText(item.getUploadTime()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }else {
                    tvFileContent.setText(item.getUploadTime()+" | "+ item.getUploaderName()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }
                String suffix=item.getFileSuffix();
                if("pdf".equalsIgnoreCase(suffix)){
                    imgFileType.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                }else if(FileUtils.isWordFile(suffix)){
                    imgFileType.setImageResource(R.drawable.datamoudle_word_file_icon);
                }else if(FileUtils.isPptFile(suffix)){
                    imgFileType.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                }else if(FileUtils.isExcelFile(suffix)){
                    imgFileType.setImageResource(R.drawable.datamoudle_excel_file_icon);
                }else if(FileUtils.isArchiveFile(suffix)){
                    imgFileType.setImageResource(R.drawable.datamoudle_archive_icon);
                }else {
                    imgFileType.setImageResource(R.drawable.datamoudle_archive_icon);
                }
                break;
            case "video":
                if(TextUtils.isEmpty(item.getUploaderName())){
                    tvFileContent.setText(item.getUploadTime()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }else {
                    tvFileContent.setText(item.getUploadTime()+" | "+ item.getUploaderName()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }
                ImageLoaderUtils.display(getContext(),imgFileType, item.getThumbnailUrl());//显示视频缩略图
                break;
            case "image":
                if(TextUtils.isEmpty(item.getUploaderName())){
                    tvFileContent.setText(item.getUploadTime()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }else {
                    tvFileContent.setText(item.getUploadTime()+" | "+ item.getUploaderName()+" | "+ FileUtils.getFileSize(item.getFileSize()));
                }
                ImageLoaderUtils.display(getContext(),imgFileType, item.getThumbnailUrl());//显示图片缩略图
                break;
            case "folder":
                if(TextUtils.isEmpty(item.getUploaderName())){
                    tvFileContent.setText(item.getUploadTime());
                }else {
                    tvFileContent.setText(item.getUploadTime()+" | "+ item.getUploaderName());
                }
                imgFileType.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
        }
        /********下载按钮的点击事件***********/
        tvDownloadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the row's current layout position when clicked, not
                // taken from the bind, so it matches the data at that moment.
                FileInfoResponse item=  getItem(holder.getLayoutPosition());
                if(TextUtils.isEmpty(item.getFileUrl())){
                    ToastUitl.showShort("文件地址不存在");
                }else {
                    ToastUitl.showShort("已经添加到下载队列中...");
                    // State 2 falls in the in-progress group of the switch above, so the redraw
                    // shows the button as downloading before the task starts.
                    item.setState(2);
                    getData().set(holder.getLayoutPosition(),item);
                    notifyItemChanged(holder.getLayoutPosition());//当点击下载时，立即更新状态
                   /****加入下载队列里面去**********/
                    List<TaskState> taskStates=new ArrayList<>();
                    // The task record is written before the task is queued.
                    DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(item));
                    taskStates.add(FileTaskStateHelper.getFileDownTaskState(item));
                    FileDownloaderManager.getInstance().addTasks(taskStates);

                }

            }
        });
    }
    /***************设置下载按钮样式切换******************/
    public void updateBtDownloadViewShapeState(ShapeTextView mTvDwon,boolean isCN){
        if(tvDownloadingColor==0){
            tvDownloadingColor=ContextCompat.getColor(getContext(),R.color.colorPrimary);
            tvDownloadFinshColor=ContextCompat.getColor(getContext(),R.color.color_999999);
        }
        mTvDwon.setRadius(DisplayUtil.dip2px(3));
        mTvDwon.setShapeType(0);
        mTvDwon.setStrokeWidth(DisplayUtil.dip2px(1));
        if(isCN){
            mTvDwon.setStrokeColor(tvDownloadFinshColor);
            mTvDwon.setTextColor(tvDownloadFinshColor);//下载中或下载完成
        }else {
            mTvDwon.setStrokeColor(tvDownloadingColor);
            mTvDwon.setTextColor(tvDownloadingColor);//未下载
        }
        mTvDwon.intoBackground();
    }
}
