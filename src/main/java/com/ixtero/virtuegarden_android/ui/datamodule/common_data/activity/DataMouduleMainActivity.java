/*
 * Hosts two switchable fragments under a bottom navigation bar and drives the add-content flow
 * started from the create icon. The icon first asks for storage permissions, then opens a type
 * picker: a folder is created through the presenter, photos and videos come from an album picker,
 * and other files come from the system file chooser via onActivityResult. Picked paths are stored
 * in uploadListUrls, the target-folder popup sets folderKey, and executeUploadTask turns each path
 * into a saved TaskState before handing the batch to the upload queue. The file-chooser path
 * uploads straight away with folderKey as it stands. Share SDK lifecycle calls are forwarded from
 * onActivityResult, onSaveInstanceState and onDestroy.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.shape.view.ShapeEditText;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.PermissionsManager;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.UploadFileTaskManager;
import com.ixtero.virtuegarden_android.control.model.datamoudle.DataMoudleFileTypeBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.ixtero.virtuegarden_android.control.rxhttp.FileTaskStateHelper;
import com.ixtero.virtuegarden_android.control.rxhttp.RxHelperManger;
import com.ixtero.virtuegarden_android.control.rxhttp.TaskState;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.CommonDataMoudleMainContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.CommonDataMoudleMainModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.CommonDataMoudleMainPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.CommonDataMoudleFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.UserDataMoudleFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.util.HtFileUtils;
import com.ixtero.virtuegarden_android.util.PackageUtil;
import com.ixtero.virtuegarden_android.util.pictureselector.PictureselectorUtil;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleChooseFilePopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleFilePopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DataMoudleUploadTargetFilePopwindow;
import com.umeng.socialize.UMShareAPI;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资料模块主页
 */
public class DataMouduleMainActivity extends BaseActivity<CommonDataMoudleMainPresenter, CommonDataMoudleMainModel> implements CommonDataMoudleMainContract.View {
    /**
     * Filled in by the generated binding class and set back to null by its unbind.
     */
    @BindView(R.id.bottomNavigationView)
    BottomNavigationViewEx mBottomNavigationView;
    /**
     * The fragment at index 0 of mFragments, shown for menu_datamoudle_common.
     */
    CommonDataMoudleFragment mCommonDataMoudleFragment;
    /**
     * Order matters: index 0 is the common fragment and index 1 the user fragment, matching the
     * indices passed to replaseFragment from the menu listener.
     */
    ArrayList<Fragment> mFragments;
    UserDataMoudleFragment mUserDataMoudleFragment;
    /**
     * Index of the fragment now shown, which replaseFragment hides before showing the next; it
     * starts at 0, so the first replaseFragment(0) hides and then shows the same fragment in one
     * transaction.
     */
    int mLastIndex = 0;


    @BindView(R.id.img_create_data_moudle)
    AppCompatImageView mImgCreateDataMoudle;
    /**
     * 创建文件夹弹窗
     */
    DataMoudleFilePopwindow dataMoudleFilePopwindow;
    /**
     * 选择文件类型
     */
    DataMoudleChooseFilePopwindow dataMoudleChooseFilePopwindow;
    /**
     * 上传文件目的地
     */
    DataMoudleUploadTargetFilePopwindow targetFilePopwindow;
    /**
     * 上传的文件url
     */
    List<String> uploadListUrls = new ArrayList<>();
    /**
     * Key of the chosen upload folder, passed to createUploadTaskState for every path; the upload
     * button sets it to "" when no folder is selected.
     */
    String folderKey;

    /**
     * Request code for the system file chooser, matched in onActivityResult.
     */
    private static final int FILE_RESULT_CODE = 400;

