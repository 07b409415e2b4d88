/*
 * Wraps the PictureSelector library so screens can open the media picker with one fixed
 * configuration and turn its results into file paths. Each launchAlbum overload fills in defaults
 * from the static fields and forwards to launch, which builds the whole picker setup and hands the
 * caller's listener to forResult. getFileResult then maps the returned LocalMedia items to path
 * strings. Static initialization runs getWeChatStyle, which also fills the crop style and reads
 * resources through App.getInstance(), so that instance must be available before this class is
 * first used.
 */
package com.ixtero.virtuegarden_android.util.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.App;

import java.util.ArrayList;
import java.util.List;

public class PictureselectorUtil {
    private static String TAG = "PictureselectorUtil";

    /**
     * Its value comes from getWeChatStyle while mPictureParameterStyle is initialized. It stays
     * declared above that field with no initializer of its own, because static initializers run in
     * text order and one placed after it would overwrite what getWeChatStyle assigned.
     */
    private static PictureCropParameterStyle mCropParameterStyle;
    /**
     * Passed to setPictureUIStyle in launch for every picker opened here.
     */
    private static PictureSelectorUIStyle mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
    private static PictureParameterStyle mPictureParameterStyle = getWeChatStyle();// 主题样式
    /**
     * Passed to setPictureWindowAnimationStyle in launch.
     */
    private static PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();//window 启动动画
    /**
     * Handed unchanged to setRecyclerAnimationMode in launch.
     */
    private static int animationMode = -1;// 列表动画效果

    /**
     * Default for every overload without a selectionMode argument; only the last Fragment overload
     * takes its own.
     */
    private static int selectionMode = 2; //PictureConfig.SINGLE单选 PictureConfig.MULTIPLE多选
    /**
     * Default cap of 100 for overloads without a count; launch applies the same cap to videos as
     * to images.
     */
    private static int maxSelectNum = 100; // 最大图片选择数量
    /**
     * Both are passed to withAspectRatio in launch, where cropping is switched off by
     * isEnableCrop(false).
     */
    private static int aspect_ratio_x = 0, aspect_ratio_y = 0;//裁剪比例 如16:9 3:2 3:4 1:1

    /**
     * Opens the gallery from an Activity with all defaults: up to 100 items and the default
     * selection mode.
     */
    public static void launchAlbum(Activity activity, int chooseMode, OnResultCallbackListener listener) {
        launch(activity, null, chooseMode, true, maxSelectNum, selectionMode, listener);
    }

    /**
     * Same as the Activity version, but the picker is tied to a Fragment and launch takes colors
     * from the Fragment's host activity.
     */
    public static void launchAlbum(Fragment fragment, int chooseMode, OnResultCallbackListener listener) {
        launch(null, fragment, chooseMode, true, maxSelectNum, selectionMode, listener);
    }

    /**
     * Opens the gallery with the given count and the default selection mode.
     */
    public static void launchAlbum(Activity activity, int chooseMode, int maxSelectNum, OnResultCallbackListener listener) {
        launch(activity, null, chooseMode, true, maxSelectNum, selectionMode, listener);
    }

    /**
     * Passing gallery as false opens the camera instead, with the same settings.
     */
    public static void launchAlbum(Activity activity, int chooseMode, boolean gallery, int maxSelectNum, OnResultCallbackListener listener) {
        launch(activity, null, chooseMode, gallery, maxSelectNum, selectionMode, listener);
    }

    /**
     * The only overload where the caller picks the selection mode; its parameter hides the static
     * default of the same name.
     */
    public static void launchAlbum(Fragment fragment, int chooseMode, boolean gallery, int maxSelectNum, int selectionMode, OnResultCallbackListener listener) {
        launch(null, fragment, chooseMode, gallery, maxSelectNum, selectionMode, listener);
    }

