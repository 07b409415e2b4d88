/*
 * Shows the chat messages of a live video hosted in PlayLiveVideoActivity and sends new ones typed
 * by the user. initView builds the list with an IMAdapter, focuses the input box, wires its
 * listeners and subscribes an observer to GlobalObserverHelper.imMsg. initData then loads the
 * messages already held in IMMSGManager.imMsgsList, and the observer appends each later one.
 * Pressing the editor action sends the text through TUTUtil.setMsg, clears the box and hides the
 * keyboard. The adapter stays null until initView runs, so the ?. calls in initData and the
 * observer do nothing before that.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.activity.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.IMMsg
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoConfigResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoPlayResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse
import com.ixtero.virtuegarden_android.mvp.live_video.contract.LiveVideoContract
import com.ixtero.virtuegarden_android.mvp.live_video.model.LiveVideoModel
import com.ixtero.virtuegarden_android.mvp.live_video.persenter.LiveVideoPresenter
import com.ixtero.virtuegarden_android.mvp.live_video.util.IMMSGManager
import com.ixtero.virtuegarden_android.mvp.live_video.util.TUTUtil
import com.ixtero.virtuegarden_android.ui.livevideo.adapter.im.IMAdapter
import com.ixtero.virtuegarden_android.ui.livevideo.live.activity.PlayLiveVideoActivity
import com.ixtero.virtuegarden_android.util.observable.GlobalObserverHelper
import com.ixtero.virtuegarden_android.util.observable.ObservableUtil
import com.sollevel.common.base.BaseFragment
import com.sollevel.common.basebean.BaseResponse

import java.util.Observable
import java.util.Observer

class IMFragment: BaseFragment<LiveVideoPresenter, LiveVideoModel>(), LiveVideoContract.View {

    var imMsgRecyclerView: RecyclerView? = null
    var imMsgEdit: EditText? = null
    var adapter: IMAdapter? = null
    /**
     * Kept in a field so that the same instance initView registers can be removed again in
     * onDestroyView.
     */
    private val imMsgObserver = IMMSGObserver()

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_im
    }

    override fun initView(rootView: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        rootView?.apply {
            imMsgRecyclerView = findViewById(R.id.im_msg_recycler_view)
            imMsgEdit = findViewById(R.id.im_msg_edit)
        }
        imMsgRecyclerView?.apply {
            layoutManager = LinearLayoutManager(getLifecycleActivity())
            // Inside apply, adapter is the RecyclerView's property; the also block keeps the same
            // IMAdapter in the fragment's field so that initData and the observer can reach it.
            adapter = IMAdapter().also {
                this@IMFragment.adapter = it
            }
        }

        imMsgEdit?.apply {
            // The cursor is shown here and hidden again once a message is sent.
            isCursorVisible = true
            setSelectAllOnFocus(true)
            requestFocus()
        }
        initAction(imMsgEdit)

        // New messages arrive through IMMSGObserver.update and are appended to the list, until
        // onDestroyView removes the observer.
        ObservableUtil.addObserver(GlobalObserverHelper.imMsg, imMsgObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribing here stops later messages from being added to an adapter whose views have
        // been destroyed.
        GlobalObserverHelper.imMsg.deleteObserver(imMsgObserver)
    }

    override fun initData() {
        // An empty list is skipped, which leaves the adapter as it is.
        if(null != IMMSGManager.imMsgsList && IMMSGManager.imMsgsList.size > 0){
            adapter?.setList(IMMSGManager.imMsgsList)
        }
    }

    private fun initAction(imMsgEdit: EditText?) {
        imMsgEdit?.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Blank input sends nothing, but the method still returns true, so the editor
                // action is consumed either way.
                if(!TextUtils.isEmpty(this@IMFragment.imMsgEdit?.text?.toString())){

                    this@IMFragment.imMsgEdit?.let {
                        it.isCursorVisible = false
                    }
                    (getLifecycleActivity() as PlayLiveVideoActivity).run {
                        // The host must be a PlayLiveVideoActivity, or the cast above throws a
                        // ClassCastException. This sends the typed text with groupId and the fixed
                        // arguments 2 and null, and it reads the text before the box is cleared
                        // below.
                        TUTUtil.setMsg(
                            imMsgEdit.text.toString(),
                            groupId,
                            2,
                            null
                        )
                        imMsgEdit.setText(null)

                        // getSystemService is called on the activity, which is the receiver of
                        // run.
                        val inputManaager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManaager.hideSoftInputFromWindow(
                            this@IMFragment.view?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
                return true
            }
        })

        imMsgEdit?.setOnFocusChangeListener(object: View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Only losing focus hides the keyboard; gaining focus leaves it as it is.
                if(!hasFocus){
                    val inputManager = getLifecycleActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                        this@IMFragment.view?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        })
    }

    override fun getToolBar(): Int {
        return 0
    }

    inner class IMMSGObserver: Observer {
        /**
         * Every value notified on GlobalObserverHelper.imMsg must be an IMMsg, or the cast below
         * throws.
         */
        override fun update(o: Observable?, arg: Any?) {
            (arg as IMMsg).run {
                adapter?.addItem(this)
            }
        }
    }

    /**
     * The contract callbacks from here on are required by LiveVideoContract.View but do nothing in
     * this fragment.
     */
    override fun onBackPlayLiveVideo(playBackResponse: CommonListResponse<LiveVideoResponse>?) {

    }

    override fun onError(code: Int, msg: String?) {

    }

    override fun onSearchLiveVideo(playListResponse: CommonListResponse<LiveVideoResponse>?) {

    }

    override fun onLiveVideoDetails(playListResponse: LiveVideoPlayResponse?) {

    }

    override fun onLiveVideoConfig(configResponse: LiveVideoConfigResponse?) {

    }

    override fun onRegistration(baseResponse: BaseResponse<*>?) {

    }

    override fun onSuccess(liveVideoResponse: CommonListResponse<LiveVideoResponse>?) {

    }

    override fun onUserLiveVideo(userLiveVideo: LiveVideoResponse?) {

    }
}
