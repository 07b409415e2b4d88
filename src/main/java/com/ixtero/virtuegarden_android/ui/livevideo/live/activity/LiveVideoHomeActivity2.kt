/*
 * Live-video home screen: a bottom navigation bar switches between the live main fragment and the
 * approval fragment inside framelayout_content. initData creates both fragments and shows the
 * first, and each switch hides the previous fragment and shows the chosen one in a single
 * transaction. A floating image button opens the create-approval page through StartActivityUtil.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.live.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.ixtero.virtuegarden_android.ui.livevideo.approval.activity.LiveCreateApprovalActivity
import com.ixtero.virtuegarden_android.ui.livevideo.approval.fragment.LiveApprovalFragment
import com.ixtero.virtuegarden_android.ui.livevideo.live.fragement.LiveMainFragment
import com.ixtero.virtuegarden_android.util.StartActivityUtil
import com.sollevel.common.base.BaseActivity

class LiveVideoHomeActivity2 :
    BaseActivity<LiveVideoPresenter, LiveVideoModel>() {

    companion object {
        /**
         * Both indices point into mFragments and must match the order in which initData adds the
         * fragments.
         */
        private const val LIVE_MAIN_INDEX = 0
        private const val LIVE_MAIN_APPROVAL_INDEX = 1

    }

    var mFragments = ArrayList<Fragment>()
    var mLiveVideoHomeFragment: LiveMainFragment? = null
    var mLiveApprovalFragment: LiveApprovalFragment?  = null
    /**
     * Index of the fragment now shown. Starting at 0 means the first replaseFragment call shows
     * the live main page.
     */
    var mLastIndex:Int = 0
    lateinit var  mBottomNavigationView: BottomNavigationViewEx
    lateinit var mImageCreateLiveView: AppCompatImageView

    override fun getLayoutId(): Int {
        return R.layout.live_main_activity
    }

    override fun initPresenter() {

    }

    override fun getTtitleBarView(): Int {
        return 0
    }

    override fun getToolBar(): Int {
      return R.id.titleToolBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBottomNavigationView  = findViewById(R.id.bottomNavigationView)
        mImageCreateLiveView =  findViewById(R.id.img_create_live)

        // Turns off the library's item animation and shifting so the bar's items stay fixed.
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        registerViewListener()
    }

    fun registerViewListener() {
        mBottomNavigationView.setOnNavigationItemSelectedListener (object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_live_approval -> {
                        replaseFragment(LIVE_MAIN_APPROVAL_INDEX)
                    }
                    R.id.menu_live_main -> {
                      replaseFragment(LIVE_MAIN_INDEX)
                    }
                }
               // Returning true marks the tapped item as selected, even for an id that matches
               // neither case.
               return true
            }
        })

        mImageCreateLiveView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //跳转直播创建审批页
                StartActivityUtil.startResultActivity(this@LiveVideoHomeActivity2,
                    LiveCreateApprovalActivity::class.java)
            }

        })
    }

    override fun initData() {
        // Builds fresh fragment instances; replaseFragment needs this list filled first, since an
        // index into an empty list throws.
        mFragments = ArrayList()
        mLiveVideoHomeFragment =  LiveMainFragment()
        mFragments.add(mLiveVideoHomeFragment!!)

        mLiveApprovalFragment =  LiveApprovalFragment()
        mFragments.add(mLiveApprovalFragment!!)

        // On this first call, tabIndex and mLastIndex are both 0, so the same fragment is hidden,
        // then added and shown within one transaction.
        replaseFragment(mLastIndex)
    }

    fun replaseFragment(tabIndex: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        var targetFragement = mFragments[tabIndex]
        // Read before mLastIndex is overwritten on the next line, so it still refers to the
        // outgoing fragment.
        var lastFragment: Fragment = mFragments[mLastIndex]
        mLastIndex = tabIndex
        transaction.hide(lastFragment)
        // Each fragment is added only the first time it is shown; after that, switching only
        // toggles hide and show.
        if (!targetFragement.isAdded) {
            // Runs at once in its own transaction, before the batched add below is committed.
            supportFragmentManager.beginTransaction().remove(targetFragement).commitNow()
            transaction.add(R.id.framelayout_content, targetFragement)
        }
        transaction.show(targetFragement)
        // Lets the switch go through even after state is saved, at the cost that this change may
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }
}
