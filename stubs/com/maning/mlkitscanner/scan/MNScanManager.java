// Stand-in for MNMLKitScanner's MNScanManager (com.maning.mlkitscanner.scan): the scan page is a full-screen dialog
// whose "camera" is a picture file named by the system property qrcode.camera.frame, decoded with zxing every 500 ms.
package com.maning.mlkitscanner.scan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class MNScanManager {
    public static final String CAMERA_FRAME_PROPERTY = "qrcode.camera.frame";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAIL = 1;
    private static final int RESULT_CANCEL = 2;
    private static final long SPOT_INTERVAL_MS = 500;

    private static ScanPage sPage;
    private static boolean sLightOn;

    public static void startScan(Activity activity, MNScanConfig config, MNScanCallback callback) {
        if (sPage != null) sPage.finish(RESULT_CANCEL, null);
        sPage = new ScanPage(activity, config, callback);
        sPage.show();
    }

    public static void closeScanPage() {
        if (sPage != null) sPage.finish(RESULT_CANCEL, null);
    }

    public static void openAlbumPage() {
        if (sPage != null && sPage.mActivity instanceof FragmentActivity) {
            AlbumFragment fragment = new AlbumFragment();
            ((FragmentActivity) sPage.mActivity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    public static boolean isLightOn() {
        return sLightOn;
    }

    /**
     * openScanLight and closeScanLight only flip the flag that isLightOn reports, and no torch is
     * switched. The library turns the camera flash on and off.
     */
    public static void openScanLight() {
        sLightOn = true;
    }

    public static void closeScanLight() {
        sLightOn = false;
    }

    static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static final class ScanPage {
        final Activity mActivity;
        private final MNScanCallback mCallback;
        private final Dialog mDialog;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final String mFramePath = System.getProperty(CAMERA_FRAME_PROPERTY);
        private boolean mFinished;

        private final Runnable mSpotTask = new Runnable() {
            @Override
            public void run() {
                String result = mFramePath == null ? null : decode(BitmapFactory.decodeFile(mFramePath));
                if (result != null) {
                    success(result);
                } else if (!mFinished) {
                    mHandler.postDelayed(this, SPOT_INTERVAL_MS);
                }
            }
        };

        ScanPage(Activity activity, MNScanConfig config, MNScanCallback callback) {
            mActivity = activity;
            mCallback = callback;
            mDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            if (config != null && !TextUtils.isEmpty(config.getBgColor())) {
                root.setBackgroundColor(Color.parseColor(config.getBgColor()));
            }
            mDialog.setContentView(root);
            if (config != null && config.getCustomShadeViewLayoutID() != 0) {
                View custom = LayoutInflater.from(activity).inflate(config.getCustomShadeViewLayoutID(), root, false);
                root.addView(custom);
                if (config.getCustomViewBindCallback() != null) config.getCustomViewBindCallback().onBindView(custom);
            }
            mDialog.setOnCancelListener(d -> finish(RESULT_CANCEL, null));
        }

        void show() {
            mDialog.show();
            mHandler.post(mSpotTask);
        }

        void success(String text) {
            ArrayList<String> list = new ArrayList<>();
            list.add(text);
            finish(RESULT_SUCCESS, new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", list));
        }

        void finish(int resultCode, Intent data) {
            if (mFinished) return;
            mFinished = true;
            mHandler.removeCallbacks(mSpotTask);
            if (sPage == this) sPage = null;
            mDialog.dismiss();
            if (mCallback != null) mCallback.onActivityResult(resultCode, data);
        }
    }

    /** Headless fragment that picks a picture from the album and decodes it for the open scan page. */
    public static final class AlbumFragment extends Fragment {
        private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    Uri uri = result.getData() == null ? null : result.getData().getData();
                    ScanPage page = sPage;
                    if (page == null || result.getResultCode() != Activity.RESULT_OK || uri == null) return;
                    String text = null;
                    try (InputStream in = page.mActivity.getContentResolver().openInputStream(uri)) {
                        text = decode(BitmapFactory.decodeStream(in));
                    } catch (Exception ignored) {
                    }
                    if (text != null) {
                        page.success(text);
                    } else {
                        page.finish(RESULT_FAIL, new Intent().putExtra("INTENT_KEY_RESULT_ERROR", "未识别到二维码"));
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE));
        }
    }
}
