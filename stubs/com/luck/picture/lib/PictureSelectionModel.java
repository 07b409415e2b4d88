// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): picks through the system chooser or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mChooseMode;
    private final boolean mCamera;
    private ImageEngine mImageEngine;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mMaxVideoSelectNum;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mReturnEmpty;
    private boolean mAndroidQTransform = true;
    private boolean mCompress;
    private int mMinimumCompressSize = 100;
    private boolean mGif = true;
    private String mCameraImageFormat = ".jpeg";

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        mSelector = selector;
        mChooseMode = chooseMode;
        mCamera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        mImageEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        mMaxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean returnEmpty) {
        mReturnEmpty = returnEmpty;
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean androidQTransform) {
        mAndroidQTransform = androidQTransform;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        mMinimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        mGif = gif;
        return this;
    }

    public PictureSelectionModel setCameraImageFormat(String suffix) {
        mCameraImageFormat = suffix;
        return this;
    }

    // Options of the library's own gallery, camera, crop and editor screens: the system chooser has none of them.
    PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) { return this; }
    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle style) { return this; }
    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle style) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) { return this; }
    public PictureSelectionModel isUseCustomCamera(boolean customCamera) { return this; }
    public PictureSelectionModel isPageStrategy(boolean pageStrategy) { return this; }
    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) { return this; }
    public PictureSelectionModel isMaxSelectEnabledMask(boolean mask) { return this; }
    public PictureSelectionModel setCustomCameraFeatures(int features) { return this; }
    public PictureSelectionModel setCaptureLoadingColor(int color) { return this; }
    public PictureSelectionModel imageSpanCount(int spanCount) { return this; }
    public PictureSelectionModel closeAndroidQChangeWH(boolean close) { return this; }
    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean close) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean originalControl) { return this; }
    public PictureSelectionModel isDisplayOriginalSize(boolean displayOriginalSize) { return this; }
    public PictureSelectionModel isEditorImage(boolean editorImage) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean directReturn) { return this; }
    public PictureSelectionModel isPreviewImage(boolean previewImage) { return this; }
    public PictureSelectionModel isPreviewVideo(boolean previewVideo) { return this; }
    public PictureSelectionModel isEnablePreviewAudio(boolean previewAudio) { return this; }
    public PictureSelectionModel isCamera(boolean camera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel setCameraVideoFormat(String suffix) { return this; }
    public PictureSelectionModel setCameraAudioFormat(String suffix) { return this; }
    public PictureSelectionModel isEnableCrop(boolean enableCrop) { return this; }
    public PictureSelectionModel synOrAsy(boolean synchronous) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) { return this; }
    public PictureSelectionModel isCropDragSmoothToCenter(boolean smooth) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel isOpenClickSound(boolean sound) { return this; }
    public PictureSelectionModel cutOutQuality(int quality) { return this; }

    /** Starts the chooser (or camera); the listener gets the picked files when it returns. */
    public void forResult(OnResultCallbackListener listener) {
        Intent intent;
        String mime = mChooseMode == PictureMimeType.ofVideo() ? "video/*" : mChooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*";
        if (mCamera) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the data
            // extra, which obtainResult saves, while PictureSelector's own camera keeps the
            // full-size shot.
            intent = new Intent(mChooseMode == PictureMimeType.ofVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mime).addCategory(Intent.CATEGORY_OPENABLE);
            // The system chooser enforces no count, so maxSelectNum and the video cap are applied
            // afterwards by dropping extra picks, whereas PictureSelector's own gallery stops the
            // user at the limit.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1);
        }
        ResultFragment fragment = new ResultFragment();
        fragment.mModel = this;
        fragment.mListener = listener;
        fragment.mIntent = intent;
        FragmentManager fm = mSelector.mFragment != null ? mSelector.mFragment.getChildFragmentManager()
                : ((FragmentActivity) mSelector.mActivity).getSupportFragmentManager();
        fm.beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Shows the item at position full screen, loaded by the image engine; a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        // Only the item at position is shown, as a still image with no paging or video playback,
        // unlike PictureSelector's external preview screen; a null list or a bad position shows
        // nothing.
        if (list == null || position < 0 || position >= list.size()) return;
        Activity activity = mSelector.mActivity;
        LocalMedia media = list.get(position);
        String path = firstNonEmpty(media.getCompressPath(), media.getRealPath(), media.getAndroidQToPath(), media.getPath());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        if (path != null) {
            if (mImageEngine != null) {
                mImageEngine.loadImage(activity, path, imageView);
            } else {
                imageView.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        dialog.setContentView(imageView);
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    void deliver(Context context, int resultCode, Intent data, OnResultCallbackListener listener) {
        if (listener == null) return;
        List<LocalMedia> result = resultCode == Activity.RESULT_OK && data != null ? obtainResult(context, data) : null;
        // Too few picks give onCancel here, whereas PictureSelector keeps its screen open and
        // tells the user the minimum.
        if (result == null || (result.isEmpty() && !mReturnEmpty) || (!result.isEmpty() && result.size() < mMinSelectNum)) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    private List<LocalMedia> obtainResult(Context context, Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(outDir(context), "IMG_" + System.currentTimeMillis() + mCameraImageFormat);
            if (writeJpeg((Bitmap) data.getExtras().get("data"), file, 100)) uris.add(Uri.fromFile(file));
        }
        int maxImages = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        int maxVideos = mSelectionMode == PictureConfig.SINGLE ? 1 : mMaxVideoSelectNum > 0 ? mMaxVideoSelectNum : mMaxSelectNum;
        int images = 0, videos = 0;
        List<LocalMedia> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : uris) {
            if (uri == null) continue;
            String mime = resolver.getType(uri);
            if (mime == null) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
            if (mime == null) mime = "";
            int chooseModel = mime.startsWith("video") ? PictureMimeType.ofVideo() : mime.startsWith("image") ? PictureMimeType.ofImage() : 0;
            if (!mGif && mime.equals("image/gif")) continue;
            if (chooseModel == PictureMimeType.ofVideo() ? videos >= maxVideos : images >= maxImages) continue;
            if (mSelectionMode == PictureConfig.SINGLE && !result.isEmpty()) break;
            String realPath = realPath(resolver, uri);
            String qPath = realPath == null && mAndroidQTransform ? copyToSandbox(context, resolver, uri) : null;
            LocalMedia media = new LocalMedia(uri.toString(), realPath, qPath, chooseModel);
            media.setMimeType(mime);
            if (mCompress && chooseModel == PictureMimeType.ofImage()) {
                media.setCompressPath(compress(context, realPath != null ? realPath : qPath));
            }
            if (chooseModel == PictureMimeType.ofVideo()) videos++; else images++;
            result.add(media);
        }
        return result;
    }

    private static String realPath(ContentResolver resolver, Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) {
                    path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException ignored) {
            }
        }
        return path != null && new File(path).canRead() ? path : null;
    }

    private static String copyToSandbox(Context context, ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (RuntimeException ignored) {
        }
        if (TextUtils.isEmpty(name)) name = System.currentTimeMillis() + "_" + uri.getLastPathSegment();
        File out = new File(outDir(context), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private String compress(Context context, String path) {
        // Files at or below minimumCompressSize KB are left alone, as in PictureSelector, but
        // larger ones are only re-encoded at full size as JPEG quality 80 rather than run through
        // the library's own compressor.
        if (path == null || new File(path).length() <= mMinimumCompressSize * 1024L) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        File out = new File(outDir(context), "CMP_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        return writeJpeg(bitmap, out, 80) ? out.getAbsolutePath() : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream os = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            return false;
        }
    }

    private static File outDir(Context context) {
        File dir = new File(context.getCacheDir(), "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) if (!TextUtils.isEmpty(v)) return v;
        return null;
    }

    /** Headless fragment that starts the chooser and hands its result back to the model. */
    public static final class ResultFragment extends Fragment {
        PictureSelectionModel mModel;
        OnResultCallbackListener mListener;
        Intent mIntent;
        private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    Context context = getContext();
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    if (mModel != null && context != null) {
                        mModel.deliver(context, result.getResultCode(), result.getData(), mListener);
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            mLauncher.launch(mIntent);
        }
    }
}
