/*
 * Bottom sheet offering four upload actions (new folder, photo, video, document), each shown as an
 * icon and label from DataMoudleFileTypeBean. The public code constants let callers reach the list
 * through getAdapter and tell items apart by code. A result callback type with a boolean and a set
 * of filter beans is declared and can be stored through setResultCallBack.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.DataMoudleFileTypeBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 数据模块选择创建文件夹或上传文件的popwindow
 */
public class DataMoudleChooseFilePopwindow extends BasePopupWindow {
    //上传文件夹
    public static final String UPLOAD_CODE_FOLDER = "FOLDER";
    //上传照片
    public static final String UPLOAD_CODE_PHOTO = "PHOTO";
    //上传视频
    public static final String UPLOAD_CODE_VIDEO = "VIDEO";
    //上传文件
    public static final String UPLOAD_CODE_FILE = "FILE";

    RecyclerView mRecyclerView;

    CommonBaseRVAdapter<DataMoudleFileTypeBean> adapter;
    /**
     * Stores the list passed to the constructor; the items shown come from the local list built in
     * onViewCreated, which has the same name.
     */
    private List<?> list;
    /**
     * Starts as an empty set for each instance.
     */
    private Set<DataMoudleFileFilterBean> mSelectedSets;

    ResultCallBack callBack;

    /**
     * Stores a single callback; a second call replaces the first.
     */
    public void setResultCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    public DataMoudleChooseFilePopwindow(Context context,List<?> mlist){
        super(context);
        this.list = mlist;
        mSelectedSets = new HashSet<>();
        // Anchors the sheet's background to the bottom, matching the slide-up animations below.
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);

        setContentView(R.layout.datamoudle_choose_file_popwindow);
    }

    public CommonBaseRVAdapter<DataMoudleFileTypeBean> getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // This local list shadows the field of the same name; its order (folder, photo, video,
        // document) is the on-screen order.
        List<DataMoudleFileTypeBean> list = new ArrayList<>();
        list.add(new DataMoudleFileTypeBean(UPLOAD_CODE_FOLDER, R.drawable.datamoudle_create_file, "新建文件夹"));
        list.add(new DataMoudleFileTypeBean(UPLOAD_CODE_PHOTO, R.drawable.datamoudle_upload_photo, "上传照片"));
        list.add(new DataMoudleFileTypeBean(UPLOAD_CODE_VIDEO, R.drawable.datamoudle_upload_video, "上传视频"));
        list.add(new DataMoudleFileTypeBean(UPLOAD_CODE_FILE, R.drawable.datamoudle_upload_file, "上传文档"));

        // Uses the same item layout as the community share grid; each row binds the bean's icon
        // resource and label.
        recyclerView.setAdapter(adapter =  new CommonBaseRVAdapter<DataMoudleFileTypeBean>(R.layout.item_datamoudle_create_file,list){
            @Override
            protected void convertData(BaseViewHolder holder, DataMoudleFileTypeBean bean) {
                AppCompatImageView imgBg = holder.getView(R.id.img_bg);
                imgBg.setImageResource(bean.iconId);

                AppCompatTextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(bean.name);
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        // Slides in from the bottom over 200 ms.
        animation.setDuration(200L);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(200L);
        return animation;
    }

    /**
     * Reports a boolean result together with a set of selected filter beans.
     */
    public interface ResultCallBack {
        void onResultCallBack(boolean result, Set<DataMoudleFileFilterBean> sets);
    }
}