    @Override
    public void initPresenter() {
        // Links presenter, view and model; this has to happen before any mPresenter call such as
        // saveFolder.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns off the extended view's animation and both shifting modes.
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_datamoudle_common:
                        replaseFragment(0);
                        break;
                    case R.id.menu_datamoudle_user:
                        replaseFragment(1);
                        break;
                }
                // Returning true marks the tapped item as selected; ids outside the two cases
                // still return true but switch nothing.
                return true;
            }
        });

        mImgCreateDataMoudle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole add flow waits on the permission callback.
                getPermissions();
            }
        });

    }


    /**
     * Toggles the bar and the create icon together; GONE also frees their layout space.
     */
    public void showBottoNavigationViewVisable(boolean visable) {
        mBottomNavigationView.setVisibility(visable ? View.VISIBLE : View.GONE);
        mImgCreateDataMoudle.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    void getPermissions() {
        PermissionsManager.requestPermission(this, new PermissionsManager.PermissionCallBack() {
            @Override
            public void onPermissionSucess(boolean b) {
                // A false result or a denial leaves the screen as it is.
                if (b) showDataMoudleChooseFilePopwindow();
            }

            @Override
            public void onPermisssionFaile() {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 处理文件返回结果
     *
     * @param list
     */
    private void delayedshowDataMoudleUploadTargetFilePopwindow(List list) {
        // Observable.just evaluates its argument at once, so the picker result is converted on the
        // calling thread; only the 50 ms delay and the delivery to the main thread go through Rx.
        mRxManager.add(Observable.just(PictureselectorUtil.getFileResult(PictureselectorUtil.registerResult(this, list)))
                .delay(50, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.io_main())
                .subscribe(new Action1<List>() {
                    @Override
                    public void call(List urls) {
                        // Replaces the list reference instead of filling the old list.
                        uploadListUrls = urls;
                        showDataMoudleUploadTargetFilePopwindow();
                    }
                }));
    }

    /**
     * 显示选择文件类型弹窗
     */
    void showDataMoudleChooseFilePopwindow() {
        // The popup and its item listener are built once and reused on later opens.
        if (dataMoudleChooseFilePopwindow == null) {
            dataMoudleChooseFilePopwindow = new DataMoudleChooseFilePopwindow(this, DataMoudleFileFilterHelper.getFileTypeFilterData());
            dataMoudleChooseFilePopwindow.getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The item's code string is mapped to a position first; an unknown code leaves
                    // -1, which matches no case and does nothing.
                    String data = ((DataMoudleFileTypeBean) adapter.getData().get(position)).code;
                    int postion = -1;
                    switch (data) {
                        case "FOLDER":
                            postion = 0;
                            break;
                        case "PHOTO":
                            postion = 1;
                            break;
                        case "VIDEO":
                            postion = 2;
                            break;
                        case "FILE":
                            postion = 3;
                            break;
                    }
                    switch (postion) {
                        case 0:
                            // The type popup is not dismissed here, so it stays open under the
                            // create-folder popup.
                            showCreateForderPopwindow();
                            break;
                        case 1:
                            // Image-only album; the chooser is dismissed right after launch, not
                            // when the result arrives.
                            PictureselectorUtil.launchAlbum(DataMouduleMainActivity.this, PictureMimeType.ofImage(), new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    delayedshowDataMoudleUploadTargetFilePopwindow(result);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                            dataMoudleChooseFilePopwindow.dismiss();
                            break;
                        case 2:
                            // Same flow as the photo case, limited to videos.
                            PictureselectorUtil.launchAlbum(DataMouduleMainActivity.this, PictureMimeType.ofVideo(), new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    delayedshowDataMoudleUploadTargetFilePopwindow(result);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            dataMoudleChooseFilePopwindow.dismiss();
                            break;
                        case 3:
                            // 系统文件管理器
                            PackageUtil.openSystemChooseFile(DataMouduleMainActivity.this, false, FILE_RESULT_CODE);
                            dataMoudleChooseFilePopwindow.dismiss();
                            break;
                    }


                }
            });
        }
        dataMoudleChooseFilePopwindow.showPopupWindow();
    }

    /**
     * 弹出 新建文件夹弹窗
     */
    void showCreateForderPopwindow() {
        // Each call builds a new popup and overwrites the field; onSaveFolderSucess dismisses
        // whichever popup the field holds at that time.
        dataMoudleFilePopwindow = new DataMoudleFilePopwindow(this, "新建文件夹", "请输入文件夹名称");
        // Screen height minus 45dp; for example, a 2000px screen at density 3 gives 2000 - 135 =
        // 1865px.
        dataMoudleFilePopwindow.setHeight(DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(45));
        dataMoudleFilePopwindow.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShapeEditText shapeEditText = (ShapeEditText) dataMoudleFilePopwindow.findViewById(R.id.ed_content);
                String content = shapeEditText.getText().toString();
                // Only an empty string is refused; a name made only of spaces is sent on.
                if (TextUtils.isEmpty(content)) {
                    ToastUitl.showShort("请输入文件夹名称");
                    return;
                }
                KeyBordUtil.hideSoftKeyboard(v);
                saveFolder(shapeEditText.getText().toString());
            }
        });
        dataMoudleFilePopwindow.showPopupWindow();
    }

    /**
     * 选择文件上传目的位置
     */
    void showDataMoudleUploadTargetFilePopwindow() {
        // Also rebuilt on each call; onSaveFolderSucess refreshes it while it is showing.
        targetFilePopwindow = new DataMoudleUploadTargetFilePopwindow(this);
        targetFilePopwindow.setHeight(DisplayUtil.getScreenHeight(this) - DisplayUtil.dip2px(45));
        targetFilePopwindow.getContentView().findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A folder created from here shows up in this popup through autoRefreshData once
                // the save succeeds.
                showCreateForderPopwindow();
            }
        });
        targetFilePopwindow.getContentView().findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first, so a key from an earlier upload is not reused when nothing is
                // selected.
                folderKey = "";
                if (targetFilePopwindow.getSelectedFileInfoResponse() != null)
                    folderKey = targetFilePopwindow.getSelectedFileInfoResponse().getKey();
                // Must follow the folderKey assignment, because executeUploadTask reads the field
                // for every path.
                executeUploadTask();
                targetFilePopwindow.dismiss();

            }
        });
        targetFilePopwindow.showPopupWindow();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code before this activity checks its own code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == FILE_RESULT_CODE) {
            // The chooser can return without a Uri; in that case nothing happens.
            if (data.getData() == null) return;
            checkFileFormatsAllowedToUpload(data.getData());
        }
    }

    /**
     * 检查文件上传格式
     */
    public void checkFileFormatsAllowedToUpload(Uri uri) {
        try {
            // With io_main, resolving the path in map runs on an IO thread and the check runs on
            // the main thread.
            mRxManager.add(Observable.just(uri).map(new Func1<Uri, String>() {
                @Override
                public String call(Uri diskUri) {
                    return HtFileUtils.INSTANCE.getFileAbsolutePath(mContext, diskUri);
                }
            }).compose(RxSchedulers.<String>io_main())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String url1) {
                            // An empty path means the Uri could not be resolved to a file on disk.
                            if (TextUtils.isEmpty(url1)) {
                                ToastUitl.showShort("请从系统文件管理器选择文件");
                                return;
                            }
                            if (FileTaskStateHelper.checkFileFormatsAllowedToUpload(url1)) {
                                // A single-file upload: the list is reduced to this one path, and
                                // folderKey keeps its last value.
                                uploadListUrls.clear();
                                uploadListUrls.add(url1);
                                executeUploadTask();
                            } else
                                ToastUitl.showShort("不支持此类文件");
                        }
                    }));
        } catch (Exception e) {
            // Only exceptions thrown while the chain is built or subscribed reach this catch.
            e.getMessage();
            ToastUitl.showShort("请从系统文件管理器选择文件");
        }

    }

    @Override
    public void initData() {
        mFragments = new ArrayList<Fragment>();
        // Each fragment is kept in its own field as it is added to the list.
        mFragments.add(mCommonDataMoudleFragment = new CommonDataMoudleFragment());
        mFragments.add(mUserDataMoudleFragment = new UserDataMoudleFragment());
        // The first tab is shown on start.
        replaseFragment(0);
    }

    void replaseFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Switching from 0 to 1 the first time: hide fragment 0, add fragment 1 to
        // framelayout_content, show it, and mLastIndex becomes 1.
        Fragment fragment = mFragments.get(position);
        Fragment mLastfragment = mFragments.get(mLastIndex);
        mLastIndex = position;
        fragmentTransaction.hide(mLastfragment);
        if (!fragment.isAdded()) {
            // For a fragment not yet added, a separate transaction removes it and commits at once,
            // before the main transaction adds it.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            fragmentTransaction.add(R.id.framelayout_content, fragment);
        }
        fragmentTransaction.show(fragment);
        // Commits even after the state has been saved; such a change can be lost if the activity
        // is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    void executeUploadTask() {
        // The toast appears before any task is built, even when uploadListUrls is empty.
        ToastUitl.showShort("已经添加到任务队列...");
        // concatMap keeps the paths in order, and each TaskState is written to the database before
        // it is emitted; toList then delivers the whole batch on the main thread, so an empty
        // uploadListUrls hands an empty list to the queue.
        mRxManager.add(Observable.from(uploadListUrls).concatMap(new Func1<String, Observable<TaskState>>() {
            @Override
            public Observable<TaskState> call(String s) {
                Log.i("uploadListUrls====", "url=====" + s);
                TaskState taskState = FileTaskStateHelper.createUploadTaskState(folderKey, s);
                // 创建上传数据并加入数据库
                UploadFileTaskManager.getInstance().updateIdData(taskState);
                return Observable.just(taskState);
            }
        }).toList()
                .compose(RxSchedulers.<List<TaskState>>io_main())
                .subscribe(new Action1<List<TaskState>>() {
                    @Override
                    public void call(List<TaskState> taskStateList) {
                        // 添加到任务队列
                        RxHelperManger.getInstance().addUploadTasks((ArrayList<TaskState>) taskStateList);
                    }
                }));
    }

    void saveFolder(String title) {
        // The title is the only parameter; no parent folder key is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        mPresenter.saveFolder(params);
    }

    @Override
    public void onSaveFolderSucess(CreateFolderResponse createFolderResponse) {
        ToastUitl.showShort("文件夹创建成功");
        // On success, the create popup closes and an open target popup reloads so the new folder
        // shows in it.
        if (dataMoudleFilePopwindow != null && dataMoudleFilePopwindow.isShowing())
            dataMoudleFilePopwindow.dismiss();
        if (targetFilePopwindow != null && targetFilePopwindow.isShowing())
            targetFilePopwindow.autoRefreshData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The share SDK saves its own state into the same bundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.datamodule_main_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }
}