    /**
     * Callers give either an activity or a fragment: a non-null activity wins, and fragment is
     * used only when activity is null. Every option except chooseMode, gallery, maxSelectNum and
     * selectionMode is fixed here. maxSelectNum caps videos as well as images, so a call with 9
     * allows up to 9 of either. Results reach listener through forResult rather than a return
     * value, as the LocalMedia list that getFileResult takes.
     */
    public static void launch(Activity activity, Fragment fragment, int chooseMode, boolean gallery, int maxSelectNum, int selectionMode, OnResultCallbackListener listener) {
        // The same null test on activity picks the color context below, so both refer to the same
        // screen.
        PictureSelector pictureSelector = activity != null ? PictureSelector.create(activity) : PictureSelector.create(fragment);
        // fragment 调用时 activity 为空，取 fragment 所在的 activity 获取颜色
        Context colorContext = activity != null ? activity : fragment.getActivity();

        (gallery ? pictureSelector.openGallery(chooseMode) : pictureSelector.openCamera(chooseMode))//PictureMimeType.ofAll() / .ofImage() / .ofVideo() / .ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(mSelectorUIStyle)// 相册UI样式
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false) //是否使用自定义相机
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isWithVideoImage(true) //可同时选择图片和视频
                .isMaxSelectEnabledMask(true)// 选择数到了时，是否开启蒙层
                .setCustomCameraFeatures(259)// 设置自定义相机按钮状态：拍照和录像
                .setCaptureLoadingColor(ContextCompat.getColor(colorContext, R.color.colorPrimary))
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(maxSelectNum)//视频最大选择数量，
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .isOriginalImageControl(true)// 是否显示原图按钮
                .isDisplayOriginalSize(true)//显示原图大小
                .isEditorImage(true) //是否编辑图片-打开图片编辑器
                .selectionMode(selectionMode)// 多选 or 单选
                .isSingleDirectReturn(true)// 单选模式下是否直接返回
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCameraAudioFormat(".amr")
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//开启同步 or 异步图片处理
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .isCropDragSmoothToCenter(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)// 是否开启点击声音 true or false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(listener);
    }


    /**
     * 获取返回数据的文件路径
     */
    public static List<String> getFileResult(List<LocalMedia> selectList){
        // Null or empty input gives null rather than an empty list, so callers must check for null
        // before iterating.
        if(selectList==null||selectList.size()==0) return null;
        // The result can be shorter than the input, so its indices do not line up with selectList.
        // Items that are neither an image nor a video add nothing, and so do items with no
        // non-empty path.
        List<String> filePath = new ArrayList<>();
        for (LocalMedia l:selectList){
            // An item counts as an image when it was picked in image-only mode, or in all-media
            // mode with an image MIME type; anything else goes to the video test.
            if(l.getChooseModel()==PictureMimeType.ofImage()
                    ||(l.getChooseModel()==PictureMimeType.ofAll()&&PictureMimeType.isHasImage(l.getMimeType()))){//图片
                // Paths are tried in a fixed order: compressed, then real, then the AndroidQ copy.
                // launch turns compression on, so the compressed file wins when present; an item
                // with compress path "/c.jpg" and real path "/r.jpg" yields "/c.jpg".
                if(!TextUtils.isEmpty(l.getCompressPath())){
                    filePath.add(l.getCompressPath());continue;
                }
                // Each continue stops at the first non-empty path, so one item adds at most one
                // entry.
                if(!TextUtils.isEmpty(l.getRealPath())) {
                    filePath.add(l.getRealPath());continue;
                }
                // Last fallback; if this path is empty too, the image adds nothing.
                if(!TextUtils.isEmpty(l.getAndroidQToPath())) {
                    filePath.add(l.getAndroidQToPath());
                }
            }else if(l.getChooseModel()==PictureMimeType.ofVideo()
                    ||(l.getChooseModel()==PictureMimeType.ofAll()&&PictureMimeType.isHasVideo(l.getMimeType()))){//视频
                // Videos skip the compressed path and start with the real path, then the AndroidQ
                // copy.
                if(!TextUtils.isEmpty(l.getRealPath())){
                    filePath.add(l.getRealPath());continue;
                }
                if(!TextUtils.isEmpty(l.getAndroidQToPath())) {
                    filePath.add(l.getAndroidQToPath());
                }
            }
        }


        // May be an empty list when no item had a usable path, unlike the null returned for empty
        // input.
        return filePath;
    }

    /**
     * 自定义样式
     */
    private static PictureParameterStyle getWeChatStyle() {
        // 相册主题
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        pictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        pictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        pictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(App.getInstance(), R.color.app_color_black);
        // 相册列表标题栏右侧上拉箭头
        pictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        pictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        pictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        pictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_53575e);
        // 相册右侧未完成状态下的字体颜色
        pictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_53575e);
        // 相册右侧已完成状态下的字体颜色
        pictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);
        // 相册列表未完成按钮背景样式
        pictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册列表底部已完成按钮背景色
        pictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册文件夹列表条目背景
        pictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 微信风格相册勾选图标
        pictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册列表标题栏背景样式
        pictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信风格图片列表勾选样式
        pictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信头部的返回箭头样式
        pictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册底部信息栏背景色
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_grey);
        // 底部未完成状态下数字圆点背景色
        pictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 底部预览字体颜色
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);
        // 未完成时预览字体颜色
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_9b);
        // 底部已完成字体颜色
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);
        // 未完成状态下字体颜色
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图复选框样式
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        pictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(App.getInstance(), R.color.white);
        // 外部预览界面是否显示删除按钮
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The navigation bar uses the same color string as the status bar and the title bar.
        pictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // Pixel sizes converted from dp through the application context, so they follow screen
        // density; 48 dp on a 3x screen is about 144 px.
        pictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(App.getInstance(), 48);
        pictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(App.getInstance(), 3);



        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(App.getInstance(), R.color.app_color_grey),
                ContextCompat.getColor(App.getInstance(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(App.getInstance(), R.color.app_color_white),
                pictureParameterStyle.isChangeStatusBarFontColor);

        // By now mCropParameterStyle has been built with the same status-bar-font flag, so both
        // styles agree; this runs once, during class initialization.
        return pictureParameterStyle;
    }


    /**
     * Returns the very list passed in; context has no effect on the result.
     */
    public static List<LocalMedia> registerResult(Context context, List<LocalMedia> selectList){
        return selectList;
    }
}
