// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core): the "camera" is a picture file named by the
// system property qrcode.camera.frame; while spotting, that frame is decoded every 500 ms until a code is found.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public abstract class QRCodeView extends FrameLayout {
    public static final String CAMERA_FRAME_PROPERTY = "qrcode.camera.frame";
    private static final long SPOT_INTERVAL_MS = 500;
    private static final int DARK_LUMINANCE = 60;

    private final ScanBoxView mScanBoxView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private String mFramePath;
    private boolean mDark;

    private final Runnable mSpotTask = new Runnable() {
        @Override
        public void run() {
            if (!mSpotting) return;
            String result = null;
            Bitmap frame = readFrame(mFramePath);
            if (frame != null) {
                int w = frame.getWidth(), h = frame.getHeight();
                int[] pixels = new int[w * h];
                frame.getPixels(pixels, 0, w, 0, 0, w, h);
                checkBrightness(pixels);
                result = processData(pixels, w, h);
            }
            if (result != null && mDelegate != null) {
                mSpotting = false;
                mDelegate.onScanQRCodeSuccess(result);
            } else if (mSpotting) {
                mHandler.postDelayed(this, SPOT_INTERVAL_MS);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one frame of ARGB pixels; null when it holds no code. */
    protected abstract String processData(int[] pixels, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Opens no camera, unlike BGAQRCode, which opens the device camera here; it only sets the flag
     * that startSpot checks.
     */
    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        mSpotting = false;
        mHandler.removeCallbacks(mSpotTask);
        mScanBoxView.setVisibility(View.GONE);
        mCameraOpen = false;
    }

    public void startSpot() {
        if (!mCameraOpen) startCamera();
        mFramePath = System.getProperty(CAMERA_FRAME_PROPERTY);
        mSpotting = true;
        mHandler.removeCallbacks(mSpotTask);
        mHandler.post(mSpotTask);
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** The picture's bytes decoded in memory (decodeFile's own file handling fails under a JVM). */
    private static Bitmap readFrame(String path) {
        try {
            byte[] bytes = path == null ? null : Files.readAllBytes(Paths.get(path));
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    private void checkBrightness(int[] pixels) {
        if (pixels.length == 0 || mDelegate == null) return;
        long sum = 0;
        for (int p : pixels) {
            sum += (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
        }
        boolean dark = sum / pixels.length < DARK_LUMINANCE;
        if (dark != mDark) {
            mDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    /**
     * onScanQRCodeOpenCameraError is never called by this stub, as nothing here opens a camera
     * that could fail; BGAQRCode calls it when the camera cannot be opened.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
