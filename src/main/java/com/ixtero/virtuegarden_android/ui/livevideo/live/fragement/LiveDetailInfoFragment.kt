/*
 * Shows the details of one live session: initView binds eight TextViews from the layout, and
 * notifyLiveInfoUIRefresh later fills them from a LiveVideoPlayResponse that a caller pushes in.
 * The presenter and data hooks do nothing, so the screen changes only through that refresh call.
 * The views are lateinit, so the refresh must come after initView has run with a non-null view, or
 * the first field access throws UninitializedPropertyAccessException.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.fragement

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.control.LiveModeEnum
import com.ixtero.virtuegarden_android.util.DateUtils
import com.sollevel.common.base.BaseFragment
import java.util.Date

class LiveDetailInfoFragment : BaseFragment<LiveVideoPresenter, LiveVideoModel>(){

    private lateinit var mTvLiveName:TextView
    private lateinit var mTvLiveDes:TextView
    private lateinit var mTvLiveMode:TextView
    private lateinit var mLiveSceneName:TextView
    private lateinit var mTvLiveSpeakerTeacherName:TextView
    private lateinit var mTvLiveTime:TextView
    private lateinit var mTvLiveAdress:TextView
    private lateinit var mTvLiveRegistrationNumber:TextView

    companion object {

        /**
         * Each call builds a new fragment with no arguments bundle; no shared instance is kept.
         */
        fun getInstance(): LiveDetailInfoFragment {
            return LiveDetailInfoFragment()
        }
    }
    override fun getLayoutResource(): Int {
        return R.layout.live_detail_info_fragment_layout;
    }

    override fun initPresenter() {
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        // With a null view nothing is bound, and a later refresh would fail on the unset fields.
        view?.let {
            mTvLiveName = it.findViewById(R.id.tv_live_name)
            mTvLiveDes = it.findViewById(R.id.tv_live_des)
            mTvLiveMode = it.findViewById(R.id.tv_live_mode)
            mLiveSceneName = it.findViewById(R.id.tv_live_sceneName)
            mTvLiveSpeakerTeacherName = it.findViewById(R.id.tv_live_speakerTeacherName)
            mTvLiveTime = it.findViewById(R.id.tv_live_time)
            mTvLiveAdress = it.findViewById(R.id.tv_live_adress)
            mTvLiveRegistrationNumber = it.findViewById(R.id.tv_live_registrationNumber)
        }
    }

    override fun  getToolBar():Int{
        return 0;
    }

    override fun initData() {
    }

    fun notifyLiveInfoUIRefresh(liveVideoPlayResponse:LiveVideoPlayResponse){
        mTvLiveName.text = liveVideoPlayResponse.liveName
        // TextUtils.isEmpty counts both null and "" as empty, so either one shows the fixed
        // placeholder text.
        if(TextUtils.isEmpty(liveVideoPlayResponse.introduction)){
            mTvLiveDes.text = "暂无更多直播信息"
        } else{
            mTvLiveDes.text = liveVideoPlayResponse.introduction
        }
        // Only a liveType equal to LIVE_SINGLE.value shows the single-person label; every other
        // value, including unknown ones, shows the multi-person label.
        if(liveVideoPlayResponse.liveType == LiveModeEnum.LIVE_SINGLE.value){
            mTvLiveMode.text = "单人直播"
        } else{
            mTvLiveMode.text = "多人直播"
        }
        mLiveSceneName.text = liveVideoPlayResponse.sceneName
        mTvLiveSpeakerTeacherName.text = liveVideoPlayResponse.speakerTeacherName
        // startTime and endTime are passed to Date as epoch milliseconds; the text is the start
        // date, the start clock time, "~" and the end clock time, so the end's date never appears.
        mTvLiveTime.text = DateUtils.formatDateYMD(Date(liveVideoPlayResponse.startTime)) + " "+
        DateUtils.formatDateHM(Date(liveVideoPlayResponse.startTime)) + "~"+ DateUtils.formatDateHM(Date(liveVideoPlayResponse.endTime))
        if(TextUtils.isEmpty(liveVideoPlayResponse.livePlace)){
            mTvLiveAdress.text = "/"
        } else{
            mTvLiveAdress.text = liveVideoPlayResponse.livePlace

        }
        mTvLiveRegistrationNumber.text = liveVideoPlayResponse.registrationNumber

    }
}
