/*
 * A live video screen that inflates its layout and looks up two views, addLiveVideo and
 * liveVideoExamine, in initView. Its presenter and data setup are left empty, so it loads nothing
 * on its own.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.sollevel.common.base.BaseActivity

class LiveVideoHomeActivity: BaseActivity<LiveVideoPresenter, LiveVideoModel>() {

    var addLiveVideo: ImageView? = null

    var liveVideoExamine: TextView? = null

    override fun initPresenter() {

    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_video_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        addLiveVideo = findViewById(R.id.add_live_video)
        liveVideoExamine = findViewById(R.id.live_video_examine)
    }

    override fun getToolBar(): Int {
        return R.id.titleToolBar
    }

    /**
     * Returns 0 rather than a view id, unlike getToolBar above.
     */
    override fun getTtitleBarView(): Int {
        return 0
    }
}
