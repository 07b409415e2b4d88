/*
 * Shows a fixed loading label followed by zero to three dots that change every 500 ms. startAnim
 * posts the first message to a main-looper Handler, and each handled message redraws the text and
 * posts the next one. The loop keeps itself alive until onDetachedFromWindow removes every pending
 * message.
 */
package com.ixtero.virtuegarden_android.util.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class AnimTextView extends AppCompatTextView {
    
    /**
     * Tick counter; its value modulo 4 sets how many dots are shown.
     */
    private int number;
    
    private static final String showText = "努力加载中";
    
    private StringBuilder builder = new StringBuilder();
    
    public AnimTextView(Context context) {
        this(context, null);
    }
    
    public AnimTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void startAnim() {
        handler.sendEmptyMessage(0);
    }
    
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Clearing the builder first keeps dots from piling up across ticks.
            builder.delete(0, builder.length());
            builder.append(showText);
            
            //当前第几次
            int cur_number = number % 4;
    
            // Resetting before number++ keeps the counter from wrapping to a negative value, whose
            // remainder would fall into the no-dot default.
            if (number == Integer.MAX_VALUE) {
                number = 0;//超过最大值即重置
            }
            //次数 +1
            number++;
            
            switch (cur_number) {
                case 1:
                    builder.append(".");
                    break;
                case 2:
                    builder.append("..");
                    break;
                case 3:
                    builder.append("...");
                    break;
                case 0:
                default:
            }
            
            setText(builder.toString());
            //500ms 从新执行
            handler.sendEmptyMessageDelayed(0, 500);
        }
    };
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes all queued messages, which ends the self-posting loop; startAnim
        // must be called again to restart it.
        handler.removeCallbacksAndMessages(null);
    }
}
