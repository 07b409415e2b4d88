// Stand-in for the live screens' VodControlView additions (not in DKPlayer 3.3.7): DKPlayer's VodControlView plus a
// stream-quality label (getVideoHd) in its bottom bar and seekBarVisibility.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class LiveVodControlView extends VodControlView {
    private final TextView mVideoHd;

    public LiveVodControlView(Context context) {
        super(context);
        mVideoHd = new TextView(context);
        mVideoHd.setTextColor(Color.WHITE);
        mVideoHd.setTextSize(14);
        mVideoHd.setGravity(Gravity.CENTER);
        int pad = PlayerUtils.dp2px(context, 8);
        mVideoHd.setPadding(pad, 0, pad, 0);
        LinearLayout bottom = findViewById(R.id.bottom_container);
        bottom.addView(mVideoHd, bottom.indexOfChild(findViewById(R.id.fullscreen)),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public TextView getVideoHd() {
        return mVideoHd;
    }

    /** Shows or hides the seek bar and its time labels, keeping their room in the bar. */
    public void seekBarVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        findViewById(R.id.seekBar).setVisibility(visibility);
        findViewById(R.id.curr_time).setVisibility(visibility);
        findViewById(R.id.total_time).setVisibility(visibility);
    }
}
