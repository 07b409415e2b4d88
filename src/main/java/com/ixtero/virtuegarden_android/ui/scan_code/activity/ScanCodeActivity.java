/*
 * Runs a camera QR scanner screen and sends each decoded text to the server for verification. The
 * ZXingView is started in onStart, stopped in onStop and released in onDestroy, so the camera is
 * held only while the screen is visible. A successful decode is wrapped in a one-entry map and
 * passed to the presenter. Its reply comes back through onVerifyUnityQTSucess, which hands the raw
 * body text to ParseScanningResultHelper for toasts and navigation. Recognition restarts one
 * second after each decode so further codes can be read.
 */
package com.ixtero.virtuegarden_android.ui.scan_code.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.mvp.scan_code.contract.ScanCodeContract;
import com.ixtero.virtuegarden_android.mvp.scan_code.model.ScanCodeModel;
import com.ixtero.virtuegarden_android.mvp.scan_code.presenter.ScanCodePresenter;
import com.ixtero.virtuegarden_android.ui.scan_code.helper.ParseScanningResultHelper;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.ToastUitl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ScanCodeActivity extends BaseActivity<ScanCodePresenter, ScanCodeModel> implements ScanCodeContract.View, QRCodeView.Delegate {
    private String TAG = "QrCodeActivity";

    private static final String PRACTROTATE = "PRACTROTATE";
    private static final String NEWBORNQT = "NEWBORNQT";

    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    /**
     * 学生
     */
    public static final int SCAN_CODE_STUDENT = 1;
    private int mScanCodeType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra defaults to 0 when the caller sets none, which differs from SCAN_CODE_STUDENT
        // (1).
        mScanCodeType = getIntent().getIntExtra("mScanCodeType", 0);
        mCommTitleBarView.getTitle_layout().setBackgroundColor(ContextCompat.getColor(ScanCodeActivity.this, R.color.transparent));
        mZXingView = findViewById(R.id.zxingview);
        // Registering this activity as delegate routes decode results, brightness changes and
        // camera errors to the callbacks below.
        mZXingView.setDelegate(this);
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
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initData() {

    }

    private void verifyUnityQT(String qt){
        mPresenter.verifyUnityQT(createCommonScaningParams(qt));
    }

    /**
     * Builds a fresh map per scan with the single key "qt", so a decode of "abc" gives {qt=abc}.
     */
    Map<String, Object> createCommonScaningParams(String qt) {
        final Map<String, Object> map = new HashMap<>();
        map.put("qt", qt);
        return map;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // 这里需要调用 startCamera
        if (mZXingView != null) {
            mZXingView.startCamera();
            mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
        }
    }

    @Override
    protected void onStop() {
        if (mZXingView != null) {
            mZXingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mZXingView != null) {
            mZXingView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode only shows a toast: no request is sent and recognition is not restarted
        // here.
        if (TextUtils.isEmpty(result)) {
            ToastUitl.showShort("扫码失败");
            return;
        }
        Log.d(TAG,"扫码返回decodeString======="+result);
        verifyUnityQT(result);
        if (mZXingView != null) {
            // Recognition resumes after 1000 ms; the inner null check covers the field being
            // cleared by unbinding before the runnable runs.
            mZXingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mZXingView != null) {
                        mZXingView.startSpot();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The dark-light hint is appended at most once and removed by cutting the tip at its first
        // occurrence, so "Scan" becomes "Scan\n环境过暗，请打开闪光灯" and then returns to "Scan".
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user sees no message.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onVerifyUnityQTSucess(ResponseBody responseBody) {
        // The body can be read only once. On an IOException the error is printed and a short
        // failure message is shown while the scanner stays open.
        try {
            ParseScanningResultHelper.parseVerifyUnityQTResult(ScanCodeActivity.this, responseBody.string());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUitl.showShort("扫码失败");
        }
    }
}
