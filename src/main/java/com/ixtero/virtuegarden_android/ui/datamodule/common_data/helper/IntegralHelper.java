/*
 * Awards reading points for a document key, either at once or after an on-screen countdown.
 * isOpenCountdownPoints fetches the read rule, stores it and passes it to the listener. Only for
 * the "PUBLIC_INFROMTION_ACTIN" resource does it then choose between no award, an immediate
 * addMaterialIntegral, or executeCountdown. The countdown Handler reposts itself once per second
 * with the remaining seconds; at zero it hides the TextView and awards points for fileKey. The
 * host must forward onPause, onResume and destory.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.datamoudle.ReadRegulationResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 积分帮助类
 */
public class IntegralHelper {

    /**
     * 开始倒计时
     */
    private final static int START_COUNT_DOWN_WHAT = 10000;
    private static String TAG = "IntegralHelper";
    /**
     * Collects the subscriptions of both network requests so that destory can clear them together.
     */
    private RxManager mRxManager = new RxManager();
    private Context context;
    private Activity activity;
    /**
     * 媒体或者知识库- 资源来源
     */
    private String libraryInformationResource;
    /**
     * 是否离开了界面
     */
    private volatile boolean isActivityLeave = false;
    /**
     * 当前显示的文件key
     */
    private String fileKey;
    /**
     * Holds the latest read rule from isOpenCountdownPoints; its getStart() is the count, in
     * one-second ticks, that every start and restart begins from.
     */
    ReadRegulationResponse readRegulationResponse;
    TextView mTvCoutDownView;
    /**
     * 倒计时Hander
     */
    private CountDownHandler countDownHandler;

    public void setPointResultListener(OpenCountdownPointResultListener pointResultListener) {
        this.pointResultListener = pointResultListener;
    }

    OpenCountdownPointResultListener pointResultListener;

