/*
 * Starts the live-video share flow as soon as its view is created. It uses the share data supplied
 * by the host activity, so it must be hosted by PlayLiveVideoActivity or the cast fails.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBusinessUtil;
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity;
import com.sollevel.common.base.BaseFragment;

public class ShareFragment extends BaseFragment {

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        ShareBusinessUtil.executeLiveShare(getLifecycleActivity(),((PlayLiveVideoActivity)getLifecycleActivity()).share());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.share_fragment;
    }

    @Override
    protected int getToolBar() {
        return 0;
    }


}
