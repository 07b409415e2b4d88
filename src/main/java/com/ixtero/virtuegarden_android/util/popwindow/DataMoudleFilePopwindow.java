/*
 * Shows a bottom-sliding popup with one text field, used to name a new folder, rename a file or
 * confirm a file deletion over the network. setFileTypeLoadInfo pre-fills the field and the type
 * icon. saveFolder, renameFile or delFile then builds an Rx request from the field and the given
 * key. On success it shows a toast, dismisses the popup and reports through one of two listeners.
 * Views are bound in onViewCreated, so the fill and request methods need it to have run first.
 * Subscriptions are kept in mRxManager and dropped in onDestroy.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.view.ShapeEditText;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.ixtero.virtuegarden_android.weight.interfaces.RequestResultListener;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import rx.Observable;

public class DataMoudleFilePopwindow extends BasePopupWindow {


    /**
     * The text in this field is read when a request is built, and read again in the rename success
     * callback. An edit made while the request is pending therefore changes the name that gets
     * reported.
     */
    ShapeEditText mEtContent;
    AppCompatImageView mImgFileTypeIcon;
    AppCompatImageView mImgVideoIcon;

    /**
     * Holds every subscription started by saveFolder, renameFile and delFile, so onDestroy can
     * cancel any that are still pending.
     */
    RxManager mRxManager = new RxManager();
    private String title;
    private String hintText;
    private Set<DataMoudleFileFilterBean> mSelectedSets;
    /**
     * callBack only receives folder-creation results. resultListener only receives rename and
     * delete results. The two setResultCallBack overloads choose between them by argument type.
     */
    ResultCallBack callBack;
    RequestResultListener resultListener;

    /**
     * 创建文件夹结果回调
     */
    public interface ResultCallBack {
        void onSaveFolderResult(CreateFolderResponse resultData);
    }

    public void setResultCallBack(ResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void setResultCallBack(RequestResultListener resultCallBack) {
        this.resultListener = resultCallBack;
    }

    /**
     * title and hintText are stored here so that onViewCreated can put them on the title view and
     * the input hint. Because outside touches neither dismiss nor pass through, the popup closes
     * only via the back container or a successful request.
     */
    public DataMoudleFilePopwindow(Context context, String title, String hintText) {
        super(context);
        this.title = title;
        this.hintText = hintText;
        mSelectedSets = new HashSet<>();
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.datamoudle_create_file_popwindow);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        mEtContent = view.findViewById(R.id.ed_content);
        mImgFileTypeIcon = view.findViewById(R.id.img_file_type);
        mImgVideoIcon = view.findViewById(R.id.img_video_icon);
        tvTitle.setText(title);
        mEtContent.setHint(hintText);

        // Hides the keyboard before dismissing, so it does not stay open over the screen
        // underneath.
        findViewById(R.id.title_left_container).setOnClickListener(v -> {
            KeyBordUtil.hideSoftKeyboard(v);
            dismiss();
        });
        // The keyboard is requested 90 ms later through a Handler on the calling thread's looper,
        // rather than while the views are still being set up.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                KeyBordUtil.showSoftKeyboard(mEtContent);
            }
        }, 90);
    }


    /**
     * Puts the title in the field with the cursor at its end; for example, "report" puts the
     * cursor at 6. An empty or null title clears the field. The video badge test ignores case, but
     * the switch below matches exact lowercase strings. A type the switch doesn't list leaves the
     * icon as it was. So does a document whose suffix matches none of the checks.
     */
    public void setFileTypeLoadInfo(FileInfoResponse fileInfoResponse) {
        if (!TextUtils.isEmpty(fileInfoResponse.getTitle())){
            mEtContent.setText(fileInfoResponse.getTitle());
            mEtContent.setSelection(fileInfoResponse.getTitle().length());
        }else {
           mEtContent.setText("");
        }
        mImgVideoIcon.setVisibility("video".equalsIgnoreCase(fileInfoResponse.getFileType()) ? View.VISIBLE : View.GONE);
        switch (fileInfoResponse.getFileType()) {
            case "image"://图片类型
            case "video"://视频类型
                ImageLoaderUtils.display(getContext(), mImgFileTypeIcon, fileInfoResponse.getThumbnailUrl());
                break;
            case "document"://文档类型
                String fileSuffix = fileInfoResponse.getFileSuffix();
                if ("pdf".equalsIgnoreCase(fileSuffix)) {//PDF文件
                    mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_pdf_file_icon);
                } else if (FileUtils.isWordFile(fileSuffix)) {//Word文件
                    mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_word_file_icon);
                } else if (FileUtils.isPptFile(fileSuffix)) {//PPT文件
                    mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_ppt_file_icon);
                } else if (FileUtils.isExcelFile(fileSuffix)) {//Excel文件
                    mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_excel_file_icon);
                } else if (FileUtils.isArchiveFile(fileSuffix)) {//压缩文件
                    mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_archive_icon);
                }
                break;
            case "folder"://文件夹类型
                mImgFileTypeIcon.setImageResource(R.drawable.datamoudle_folder_icon);
                break;
        }
    }

    //创建文件夹
    public void saveFolder() {
        // Only a zero-length name is rejected here. A name made only of spaces is still sent.
        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUitl.showShort("请输入文件夹名称");
            return;
        }
        KeyBordUtil.hideSoftKeyboard(mEtContent);
        Map<String, Object> map = new HashMap<>();
        // The request body carries only the "title" key.
        map.put("title", mEtContent.getText().toString());
        mRxManager.add(getSaveFolderObservable(map).subscribe(new RxSubscriber<CreateFolderResponse>(getContext(), true) {
            @Override
            protected void _onNext(CreateFolderResponse createFolderResponse) {
                ToastUitl.showShort("文件夹创建成功");
                // The popup is dismissed before the callback runs, so the callback sees it already
                // closing.
                DataMoudleFilePopwindow.this.dismiss();
                if (callBack!=null){
                    callBack.onSaveFolderResult(createFolderResponse);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    //重命名
    public void renameFile(final String resultAction, String fileUniqueKey) {
        // Returns without any message when either the key or the new name is empty.
        if (TextUtils.isEmpty(fileUniqueKey)||TextUtils.isEmpty(mEtContent.getText().toString())){
           return;
        }
        mRxManager.add(getRenameFileObservable(fileUniqueKey).subscribe(new RxSubscriber<BaseResponse>(getContext(), true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                ToastUitl.showShort("文件名更改成功");
                DataMoudleFilePopwindow.this.dismiss();
                if (resultListener!=null){
                    // Reports the name read from the field when the response arrives, together
                    // with the caller's action tag.
                    resultListener.resultCallBack(resultAction,mEtContent.getText().toString());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    //删除文件
    public void delFile(final String resultAction, String fileUniqueKey) {
        if (TextUtils.isEmpty(fileUniqueKey)) {
            return;
        }
        mRxManager.add(getDeleteFileObservable(fileUniqueKey).subscribe(new RxSubscriber<BaseResponse>(getContext(), true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                ToastUitl.showShort("文件删除成功");
                DataMoudleFilePopwindow.this.dismiss();
                if (resultListener!=null){
                    // A deletion reports a null value with the action tag.
                    resultListener.resultCallBack(resultAction,null);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 保存文件夹
     */
    public Observable<CreateFolderResponse> getSaveFolderObservable(Map<String, Object> params) {

        // Each URL is the base URL joined to an endpoint path. Folder creation goes through
        // RxHelper.handleResult and yields a CreateFolderResponse. Rename and delete use
        // defalutHandleResult and yield the BaseResponse.
        return ApiManager.getInstance().getDataMoudleService().saveFolder(Constants.getBaseUrl() + Constants.DataMoudle.SAVE_FOLDER_URL,
                params).compose(RxHelper.handleResult());
    }

    /**
     * 文件重命名
     */
    public Observable<BaseResponse> getRenameFileObservable(String fileUniqueKey) {

        // The new name is read from the field when this Observable is built.
        return ApiManager.getInstance().getDataMoudleService().renameFile(Constants.getBaseUrl() + Constants.DataMoudle.RENAME_FILE_URL,
                fileUniqueKey,mEtContent.getText().toString()).compose(RxHelper.defalutHandleResult());
    }
    /**
     * 删除文件
     */
    public Observable<BaseResponse> getDeleteFileObservable(String fileUniqueKey) {

        return ApiManager.getInstance().getDataMoudleService().deleteFile(Constants.getBaseUrl() + Constants.DataMoudle.DELETE_FILE_URL,
                fileUniqueKey).compose(RxHelper.defalutHandleResult());
    }


    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        // Slides in from the bottom over 250 ms.
        animation.setDuration(250);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests, so their success handlers no longer dismiss the popup or fire
        // the listeners.
        mRxManager.clear();
    }
}
