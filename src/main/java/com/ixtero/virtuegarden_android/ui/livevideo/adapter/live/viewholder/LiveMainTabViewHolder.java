/*
 * Builds a header with three category tabs and a more link, and forwards clicks to an
 * ItemChangeClick listener. The constructor resolves the selected and unselected colours and
 * inflates the view right away, so the tab list is filled before any click can arrive. A tab click
 * first restyles all three tabs and then calls the matching callback; the more link only calls
 * back. With no listener set, clicks are ignored and the tab styling stays as it was.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtero.virtuegarden_android.R;

import java.util.ArrayList;
import java.util.List;

public class LiveMainTabViewHolder implements View.OnClickListener {

    private Context  mContext;
    TextView title_category_live_video;
    TextView title_category_play_back;
    TextView title_category_me_sign_up;

    private int tabSelector;
    private int unTabSelector;



    public ItemChangeClick itemChangeClick;
    public void setItemChangeClick(ItemChangeClick itemChangeClick) {
        this.itemChangeClick = itemChangeClick;
    }

    /**
     * Holds the tabs in the order live, playback, my sign-ups, so positions 0, 1 and 2 passed to
     * switchTab match the cases in onClick.
     */
    private List<TextView> mTabViews=new ArrayList<>();
    public LiveMainTabViewHolder(Context context) {
        this.mContext = context;
        tabSelector=ContextCompat.getColor(context, R.color.color_333333);
        unTabSelector=ContextCompat.getColor(mContext, R.color.color_999999);
        getView();
    }

    public static LiveMainTabViewHolder create(Context context) {
        return new LiveMainTabViewHolder(context);
    }

    private View mView;

    /**
     * Inflates and wires the header only once; later calls return the cached view, which also
     * keeps the tabs from being added to mTabViews twice.
     */
    public View getView() {
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.live_video_list_item_02, null);
            title_category_live_video = mView.findViewById(R.id.title_category_live_video);
            title_category_play_back = mView.findViewById(R.id.title_category_play_back);
            title_category_me_sign_up = mView.findViewById(R.id.title_category_me_sign_up);
            title_category_live_video.setOnClickListener(this);
            title_category_play_back.setOnClickListener(this);
            title_category_me_sign_up.setOnClickListener(this);
            mView.findViewById(R.id.more_category).setOnClickListener(this);

             mTabViews.add(title_category_live_video);
             mTabViews.add(title_category_play_back);
             mTabViews.add(title_category_me_sign_up);
        }
        return mView;
    }


    @Override
    public void onClick(View v) {
        // This check runs before switchTab, so without a listener the selected-tab styling does
        // not move.
        if(itemChangeClick==null){
            return;
        }

        switch (v.getId()) {
            case R.id.title_category_live_video:
                switchTab(0);
                itemChangeClick.onLiveVideo();
                break;
            case R.id.title_category_play_back:
                switchTab(1);
                itemChangeClick.onPlayBack();
                break;
            case R.id.more_category:
                itemChangeClick.onFindAllLive();
                break;
            case R.id.title_category_me_sign_up:
                switchTab(2);
                itemChangeClick.onMeSingUp();
                break;

            default:
                break;
        }
    }


    public interface ItemChangeClick {
        void onFindAllLive();

        void onLiveVideo();

        void onPlayBack();

        void onMeSingUp();

    }



    /**
     * Exactly one tab is bold in the darker colour and the rest are plain in the lighter colour;
     * e.g. switchTab(1) bolds the playback tab and resets the live and my sign-ups tabs. A
     * position outside 0 to 2 leaves every tab unselected.
     */
    private void switchTab(int selectPosition) {
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView titleView = mTabViews.get(i);
            if (selectPosition==i) {
                    //选中
                    titleView.setTextColor(tabSelector);
                    titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                //默认
                    titleView.setTextColor(unTabSelector);
                    titleView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

}
