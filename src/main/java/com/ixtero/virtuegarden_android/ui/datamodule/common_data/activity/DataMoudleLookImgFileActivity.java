/*
 * Full-screen viewer for one data-library file shown as an image, with download, collect, share
 * and report buttons. A caller starts it through launch or launch1, which put a FileInfoResponse
 * and a page index in the intent and run a shared-element transition. initView reads these extras,
 * swaps in a local download path when that file exists, and fills a one-entry list for the
 * ImageAdapter. initData then asks the presenter for fresh material info by the file's key; the
 * presenter's callbacks replace the file object, restyle the buttons or toggle the collect state.
 * Share SDK lifecycle calls are forwarded at the end.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.ImageAdapter;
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
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.umeng.socialize.UMShareAPI;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.ViewPagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataMoudleLookImgFileActivity extends BaseActivity<MaterialInfoPresenter, MaterialInfoModel> implements MaterialInfoContract.View {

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
    @BindView(R.id.mViewPager)
    ViewPagerFixed mViewPager;
    /**
     * Extra keys shared by both launch methods and initView; the extra under LIST_KEY holds a
     * single FileInfoResponse, not a list.
     */
    private static String LIST_KEY = "data";
    private static String POSITION_KEY = "position";
    /**
     * Page index taken from the intent and later updated by onPageSelected; with one page, only 0
     * is reachable.
     */
    private int currentPosition;
    private String url;
    /**
     * Backing data for the adapter; it holds at most one entry, the current fileInfoResponse.
     */
    private List<FileInfoResponse> lists = new ArrayList<>();
    /**
     * The file being shown; it is replaced by the server response in onMaterialInfoSucess and read
     * by every button handler.
     */
    FileInfoResponse fileInfoResponse;
    ImageAdapter imageAdapter;

    /**
     * The FileInfoResponse goes in as a Serializable extra, matching getSerializableExtra in
     * initView. The transition animates from the caller's view to the view named "bigImg" in this
     * screen's layout.
     */
    public static void launch(AppCompatActivity activity ,View view, FileInfoResponse data, int position) {
        Intent intent = new Intent(activity, DataMoudleLookImgFileActivity.class);
        intent.putExtra(LIST_KEY, data);
        intent.putExtra(POSITION_KEY, position);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                view, "bigImg").toBundle());
    }

    /**
     * Same as launch, plus a resource string under "DATA_LIBRARY_RESOURCE".
     */
    public static void launch1(AppCompatActivity activity, View view, FileInfoResponse data, String resource, int position) {
        Intent intent = new Intent(activity, DataMoudleLookImgFileActivity.class);
        intent.putExtra(LIST_KEY, data);
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra("DATA_LIBRARY_RESOURCE", resource);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                view, "bigImg").toBundle());
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives null here, which leaves lists empty.
        fileInfoResponse = (FileInfoResponse) getIntent().getSerializableExtra(LIST_KEY);
        currentPosition = getIntent().getIntExtra(POSITION_KEY, 0);
        if (fileInfoResponse != null) {
            url = fileInfoResponse.getFileUrl();
            // A stored task overrides the remote URL only when its local path is non-empty and
            // that file still exists; a deleted file falls back to the server copy.
            DownloaderFileTaskDb downloaderFileTaskDb = getLocaleDownloadTaskDb();
            if (downloaderFileTaskDb != null) {
                if (!TextUtils.isEmpty(downloaderFileTaskDb.getLocalPath()) &&
                        new File(downloaderFileTaskDb.getLocalPath()).exists()) {
                    url= downloaderFileTaskDb.getLocalPath();
                    fileInfoResponse.setLocaleFileUrl(url);
                }
            }
            lists.add(fileInfoResponse);
        }

        // lists.get(0) needs the entry added above, so the activity depends on the file extra
        // being supplied.
        mCommTitleBarView.setCenterTitle(lists.get(0).getTitle());
        mCommTitleBarView.setLeftOnClickListener(new CommonTitleLayoutManger.LeftOnClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                onBackPressed();
            }
        });
        initAdapter();
    }

    /**
     * Handles the four bottom buttons; the binding class attaches a debounced listener to each of
     * these ids.
     */
    @OnClick({R.id.rb_download, R.id.rb_collection, R.id.rb_share, R.id.rb_report})
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Report needs the file key; until a key is present the user only sees a loading
                // toast.
                if (fileInfoResponse == null || TextUtils.isEmpty(fileInfoResponse.getKey())) {
                    ToastUitl.showShort("加载中...");
                } else {
                    Bundle bundle = new Bundle();
                    // The report screen receives only the key, under "item_key", and is started
                    // for a result that arrives in onActivityResult.
                    bundle.putString("item_key", fileInfoResponse.getKey());
                    StartActivityUtil.startResultActivity(this, DataMoudleReportActivity.class, bundle);
                }
                break;
        }
    }

    private void share() {
        // Sharing runs only when the current file's isShare is exactly 1; any other value, or no
        // file, does nothing.
        if (fileInfoResponse != null && fileInfoResponse.getIsShare() == 1) {
            ShareBusinessUtil.executeShare(this,
                    ShareBusinessUtil.createDataMoudleShare(fileInfoResponse));
        }
    }

    /**
     * 拿到下载任务实体
     */
    DownloaderFileTaskDb getLocaleDownloadTaskDb() {
        // Looks up the stored download task by this file's key and may return null, which both
        // callers check. fileInfoResponse must be non-null when this is called.
        return DownLoaderFileTaskManager.getInstance()
                .queryKeyDownloaderFileTaskDbCompletedData(fileInfoResponse.getKey());
    }

    void download() {
        // There are three outcomes. A task in state 4 whose file is present only shows a toast. An
        // existing task in any other state is re-queued from its stored record. A file with no
        // task gets a new record saved first, and then a new download is queued.
        if (fileInfoResponse != null && fileInfoResponse.getIsDown() != 0) {
            DownloaderFileTaskDb localDownTaskDb = getLocaleDownloadTaskDb();
            if (localDownTaskDb != null) {
                // 4: 下载完成
                if (localDownTaskDb.getState() == 4 &&
                        new File(localDownTaskDb.getLocalPath()).exists()) {
                    ToastUitl.showShort("本地文件已存在");
                } else {
                    ToastUitl.showShort("已经添加到下载队列中...");
                    FileDownloaderManager.getInstance()
                            .addTasks(FileTaskStateHelper.downLoaderFIleTaskDbToTaskState(localDownTaskDb));
                }
            } else {
                ToastUitl.showShort("已经添加到下载队列中...");
                DownLoaderFileTaskManager.getInstance().insertOrReplace(
                        FileTaskStateHelper.getCheckDownloaderFileTaskDb(fileInfoResponse));
                FileDownloaderManager.getInstance().addTasks(FileTaskStateHelper.getFileDownTaskState(fileInfoResponse));
            }
        }
    }

    /**
     * 设置收藏按钮的状态
     */
    void setCollectionStateImg(int isCollection, int selfIsCollection) {
        // isCollection says whether collecting is offered, and selfIsCollection whether this user
        // already collected. For example, (1, 0) gives a clickable button with dark text, the
        // available icon and "收藏". (1, 1) gives primary-coloured text, the selected icon and
        // "已收藏". isCollection 0 greys the button out and makes it unclickable, whatever the second
        // value is.
        if (isCollection == 1) {
            mRbCollection.setClickable(true);
            mRbCollection.setTextColor(ContextCompat.getColor(this, selfIsCollection == 0 ? R.color.color_333333 : R.color.colorPrimary));
            int imgResId = selfIsCollection == 0 ? R.drawable.datamoudle_collection_available_icon : R.drawable.datamoudle_collection_selected;
            mRbCollection.setText(selfIsCollection == 0 ? "收藏" : "已收藏");
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection, imgResId, Gravity.TOP);
        } else {
            mRbCollection.setClickable(false);
            mRbCollection.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            CommonViewUtil.setRadioButtonCompoundDrawables(mContext, mRbCollection, R.drawable.datamoudle_collection_unavailable_icon, Gravity.TOP);
            mRbCollection.setText("收藏");
        }
    }

    /**
     * 设置RadiouButton的状态
     *
     * @param response
     */
    void isRadiouButtonAvailable(FileInfoResponse response) {
        // Each flag enables its button only when it equals 1; any other value picks the grey
        // colour, the unavailable icon and an unclickable button. The report button is left
        // unchanged.
        int downloadImgResId = response.getIsDown() == 1 ? R.drawable.datamoudle_download_available_icon : R.drawable.datamoudle_download_unavailable_icon;
        int shareImgResId = response.getIsShare() == 1 ? R.drawable.common_share_available_icon : R.drawable.common_share_unavailable_icon;
        int downloadTxtColorResId = response.getIsDown() == 1 ? R.color.color_333333 : R.color.color_999999;
        int shareColorResId = response.getIsShare() == 1 ? R.color.color_333333 : R.color.color_999999;

        setCollectionStateImg(response.getIsCollection(), response.getSelfIsCollection());
        mRbDownload.setTextColor(ContextCompat.getColor(this, downloadTxtColorResId));
        mRbShare.setTextColor(ContextCompat.getColor(this, shareColorResId));

        mRbDownload.setClickable(response.getIsDown() == 1);
        mRbShare.setClickable(response.getIsShare() == 1);

        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbDownload, downloadImgResId, Gravity.TOP);
        CommonViewUtil.setRadioButtonCompoundDrawables(this, mRbShare, shareImgResId, Gravity.TOP);
    }

    void initAdapter() {
        imageAdapter = new ImageAdapter(this);
        imageAdapter.setDatas(lists);
        mViewPager.setAdapter(imageAdapter);
        // ViewPager clamps the index to the pages available, so with one page a launch position of
        // 3 still shows page 0.
        mViewPager.setCurrentItem(currentPosition);
        // Tapping the image closes the screen the same way as the back button.
        imageAdapter.setListener(new ImageAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                onBackPressed();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the selected-page event is used, to keep currentPosition in step with
                // swipes.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 收藏
     */
    void collection() {
        // The current selfIsCollection is sent along with the key; the local flag changes only
        // when onCollectionSucess reports success.
        if (fileInfoResponse != null && fileInfoResponse.getIsCollection() == 1) {
            // 调用收藏接口
            mPresenter.collection(fileInfoResponse.getKey(), fileInfoResponse.getSelfIsCollection());
        }
    }

    @Override
    public void initData() {
        // Runs only with a file from the intent, since the request needs its key.
        if (fileInfoResponse != null) {
            mPresenter.materialInfo(fileInfoResponse.getKey());
        }
    }

    @Override
    public void onMaterialInfoSucess(FileInfoResponse response) {
        if (response != null) {
            // The local path set in initView lives on the old object, so it is copied before the
            // fresh response replaces it; without this the downloaded copy would be forgotten.
            String localeFileUrl = fileInfoResponse.getLocaleFileUrl();
            // 保留本地文件路径
            fileInfoResponse = response;
            fileInfoResponse.setLocaleFileUrl(localeFileUrl);
            isRadiouButtonAvailable(fileInfoResponse);
            // The list is rebuilt with the new object so the adapter shows the refreshed data,
            // still as a single page.
            lists.clear();
            lists.add(fileInfoResponse);
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by the view contract; this screen ignores photocopy results.
     */
    @Override
    public void onPhotocopySucess(List<PhotocopyResponse> responses) {

    }

    @Override
    public void onCollectionSucess(BaseResponse baseResponse) {
        // Flips the flag locally once the request succeeds, for example 0 becomes 1, and then
        // restyles the button to match.
        fileInfoResponse.setSelfIsCollection(fileInfoResponse.getSelfIsCollection() == 0 ? 1 : 0);
        setCollectionStateImg(fileInfoResponse.getIsCollection(), fileInfoResponse.getSelfIsCollection());
        mRbCollection.setText(fileInfoResponse.getSelfIsCollection() == 0 ? "收藏" : "已收藏");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Umeng share SDK is given the saved-state, activity-result and destroy events of this
        // screen, including results from the report screen.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public int getLayoutId() {
        // Layout, toolbar and title bar ids supplied to BaseActivity through these overrides.
        return R.layout.datamoudle_look_img_file_layout;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}
