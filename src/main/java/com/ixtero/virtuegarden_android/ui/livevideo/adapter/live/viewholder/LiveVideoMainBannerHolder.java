/*
 * Wraps an auto-looping banner of live sessions whose height depends on how many sessions there
 * are. The first setList builds a LiveVideoBannerAdapter over mData and configures the banner;
 * later calls pass mData to setDatas instead. A tap opens LiveVideoInfoActivity with the session's
 * live code, its registration flag and, for certain apply statuses, a category extra. The context
 * must be a LifecycleOwner, since it is cast to one to register the banner's lifecycle observer.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse;
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.live.LiveVideoBannerAdapter;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.LiveVideoInfoActivity;
import com.ixtero.virtuegarden_android.util.ScreenUtil;
import com.ixtero.virtuegarden_android.weight.banner.CoustomRectangleIndicator;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoMainBannerHolder {

    private Context mContext;

    List<LiveVideoResponse> mData = new ArrayList<>();
    LiveVideoBannerAdapter mAdapter;

    private Banner mBanner;


    public LiveVideoMainBannerHolder(Context context) {
        this.mContext = context;
        getView();

    }

    public static LiveVideoMainBannerHolder create(Context context) {
        return new LiveVideoMainBannerHolder(context);
    }

    private View mView;

    public View getView() {
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.live_video_list_item_01, null);
            mBanner = mView.findViewById(R.id.banner);
        }
        return mView;
    }

    /**
     * Called only from the first setList. The adapter receives the mData instance itself, which
     * setList keeps clearing and refilling.
     */
    public void initAdapter() {
        mAdapter = new LiveVideoBannerAdapter(mData);
        mBanner.setAdapter(mAdapter)
                .isAutoLoop(true)
                .addBannerLifecycleObserver(((LifecycleOwner) mContext))//添加生命周期观察者
                .setIndicator(new CoustomRectangleIndicator(mContext))
                .setOnBannerListener((data, position) -> {
                    // Statuses 2 and 11 both map to the not-started category, 3 maps to the start
                    // category and 4 to back-play; any other status adds no category extra.
                    LiveVideoResponse liveVideoResponse = (LiveVideoResponse) data;
                    Intent intoDetail=new Intent(mContext, LiveVideoInfoActivity.class);
                    intoDetail.putExtra("live_code",liveVideoResponse.getLiveCode());
                    if(liveVideoResponse.getApplyStatus()==4){
                        intoDetail.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_BACK_PLAY);
                    }
                    if(liveVideoResponse.getApplyStatus()==2){
                        intoDetail.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED);
                    }
                    if(liveVideoResponse.getApplyStatus()==3){
                        intoDetail.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_START);
                    }
                    if(liveVideoResponse.getApplyStatus()==11){
                        intoDetail.putExtra("live_video_category",Constants.LIVE_VIDEO_CATEGORY_NOT_STARTED);
                    }
                    intoDetail.putExtra("live_video_enroll",liveVideoResponse.isRegistration());
                    mContext.startActivity(intoDetail);

                })
                .isInfiniteLoop()
        ;

    }


    public void setList(List<LiveVideoResponse> data) {
        // Null and empty lists both empty the banner and, through setBannerLayoutParams, collapse
        // it to zero height.
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        if (mAdapter == null) {
            initAdapter();
        } else {
            mAdapter.setDatas(mData);
        }
        setBannerLayoutParams();

    }

    /**
     * 动态设置banner的顶层视图布局参数
     */
    private void setBannerLayoutParams() {
        // The height starts at 0, so with no sessions the banner takes no vertical space. One
        // session gives ScreenUtil.dip2px(190) and two or more give ScreenUtil.dip2px(220).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        //banner显示一个时：190dp
        //banner显示多个时：220dp
        if (mData.size() > 0) {
            if (mData.size() == 1) {
                layoutParams.height = ScreenUtil.dip2px(mContext, 190);

            } else {

                layoutParams.height = ScreenUtil.dip2px(mContext, 220);
            }

        }
        // The root view's layout params are replaced on every setList, so the width always matches
        // the parent and the height follows the current count.
        mView.setLayoutParams(layoutParams);
    }
}
