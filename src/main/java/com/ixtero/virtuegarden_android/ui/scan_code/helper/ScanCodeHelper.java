/*
 * Configures and launches an ML Kit based scan page and routes its result to a caller-supplied
 * callback. initMNScanConfig builds the scanner settings, including a custom overlay whose back,
 * torch and album buttons drive MNScanManager directly, and keeps them in mScanConfig. startScan
 * passes that stored config, so initMNScanConfig has to run first or a null config is handed over.
 * The page's result code and intent come back through handlerResult, which forwards a successful
 * list to HandlerResultCallBack and shows a toast on failure or cancellation.
 */
package com.ixtero.virtuegarden_android.ui.scan_code.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.callback.MNCustomViewBindCallback;
import com.maning.mlkitscanner.scan.callback.act.MNScanCallback;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.ixtero.virtuegarden_android.R;
import com.sollevel.common.base.BasicsActivity;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.ArrayList;

public class ScanCodeHelper {
    private static final String TAG = "ScanCodeHelper";

    /**
     * Set only for a non-null context; the cast means the context has to be a BasicsActivity, or
     * the constructor throws ClassCastException.
     */
    BasicsActivity mActivity;

    private String colorText = "#0DC4B9";
    private String colorLine = "#0DC4B9";
    // 颜色格式#AARRGGBB,AA透明度,00-ff,00最透明
    private String colorBackground = "#22FF0000";
    private String colorStatusBar = "#00000000";

    private String colorResultPoint = "#CC22CE6B";
    private  String colorResultPointStroke = "#FFFFFFFF";


    MNScanConfig mScanConfig;

    public ScanCodeHelper(Context context) {
        if (context != null) {
            mActivity = (BasicsActivity) context;
        }
    }

    /**
     * Optional; while it is null, successful results are only logged.
     */
    private HandlerResultCallBack handlerResultCallBack;

    public void setHandlerResultCallBack(HandlerResultCallBack handlerResultCallBack) {
        this.handlerResultCallBack = handlerResultCallBack;
    }

    public interface HandlerResultCallBack {
        void onHandlerResult(ArrayList<String> resultArray);
    }

    public MNScanConfig initMNScanConfig() {
        // Each call builds a new config and replaces the stored one.
        mScanConfig = new MNScanConfig.Builder()
                //开启震动
                .isShowVibrate(true)
                //关闭声音
                .isShowBeep(false)
                //关闭相册识别
                .isShowPhotoAlbum(false)
                //关闭手电筒设置
                .isShowLightController(false)
                //设置Activity动画
                .setActivityOpenAnime(R.anim.scancode_activity_anmie_in)
                //设置Activity动画
                .setActivityExitAnime(R.anim.scancode_anmie_out)
                //扫码横线、二维码框的颜色
                .setScanColor(colorLine)
                //支持扫码缩放
                .setSupportZoom(true)
                //扫码线的类型
                .setLaserStyle(MNScanConfig.LaserStyle.Line)
                //扫码页背景颜色,0xAARRGGBB格式
                .setBgColor(colorBackground)
                //扫码页面不全屏扫描
                .setFullScreenScan(false)
                //展示的点,0xAARRGGBB格式
               .setResultPointConfigs(36, 12, 3, colorResultPointStroke, colorResultPoint)
                //扫码状态栏配置
                .setStatusBarConfigs(colorStatusBar, true)

                .setCustomShadeViewLayoutID(R.layout.teaching_center_layout_custom_view, new MNCustomViewBindCallback() {
                    @Override
                    public void onBindView(View customView) {

                        // The overlay views are wired each time the library binds the custom
                        // layout; a null view skips all wiring.
                        if (customView == null) {
                            return;
                        }

                        ImageView iv_back = customView.findViewById(R.id.iv_back);
                        ImageView iv_photo = customView.findViewById(R.id.iv_photo);
                        LinearLayout btn_scan_light = customView.findViewById(R.id.btn_scan_light);
                        ImageView iv_scan_light = customView.findViewById(R.id.iv_scan_light);
                        TextView tv_scan_light = customView.findViewById(R.id.tv_scan_light);

                         /*返回Activity*/
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeScan();
                            }
                        });
                        /*手电筒*/
                        btn_scan_light.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The torch state is read from MNScanManager on every tap rather
                                // than kept here. The icon and label then show the action the next
                                // tap will take.
                                if (MNScanManager.isLightOn()) {
                                    MNScanManager.closeScanLight();
                                    iv_scan_light.setImageResource(R.drawable.icon_custom_light_close);
                                    tv_scan_light.setText("开启手电筒");
                                } else {
                                    MNScanManager.openScanLight();
                                    iv_scan_light.setImageResource(R.drawable.icon_custom_light_open);
                                    tv_scan_light.setText("关闭手电筒");
                                }
                            }
                        });
                        /*打开相册*/
                        iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The built-in album entry is switched off in the config, so this
                                // overlay button is the route to album recognition.
                                MNScanManager.openAlbumPage();
                            }
                        });

                    }
                })
                .builder();

        return mScanConfig;
    }

    /**
     * 处理扫码结果
     */
    public void handlerResult(int resultCode, Intent data) {
        // Result codes are 0 for success, 1 for failure with the message in
        // "INTENT_KEY_RESULT_ERROR", and 2 for cancelled; any other code is ignored.
        switch (resultCode) {
            case 0:
                //扫码数据为数组,考虑到相册多图
                ArrayList<String> dataList = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                // The numbered text is built only for the log, so a list of "a" and "b" gives
                // "第1条：a\n第2条：b\n".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < dataList.size(); i++) {
                    stringBuilder.append("第" + (i + 1) + "条：");
                    stringBuilder.append(dataList.get(i));
                    stringBuilder.append("\n");
                }
                Log.d(TAG, "---handlerResult---扫码成功====" + stringBuilder.toString());
                if (handlerResultCallBack != null) {
                    Log.d(TAG, "---handlerResult---扫码成功");
                    // The list is handed over unchanged.
                    handlerResultCallBack.onHandlerResult(dataList);
                }
                break;
            case 1:
                Log.d(TAG, "---handlerResult---扫码失败");
                ToastUitl.showShort(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                break;
            case 2:
                Log.d(TAG, "---handlerResult---取消扫码");
                ToastUitl.showShort("取消扫码");
                break;
            default:
                break;
        }
    }

    /**
     * 开始扫码
     */
    public void startScan() {
        Log.d(TAG, "---startScan---开始扫码===mScanConfig======"+mScanConfig);
        // mActivity is the host the scan page is started from, and the library reports back
        // through handlerResult.
        MNScanManager.startScan(mActivity, mScanConfig, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                handlerResult(resultCode, data);
            }
        });
    }

    /**
     * 关闭扫描
     */
    public void closeScan() {
        Log.d(TAG, "---closeScan---关闭扫描页面");
        // The overlay's back button also runs this.
        MNScanManager.closeScanPage();
    }


}