    public IntegralHelper(Context context, TextView mTvCoutDownView) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; the countdown
        // handler later holds this activity weakly.
        this.activity = (Activity) context;
        this.mTvCoutDownView = mTvCoutDownView;
    }

    public void setLibraryInformationResource(String libraryInformationResource) {
        this.libraryInformationResource = libraryInformationResource;
    }

    /**
     * 显示倒计时view
     *
     * @param isShow
     */
    private void showTvCoutDownView(boolean isShow) {
        if (mTvCoutDownView != null)
            mTvCoutDownView.setVisibility(isShow ? View.VISIBLE : View.GONE);

    }


    /**
     * 执行倒计时
     */
    private void executeCountdown(String key) {
        this.fileKey = key;
        Log.d(TAG, "开始倒计时积分......");
        // Without a read rule there is no start value, so nothing is shown or awarded.
        if (readRegulationResponse == null) return;
        Log.d(TAG, "3333333333......");
        showTvCoutDownView(true);
        mTvCoutDownView.setText(TimeUtil.getTimeByMinutes((int) readRegulationResponse.getStart()));

        // A start of zero means no waiting: points are requested right away and no handler is
        // created.
        if (readRegulationResponse.getStart() == 0) {
            addMaterialIntegral(key);
            return;
        }
        // Only the first call creates the handler and starts ticking. A later call updates
        // fileKey, which the finishing tick uses, but does not restart the count.
        if (activity != null && countDownHandler == null) {
            Log.d(TAG, "开始倒计时");
            countDownHandler = new CountDownHandler(activity);
            sartCountDownTask();
        }
    }


    /**
     * 开始倒计时任务
     */
    private void sartCountDownTask() {
        if (countDownHandler != null && readRegulationResponse != null) {
            if (mTvCoutDownView != null) {
                mTvCoutDownView.setText(TimeUtil.getTimeByMinutes((int) readRegulationResponse.getStart()));
            }
            Message message = countDownHandler.obtainMessage();
            message.what = START_COUNT_DOWN_WHAT;
            // The tick message carries the remaining seconds in arg1. For example, a start of 3
            // posts 3, and the handler then shows 2, 1 and 0 one second apart, so points are
            // requested about three seconds after the start.
            message.arg1 = (int) readRegulationResponse.getStart();
            countDownHandler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 停止倒计时任务
     */
    private void stopCountDownTask() {
        if (countDownHandler != null && countDownHandler.hasMessages(START_COUNT_DOWN_WHAT)) {
            countDownHandler.removeMessages(START_COUNT_DOWN_WHAT);
        }
    }


    /**
     * 倒计时Hanlder
     */
    public class CountDownHandler extends Handler {

        /**
         * The activity is held weakly so that pending ticks do not keep it alive; once it is
         * collected, the ticks simply stop.
         */
        public final WeakReference<Activity> activityWeakReference;

        public CountDownHandler(Activity activity) {
            this.activityWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference == null) return;
            if (mTvCoutDownView == null) return;
            // Any failed check drops the tick without reposting it, which ends the countdown with
            // no award.
            if (activityWeakReference.get() == null) return;
            if (msg.what == START_COUNT_DOWN_WHAT) {
                int second = msg.arg1;
                // Decrementing only above zero keeps the count from going negative; a message
                // carrying 0 finishes at once.
                if (second > 0) second--;
                String time = TimeUtil.getTimeByMinutes(second);
                mTvCoutDownView.setText(time);
                if (second > 0) {
                    Message message = obtainMessage();
                    message.what = START_COUNT_DOWN_WHAT;
                    message.arg1 = second;
                    sendMessageDelayed(message, 1000);
                } else {
                    showTvCoutDownView(false);
                    Log.d(TAG, "倒计时结束===");
                    // fileKey is read here, at the end, so the award goes to the key of the most
                    // recent executeCountdown call.
                    addMaterialIntegral(fileKey);
                }
            }
        }
    }


    /**
     * 开启倒计时积分
     */
    public void isOpenCountdownPoints(String key) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("source", 2);
        objectMap.put("key", key);
        mRxManager.add(ApiManager.getInstance().getDataMoudleService().getReadRegulation(Constants.getUrl(Constants.DataMoudle.GET_READ_REGULATION_URL), objectMap)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<ReadRegulationResponse>(context, false) {
            @Override
            protected void _onNext(ReadRegulationResponse readRegulationResponse1) {
                // The response is stored and sent to the listener for every resource type, before
                // the resource check below.
                readRegulationResponse = readRegulationResponse1;
                if (pointResultListener != null) {
                    pointResultListener.onOpenCountDownPointResult(readRegulationResponse);
                }
                // 选读文章中进行处理
                if ("PUBLIC_INFROMTION_ACTIN".equals(libraryInformationResource)) {
                    if (readRegulationResponse == null) return;
                    readRegulationResponse = readRegulationResponse1;
                    // A rule already marked as added for this user means points were counted
                    // before, so nothing more is requested.
                    boolean addRead = readRegulationResponse.isSelfIsAddRead();
                    if (!addRead) {
                        // An isOpen value of 0 awards points immediately; any other value awards
                        // them only after the countdown.
                        if (readRegulationResponse.getIsOpen() == 0) {
                            Log.d(TAG, "选读文章加积分......");
                            addMaterialIntegral(key);
                        } else {
                            executeCountdown(key);
                        }
                    } else {
                        Log.d(TAG, "已统计过积分......");
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


    /**
     * 材料库和媒体获取积分
     */
    public void addMaterialIntegral(String key) {
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("key", key);
        mRxManager.add(ApiManager.getInstance().getDataMoudleService().addMaterialIntegral(Constants.getUrl(Constants.DataMoudle.ADD_MATERIAL_INTEGRAL_URL), objectMap)
                .compose(RxHelper.defalutHandleResult()).subscribe(new RxSubscriber<BaseResponse>(context, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                // Neither the success flag nor an error changes any state here, so the award
                // request gives its callers no result.
                baseResponse.isSuccess();
            }

            @Override
            protected void _onError(String message) {
            }
        }));
    }

    public interface OpenCountdownPointResultListener {
        void onOpenCountDownPointResult(ReadRegulationResponse readRegulationResponse);
    }

    /**
     * Ticks stop only if a countdown is running. The flag tells onResume to restart it.
     */
    public void onPause() {
        if (countDownHandler != null && countDownHandler.hasMessages(START_COUNT_DOWN_WHAT)) {
            stopCountDownTask();
            isActivityLeave = true;
        }
    }

    /**
     * The tick restarts from the full getStart() value, not from the seconds left at pause,
     * because sartCountDownTask reads the rule again.
     */
    public void onResume() {
        if (countDownHandler != null && isActivityLeave) {
            sartCountDownTask();
            isActivityLeave = false;
        }
    }

    /**
     * 释放资源
     */
    public void destory() {
        // After this the handler is null, so a later onPause or onResume does nothing, and a new
        // executeCountdown would create a fresh handler.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }

}
