/*
 * Approval home page with four tabs of LivePendingApprovalListFragment, created for approval types
 * 1 to 4 and paged by a ViewPager tied to a SlidingTabLayout. It receives EventMessage events on
 * the main thread. When an approval is acted on, it removes that approval from the pending tab,
 * reloads the processed tab and updates its state on the all tab. getFragment turns a type number
 * into the matching page.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.approval.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveApprvovalResponse
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.sollevel.common.base.BaseFragment
import com.sollevel.common.baseadapter.fragment.BaseFragmentLazyPagerAdapter
import com.sollevel.common.commonutils.message.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播审批主页
 * */
class LiveApprovalFragment : BaseFragment<LiveVideoPresenter, LiveVideoModel>() {

    /**
     * Position is type minus one, and getFragment depends on this order, so pages must be added in
     * type order.
     */
    private val mFragments = ArrayList<Fragment?>()
    private lateinit var mViewPager: ViewPager
    private lateinit var mSlidingTabLayout: SlidingTabLayout
    /**
     * Pending, processed, initiated and all; matched to mFragments by position, so both must keep
     * the same order and length.
     */
    private val mTitles = arrayOf("待处理", "已处理", "已发起", "全部")

    override fun getLayoutResource(): Int {
       return R.layout.live_main_approval_fragment
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }

    override fun getToolBar(): Int {
       return R.id.titleToolBar
    }

    override fun initView(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        mSlidingTabLayout = view!!.findViewById(R.id.slidingtablayout)
        mViewPager = view.findViewById(R.id.viewpager)
        // The argument is the approval type, so it lines up with the title at the same index.
        mFragments.add(LivePendingApprovalListFragment.getInstance(1))
        mFragments.add(LivePendingApprovalListFragment.getInstance(2))
       mFragments.add(LivePendingApprovalListFragment.getInstance(3))
       mFragments.add(LivePendingApprovalListFragment.getInstance(4))
        val adapter = BaseFragmentLazyPagerAdapter(childFragmentManager,mFragments, mTitles.toList())
        mViewPager.setAdapter(adapter)
        // A limit equal to the page count keeps all four pages retained, so the event handler can
        // reach each one.
        mViewPager.setOffscreenPageLimit(mTitles.size)
        mSlidingTabLayout.setSnapOnTabClick(true)
        mSlidingTabLayout.setViewPager(mViewPager)
    }

    /**
     * Types 1, 2 and 3 map to positions 0 to 2, and any other value, including 0 or 9, falls
     * through to position 3, the all tab.
     */
    fun getFragment(liveApprovalType : Int):LivePendingApprovalListFragment{
        return  when(liveApprovalType){
            1->
                mFragments[0] as LivePendingApprovalListFragment
            2->
                mFragments[1] as LivePendingApprovalListFragment
            3->
                mFragments[2] as LivePendingApprovalListFragment
            else-> mFragments[3] as LivePendingApprovalListFragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(message: EventMessage<*>?) {
        // A null event is ignored, before any cast is tried.
        if(message == null){
            return
        }

        // Whatever the action, each event reaching this point must carry a Map with a
        // liveApprovalResponse entry, or one of the casts throws before the action is checked.
        val  map = message.data as Map<String,Any>
        val isAgreenApproval  = map["isAgreenApproval"]
        val liveApprovalType  = map["liveApprovalType"]
        val liveApprovalResponse = map["liveApprovalResponse"] as LiveApprvovalResponse

        // Both actions run the same three updates; any other action does nothing.
        when(message.action){
            "LIVE_PENDING_APPROVAL_MESSAGE_ACTION"->{
                //待处理
                getFragment(1).notifyRemoveLiveApproval(liveApprovalResponse)
                //已处理
                getFragment(2).restRefresh()
                //全部
                getFragment(4).notifyLiveApprovalState(liveApprovalResponse)
            }
            "LIVE_ALL_APPROVAL_MESSAGE_ACTION"->{
                //待处理
                getFragment(1).notifyRemoveLiveApproval(liveApprovalResponse)
                //已处理
                getFragment(2).restRefresh()
                //全部
                getFragment(4).notifyLiveApprovalState(liveApprovalResponse)
            }
            else->{

            }
        }


    }

}
