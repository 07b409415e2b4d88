/*
 * Opens a material file passed in the intent and adds download, collection, share, report and
 * image-comparison actions around it. initView reads the item and prefers a completed local
 * download, checkFileType asks for storage permission, and loadFileDocument then opens a local
 * file in a TbsReaderView or downloads the file first. When the reader cannot preOpen the file, a
 * DocumentPreviewFragment is shown instead. initData asks the presenter for fresh item details,
 * and onMaterialInfoSucess swaps in the new object while keeping the resolved local path. Download
 * callbacks reach the UI only through the listener held in parallelTarget, which onDestroy clears.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.PermissionsManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.PhotocopyResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileDownloaderManager;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MaterialInfoContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.MaterialInfoModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.MaterialInfoPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment.BigImgFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment.DocumentPreviewFragment;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.ninetripods.sydialoglib.IDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;
import com.umeng.socialize.UMShareAPI;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.LoadingTip;
import com.sollevel.common.commonwidget.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the MaterialInfoContract view, so the presenter's material-info, collection and
 * photocopy results land here. It is also the LoadingTip reload listener, so retrying from the
 * error state runs the permission and load path again.
 */
public class DataMoudleLookDocumentActivity extends BaseActivity<MaterialInfoPresenter, MaterialInfoModel> implements MaterialInfoContract.View, LoadingTip.onReloadListener {
    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.radiou_group)
    RadioGroup mRadiouGroup;
    @BindView(R.id.rb_download)
    RadioButton mRbDownload;
    @BindView(R.id.rb_collection)
    RadioButton mRbCollection;
    @BindView(R.id.rb_share)
    RadioButton mRbShare;
    @BindView(R.id.rb_report)
    RadioButton mRbreport;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;

    @BindView(R.id.img_file_type)
    AppCompatImageView mImgFileType;
    @BindView(R.id.rl_root)
    FrameLayout mRlRoot;
    @BindView(R.id.file_img_prerivew)
    LinearLayout mFileImgPrerivew;
    @BindView(R.id.mViewPager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.tv_comparative_reading)
    ShapeTextView mTvComparativeReading;
    @BindView(R.id.tv_page_num)
    ShapeTextView mTvPageNum;

    /**
     * Log tag used by every debug line in this screen.
     */
    private String TAG = DataMoudleLookDocumentActivity.class.getSimpleName();
    /**
     * The item being viewed. It is set from the "item_key" extra and later replaced by
     * onMaterialInfoSucess, which copies the local file path onto the new object.
     */
    FileInfoResponse fileInfoResponse;
    /**
     * The remote file URL, or the local path when a completed download record with an existing
     * file is found. It is assigned only in initView.
     */
    String url;
    /**
     * Created on the first singleDownlodTask call and reused on later calls such as reload.
     * onDestroy pauses it.
     */
    BaseDownloadTask baseDownloadTask;
    /**
     * The single download listener. Each callback compares task.getListener() with this field and
     * returns early when they differ, so after onDestroy sets it to null no further callback
     * touches the UI.
     */
    FileDownloadListener parallelTarget;
    /**
     * Reader view created by openTbsDocument and stopped in onDestroy.
     */
    TbsReaderView mTbsReaderView;
    /**
     * Set to true only when the comparison button triggers a fetch, so an empty photocopy result
     * shows a toast only for that user request.
     */
    boolean isLoading = false;
    /**
     * Zero-based index of the comparison pager. It is updated by swipes (onPageSelected) and by
     * the next and previous buttons.
     */
    private int mCurrentPage;
    /**
     * Holds one BigImgFragment per photocopy image. It is filled only once, and whether it is
     * empty decides whether the comparison button opens the panel or fetches first.
     */
    List<Fragment> listFragment = new ArrayList<Fragment>();

    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter before initData issues any requests.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fileInfoResponse = (FileInfoResponse) getIntent().getSerializableExtra("item_key");
        if (fileInfoResponse != null) {
            url = fileInfoResponse.getFileUrl();
            // Looks up this item's download record by key; fileInfoResponse is non-null here.
            DownloaderFileTaskDb fileTaskDb = getLocaleDownloadTaskDb();
            // The record is used only when its path is non-empty and the file still exists, so a
            // deleted download falls back to the remote URL.
            if (fileTaskDb != null && !TextUtils.isEmpty(fileTaskDb.getLocalPath()) && new File(fileTaskDb.getLocalPath()).exists()) {
                url = fileTaskDb.getLocalPath();
                fileInfoResponse.setLocaleFileUrl(url);
            }
        } else {
            // Without the item there is nothing to open, so the screen closes.
            finish();
            return;
        }
        mCommTitleBarView.setCenterTitle(fileInfoResponse.getTitle());
        // Sets the text the LoadingTip shows in its empty state.
        mLoadingTip.setEmptyString("文件加载失败");
        // Decides whether the file is opened at all; this must run after fileInfoResponse is
        // resolved above.
        checkFileType(fileInfoResponse);

    }

    void checkFileType(FileInfoResponse response) {
        // Only the "document" type is handled. Archives just show the file-type icon and are never
        // opened, and any other type leaves the screen without a reader.
        switch (response.getFileType()) {
            case "document":
                if (FileUtils.isArchiveFile(response.getFileSuffix())) {
                    Log.d(TAG, "当前是压缩包..........");
                    mImgFileType.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "当前是文件..........");
                    getPermissions();
                }
                break;
        }
    }

    /**
     * Maps each flag to an icon, a text colour and clickability, where only the value 1 enables an
     * action. For example, isDown=0 and isShare=1 give a grey, unclickable download button and a
     * dark, clickable share button.
     */
    void isRadiouButtonAvailable(FileInfoResponse response) {
        int downloadIcon;
        int shareIcon;
        int downloadTextColor;
        int shareTextColor;
        downloadIcon = response.getIsDown() == 1 ? R.drawable.datamoudle_download_available_icon : R.drawable.datamoudle_download_unavailable_icon;//1:是可下载
        shareIcon = response.getIsShare() == 1 ? R.drawable.common_share_available_icon : R.drawable.common_share_unavailable_icon;
        downloadTextColor = response.getIsDown() == 1 ? R.color.color_333333 : R.color.color_999999;
        shareTextColor = response.getIsShare() == 1 ? R.color.color_333333 : R.color.color_999999;
        // Collection has two flags, so it is handled separately by setCollectionStateImg.
        setCollectionStateImg(response.getIsCollection(), response.getSelfIsCollection());
        mRbDownload.setTextColor(ContextCompat.getColor(this, downloadTextColor));
        mRbShare.setTextColor(ContextCompat.getColor(this, shareTextColor));
        mRbDownload.setClickable(response.getIsDown() == 1);
        mRbShare.setClickable(response.getIsShare() == 1);
        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbDownload, downloadIcon, 48);
        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbShare, shareIcon, 48);
    }

    /**
     * 是否可以收藏图标显示
     *
     * @param isCollection     isCollection==1可以收藏，其他不能收藏
     * @param selfIsCollection selfIsCollection==0未收藏，其他已收藏
     */
    void setCollectionStateImg(int isCollection, int selfIsCollection) {
        // For example, isCollection=1 with selfIsCollection=0 shows the available icon and dark
        // text. isCollection=1 with selfIsCollection=2 shows the selected icon, primary colour and
        // the collected label.
        if (isCollection == 1) {//isCollection==1可以收藏
            mRbCollection.setClickable(true);
            int collectionTextColor = selfIsCollection == 0 ? R.color.color_333333 : R.color.colorPrimary;
            mRbCollection.setTextColor(ContextCompat.getColor(this, collectionTextColor));
            int resId = selfIsCollection == 0 ? R.drawable.datamoudle_collection_available_icon : R.drawable.datamoudle_collection_selected;
            mRbCollection.setText(selfIsCollection == 0 ? "收藏" : "已收藏");
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection, resId, 48);
        } else {
            // When collection is not allowed, the button shows the unavailable icon and the plain
            // label whatever selfIsCollection says.
            mRbCollection.setClickable(false);
            mRbCollection.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection, R.drawable.datamoudle_collection_unavailable_icon, 48);
            mRbCollection.setText("收藏");
        }
    }

    @OnClick({R.id.img_close, R.id.rb_download, R.id.rb_collection, R.id.rb_share, R.id.rb_report, R.id.tv_comparative_reading, R.id.tv_nextpage, R.id.tv_prepage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // The close icon hides the comparison panel and makes the action buttons clickable
                // again.
                showBottomViewAnimation(false);
                break;
            case R.id.rb_download:
                download();
                break;
            case R.id.rb_collection:
                collection();
                break;
            case R.id.rb_share:
                share();
                break;
            case R.id.rb_report:
                // The report screen needs the item key, so until a key is present only a loading
                // toast is shown.
                if (fileInfoResponse == null || TextUtils.isEmpty(fileInfoResponse.getKey())) {
                    ToastUitl.showShort("加载中...");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("item_key", fileInfoResponse.getKey());
                StartActivityUtil.startResultActivity(this, DataMoudleReportActivity.class, bundle);
                break;
            case R.id.tv_comparative_reading:
                // When pages already exist, the panel opens. Otherwise a fetch starts with
                // isLoading set; the pager fills when it returns, and the panel opens on a later
                // press.
                if (listFragment != null && listFragment.size() > 0) {
                    showBottomViewAnimation(true);
                } else {
                    isLoading = true;
                    photocopy(true);
                }
                break;
            case R.id.tv_nextpage:
                // Both page buttons go through setCurrentPagePage, which clamps the index.
                setCurrentPagePage(true);
                break;
            case R.id.tv_prepage:
                setCurrentPagePage(false);
                break;
        }
    }

    @Override
    public void reload() {
        // Runs the whole permission-then-load sequence again. This is reached from the LoadingTip
        // error state after a paused or failed download.
        getPermissions();
    }

    void getPermissions() {
        // Requests both storage permissions. The file loads only when the callback reports true; a
        // refusal does nothing, so the screen stays as it is.
        PermissionsManager.requestPermission(this, new PermissionsManager.PermissionCallBack() {
            @Override
            public void onPermissionSucess(boolean aBoolean) {
                if (aBoolean) {
                    loadFileDocument();
                }
            }

            @Override
            public void onPermisssionFaile() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Checks in order: the download record with an existing file, then the downloader's own path
     * for this URL, and only then downloads.
     */
    void loadFileDocument() {
        if (checkFileUrlExit()) {
            Log.d(TAG, "文件已存在.....");
            // Opens the path that initView or onMaterialInfoSucess stored on the item.
            openTbsDocument(fileInfoResponse.getLocaleFileUrl());
        } else {
            Log.d(TAG, "数据库不存在，在检测下本地目录是否存在.....");
            if (TextUtils.isEmpty(fileInfoResponse.getFileUrl())) {
                ToastUitl.showShort("文件地址不存在");
                return;
            }
            // createPath maps the URL to the same local path that singleDownlodTask writes to.
            // This lets a file downloaded earlier by this screen be found without a database
            // record.
            String fileUrl = FileDownloaderManager.getInstance().createPath(fileInfoResponse.getFileUrl());
            File file = new File(fileUrl);
            if (file.exists()) {
                Log.d(TAG, "文件已存在.....1111");
                openTbsDocument(fileUrl);
            } else {
                Log.d(TAG, "文件不存在.....1111");
                // Shows the loading state until downloadCallResult reports finish or error.
                mLoadingTip.setCheckErrorAndLoading();
                singleDownlodTask(fileInfoResponse);
            }
        }
    }

    /**
     * Builds the listener for singleDownlodTask. Only progress, paused, completed and error
     * forward to downloadCallResult, with the codes 2, 3, 4 and 5; the other callbacks only log.
     */
    public FileDownloadListener getFileDownloadListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "pending===========");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // connected and retry call the superclass first, before the identity check.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "connected===========");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "progressid===" + task.getId() + "===Tag==" + task.getTag() + "===soFarBytes===" + task.getSmallFileSoFarBytes() + "===totalBytes===" + task.getSmallFileTotalBytes());
                downloadCallResult(task, 2, soFarBytes, totalBytes);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "blockComplete===========");
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "retry===========");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "paused===========");
                downloadCallResult(task, 3, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "completedid===" + task.getId() + "===Tag==" + task.getTag() + "===soFarBytes===" + task.getSoFarBytes() + "===totalBytes===" + task.getTotalBytes());
                // The completed callback passes the full byte counts, and downloadCallResult opens
                // task.getPath().
                downloadCallResult(task, 4, task.getSoFarBytes(), task.getTotalBytes());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "error===========" + e.getMessage());
                downloadCallResult(task, 5, task.getSoFarBytes(), task.getTotalBytes());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != parallelTarget) {
                    return;
                }
                Log.i(TAG, "warn===========");
            }
        };
    }

    /**
     * 下载状态回调：2进行中，3暂停，4完成，5出错
     */
    void downloadCallResult(BaseDownloadTask task, int state, int soFarBytes, int totalBytes) {
        // Code 2 changes nothing on screen. Codes 3 and 5 switch LoadingTip to error, which offers
        // reload, and code 4 marks it finished and opens the downloaded file.
        switch (state) {
            case 2:
                break;
            case 5:
            case 3:
                if (mLoadingTip != null) {
                    mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
                break;
            case 4:
                // Opening needs a non-empty task path. Without one the loading state is left as it
                // is.
                if (mLoadingTip != null && task != null && !TextUtils.isEmpty(task.getPath())) {
                    mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    openTbsDocument(task.getPath());
                }
                break;
        }
    }

    /**
     * Creates the listener and the task only once, writing to createPath(url). The false argument
     * to setPath makes that value the file path rather than a directory.
     */
    void singleDownlodTask(FileInfoResponse responsee) {
        if (parallelTarget == null) {
            parallelTarget = getFileDownloadListener();
        }
        if (baseDownloadTask == null) {
            baseDownloadTask = FileDownloader.getImpl().create(responsee.getFileUrl())
                    .setPath(FileDownloaderManager.getInstance().createPath(responsee.getFileUrl()), false)
                    .setListener(parallelTarget);
        }
        // A task that was started before has to be reset with reuse(). If that reset fails, start
        // is skipped so the same task is not started twice.
        if (baseDownloadTask.isUsing() && !baseDownloadTask.reuse()) {
            return;
        }
        baseDownloadTask.start();
    }

    /**
     * 分享
     */
    private void share() {
        // The share button is also unclickable unless isShare is 1, and this check repeats that
        // rule for direct calls.
        if (fileInfoResponse != null && fileInfoResponse.getIsShare() == 1) {//是否可以分享，1:是可分享
            ShareBusinessUtil.executeShare(this, ShareBusinessUtil.createDataMoudleShare(fileInfoResponse));
        }
    }

    /**
     * 下载
     */
    void download() {
        // Only isDown 0 stops here, while isRadiouButtonAvailable makes the button clickable only
        // for the value 1.
        if (fileInfoResponse == null || fileInfoResponse.getIsDown() == 0) return;
        DownloaderFileTaskDb taskDb = getLocaleDownloadTaskDb();//先获取下当前文件，检测数据库有没都有，
        if (taskDb != null) {
            // State 4 is the completed code listed for downloadCallResult. A record counts as done
            // only when that state holds and the file is on disk.
            if (taskDb.getState() == 4 && new File(taskDb.getLocalPath()).exists()) {//检测数据库下载状态与本地路径是否都是正常才可以提示文件已存在
                ToastUitl.showShort("本地文件已存在");
            } else {//可能状态不正确或者本地文件被删除等原因
                ToastUitl.showShort("已经添加到下载队列中...");
                // Requeues the download from the stored record when its state is not complete or
                // the file was removed.
                FileDownloaderManager.getInstance().addTasks(FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(taskDb));
            }
        } else {//数据库没有下记录
            if (TextUtils.isEmpty(fileInfoResponse.getFileUrl())) {
                ToastUitl.showShort("文件地址不存在");
                return;
            }
            ToastUitl.showShort("已经添加到下载队列中...");
            // Stores a record before enqueueing, so getLocaleDownloadTaskDb has an entry for this
            // key on later visits.
            DownLoaderFileTaskManager.getInstance().insertOrReplace(FileTaskStateHelper.getCheckDownloaderFileTaskDb(fileInfoResponse));//插入数据
            FileDownloaderManager.getInstance().addTasks(FileTaskStateHelper.getFileDownTaskState(fileInfoResponse));
        }
    }

    /**
     * Makes sure a TbsReaderTemp folder exists under the cache directory. It then adds a new
     * full-size reader view to mRlRoot and tries preOpen with the extension taken from the file
     * name. Any exception is only logged, so the LoadingTip keeps its current state.
     */
    void openTbsDocument(String filePath) {
        try {
            File fileDir = new File(getCacheDir(), "TbsReaderTemp");
            if (!fileDir.exists()) {
                Log.d(TAG, "准备创建/TbsReaderTemp！！");
                boolean mkdir = fileDir.mkdir();
                if (!mkdir) {
                    Log.d(TAG, "TbsReaderTemp失败！！");
                }
            }
            Log.d(TAG, "openTbsDocument====fileUrl===" + filePath);
            Log.d(TAG, "openTbsDocument====fileUrl===" + new File(filePath).exists());
            // The reader callback does nothing, so reader actions are not handled here.
            mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {
                }
            });
            mRlRoot.addView(mTbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Bundle bundle = new Bundle();
            bundle.putString("tempPath", fileDir.getPath());//设置所依赖的临时文件夹路径
            bundle.putString("filePath", filePath);//设置要打开的文件路径
            // For example, "/data/docs/report.v2.pdf" gives the name "report.v2.pdf" from
            // parseName and then "pdf" from parseFormat, which is what preOpen checks.
            boolean loadResult = mTbsReaderView.preOpen(parseFormat(parseName(filePath)), false);
            Log.d(TAG, "openTbsDocument====loadResult===" + loadResult);
            if (loadResult) {
                Log.d(TAG, "openTbsDocument====初始化成功===" + loadResult);
                mTbsReaderView.openFile(bundle);
            } else {
                Log.d(TAG, "openTbsDocument====初始化失败===" + loadResult);
                // On preOpen failure the loading state is finished and the remote-URL preview
                // fragment is put in the same container.
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                openDocumentPreviewFragment();
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception=======" + e.getMessage());
        }
    }

    public void openDocumentPreviewFragment() {
        // Uses the remote URL, not the local file. commitAllowingStateLoss lets this commit run
        // even after onSaveInstanceState, as can happen when a download finishes in the
        // background.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_root, DocumentPreviewFragment.getInstance(fileInfoResponse.getFileUrl())).commitAllowingStateLoss();
    }

    /**
     * @param url 预览失败时询问是否用第三方软件打开
     */
    public void openThreeFileReader(String url) {
        // Only onConfirm is overridden, so cancelling just closes the dialog. Confirming passes
        // the given url to openFileReader.
        DialogUtil.createCommonDialog(this, "文件预览失败", "是否采用第三方软件打开?", "确认", "取消", new DialogUtil.DialogCallBack() {
            @Override
            public void onConfirm(IDialog iDialog) {
                openFileReader(mContext, url);
            }
        });
    }

    public void openFileReader(Context context, String filePath) {
        String url = filePath;
        // Option map for QbSdk.openFileReader. The menu data carries the host package name as a
        // JSON string.
        HashMap<String, String> param = new HashMap<>();
        param.put("local", "true");// 是否限制仅本地文件可打开 (true/false)
        JSONObject menuData = new JSONObject();
        try {
            menuData.put("pkgName", context.getApplicationContext().getPackageName());// 参数：宿主app的包名
        } catch (JSONException e) {
            // A JSON error is only printed, and menuData is still sent in whatever form it has.
            e.printStackTrace();
        }
        param.put("menuData", menuData.toString());
        QbSdk.getMiniQBVersion(context);
        // The result callback is empty, so whether the external reader opened is not reported
        // back.
        QbSdk.openFileReader(context, url, param, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * 解析文件格式，通过文件路径
     *
     * @param path 路径
     */
    private String parseFormat(String path) {
        String fileFormat = "";

        // Takes the text after the last dot, for example "a.b.docx" gives "docx". A path with no
        // dot, or an empty or null one, is returned unchanged.
        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            fileFormat = path.substring(path.lastIndexOf(".") + 1);
        } else {
            fileFormat = path;
        }
        return fileFormat;
    }

    /**
     * 解析文件名
     *
     * @param path 路径
     */
    private String parseName(String path) {
        String fileName = null;
        try {
            // When there is no slash, lastIndexOf returns -1, so the whole string is kept. A path
            // ending in "/" gives an empty name, which becomes the current time in milliseconds,
            // and parseFormat then returns that name whole.
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    DownloaderFileTaskDb getLocaleDownloadTaskDb() {
        // Needs fileInfoResponse to be non-null, because its key is read directly.
        return DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbCompletedData(fileInfoResponse.getKey());
    }

    /**
     * 判断文件是否存在
     *
     * @return
     */
    public boolean checkFileUrlExit() {
        DownloaderFileTaskDb fileTaskDb = getLocaleDownloadTaskDb();
        // All three conditions must hold: a record exists, it has a path, and that file is still
        // on disk.
        return fileTaskDb != null && !TextUtils.isEmpty(fileTaskDb.getLocalPath()) && new File(fileTaskDb.getLocalPath()).exists();
    }

    void collection() {
        if (fileInfoResponse != null && fileInfoResponse.getIsCollection() == 1) {//1可以收藏
            // Sends the current selfIsCollection value along with the key. onCollectionSucess then
            // flips the local value.
            mPresenter.collection(fileInfoResponse.getKey(), fileInfoResponse.getSelfIsCollection());
        }
    }

    /**
     * 添加副本对比图片数据
     */
    void photocopy(boolean isUserRequest) {
        if (fileInfoResponse != null) {
            // The request carries only the material key. isUserRequest is passed on to the
            // presenter so the result can be told apart from the silent prefetch.
            Map<String, Object> map = new HashMap<>();
            map.put("materialKey", fileInfoResponse.getKey());
            mPresenter.photocopy(map, isUserRequest);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_look_document_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initData() {
        // Fetches fresh details for the key. The answer arrives in onMaterialInfoSucess and
        // replaces the intent copy.
        if (fileInfoResponse != null) {
            mPresenter.materialInfo(fileInfoResponse.getKey());
        }
    }

    @Override
    public void onMaterialInfoSucess(FileInfoResponse response) {
        if (response != null) {
            // Copies the local path resolved in initView onto the new object before the swap, so
            // loadFileDocument still opens the local file.
            response.setLocaleFileUrl(fileInfoResponse.getLocaleFileUrl());
            this.fileInfoResponse = response;
            // The comparison button appears only when a photocopy URL exists. The images are
            // prefetched silently so a later press can open the panel at once.
            if (!TextUtils.isEmpty(fileInfoResponse.getPhotocopyUrl())) {
                mTvComparativeReading.setVisibility(View.VISIBLE);
                photocopy(false);
            }
            isRadiouButtonAvailable(fileInfoResponse);
        }
    }

    @Override
    public void onCollectionSucess(BaseResponse response) {
        // Flips the local state without another request: 0 becomes 1 and any other value becomes
        // 0. The button is then redrawn.
        fileInfoResponse.setSelfIsCollection(fileInfoResponse.getSelfIsCollection() == 0 ? 1 : 0);
        setCollectionStateImg(fileInfoResponse.getIsCollection(), fileInfoResponse.getSelfIsCollection());
        mRbCollection.setText(fileInfoResponse.getSelfIsCollection() == 0 ? "收藏" : "已收藏");
    }

    @Override
    public void onPhotocopySucess(List<PhotocopyResponse> responses) {
        // An empty result stays silent for the prefetch and shows a toast only after a
        // comparison-button request.
        if (Collection.isListEmpty(responses)) {
            if (isLoading) {
                ToastUitl.showShort("暂无数据");
            }
        } else {
            loadComparativeData(responses);
        }
    }

    /**
     * Pages are added to listFragment only once, which also decides whether the comparison button
     * refetches.
     */
    void loadComparativeData(List<PhotocopyResponse> resposnes) {
        // Once pages exist, later results are ignored. This keeps the adapter, the listener and
        // the page index from being set up twice.
        if (!listFragment.isEmpty()) {
            return;
        }
        for (PhotocopyResponse response : resposnes) {
            listFragment.add(BigImgFragment.getInstance(response.getImgUrl()));
        }
        mViewPager.setAdapter(new BaseFragmentLazyPagerAdapter(getSupportFragmentManager(), listFragment, null));
        // The offscreen limit equals the page count, so every image fragment stays alive; with 5
        // images the limit is 5.
        mViewPager.setOffscreenPageLimit(listFragment.size());
        setPageText();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPage in step with swipes, so the page buttons continue from the
                // page shown.
                mCurrentPage = position;
                setPageText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置页面位置文本
     */
    private void setPageText() {
        if (listFragment.size() > 0) {
            // The index is shown one-based, so index 0 of 3 pages reads "1/3".
            mTvPageNum.setText((mCurrentPage + 1) + "/" + listFragment.size());
        } else {
            mTvPageNum.setText("0" + "/" + listFragment.size());
        }
    }

    /**
     * 设置切换当前页面,通过手动点击的按钮的情况
     *
     * @param isNext ture则显示下一页面，false则显示上一页面
     */
    private void setCurrentPagePage(boolean isNext) {
        // Without loaded pages there is nothing to move to, so only a toast is shown.
        if (listFragment == null || listFragment.size() == 0) {
            ToastUitl.showShort("暂无数据");
            return;
        }
        if (isNext) {
            // Stops at both ends. With 3 pages, next from index 2 stays at 2 and previous from 0
            // stays at 0.
            mCurrentPage = mCurrentPage == listFragment.size() - 1 ? mCurrentPage : mCurrentPage + 1;
        } else {
            mCurrentPage = mCurrentPage <= 0 ? 0 : mCurrentPage - 1;
        }
        // Smooth scrolling also fires onPageSelected, which refreshes the page text.
        mViewPager.setCurrentItem(mCurrentPage, true);
    }

    /**
     * Animates the panel height between 0 and 315dp and its alpha between 0 and 1 together over
     * 300 ms. While the panel is shown, all five action buttons are unclickable.
     */
    public void showBottomViewAnimation(boolean isShow) {
        ViewGroup.LayoutParams layoutParams = mFileImgPrerivew.getLayoutParams();
        ValueAnimator animator = null;
        ObjectAnimator objectAnimator = null;
        if (isShow) {
            mRbDownload.setClickable(false);
            mRbCollection.setClickable(false);
            mRbShare.setClickable(false);
            mRbreport.setClickable(false);
            mTvComparativeReading.setClickable(false);
            // The panel is made visible before it grows from height 0. Hiding only shrinks and
            // fades it, so it stays VISIBLE with height 0.
            mFileImgPrerivew.setVisibility(View.VISIBLE);
            animator = ValueAnimator.ofInt(0, DisplayUtil.dip2px(315));
            objectAnimator = ObjectAnimator.ofFloat(mFileImgPrerivew, "alpha", 0f, 1f);
        } else {
            mRbDownload.setClickable(true);
            mRbCollection.setClickable(true);
            mRbShare.setClickable(true);
            mRbreport.setClickable(true);
            // Hiding sets these buttons clickable whatever the item flags say. download,
            // collection and share check the flags again themselves.
            mTvComparativeReading.setClickable(true);
            animator = ValueAnimator.ofInt(DisplayUtil.dip2px(315), 0);
            objectAnimator = ObjectAnimator.ofFloat(mFileImgPrerivew, "alpha", 1f, 0f);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated height into the shared layoutParams and sets it
                // back, so the layout is redone with the new height.
                int rowHeight = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = rowHeight;
                mFileImgPrerivew.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // The duration set on the AnimatorSet applies to both the height and the alpha animators.
        set.setDuration(300);
        set.playTogether(animator, objectAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * 友盟分享保存状态
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK keep its state across recreation of the activity.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟分享接收数据*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the reader, pauses any running download and clears parallelTarget, so callbacks
        // that arrive after teardown fail the listener check. It then releases the share SDK.
        super.onDestroy();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        mTbsReaderView = null;
        if (baseDownloadTask != null) {
            baseDownloadTask.pause();
        }
        parallelTarget = null;
        UMShareAPI.get(this).release();
    }

}
