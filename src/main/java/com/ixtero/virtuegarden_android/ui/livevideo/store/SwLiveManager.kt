/*
 * Holds one process-wide SwLiveManager, created lazily the first time getInstance touches
 * SingleHolder; JVM class initialization makes that creation happen once. getCurrentUserLiveNotEnd
 * returns a new CommonListResponse on each call.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store

import com.ixtero.virtuegarden_android.control.model.CommonListResponse
import com.ixtero.virtuegarden_android.control.model.livevideo.LiveVideoResponse

class SwLiveManager private constructor() {

    companion object {
        fun getInstance(): SwLiveManager {
            return SingleHolder.holder
        }
    }

    private object SingleHolder {
        val holder: SwLiveManager = SwLiveManager()
    }
    val taskLiveRunnable: Runnable = object : Runnable {
        override fun run() {
        }
    }

    fun execute() {
    }

    //获取当期用户课程未结束的数据
    fun getCurrentUserLiveNotEnd(): CommonListResponse<LiveVideoResponse> {
    return CommonListResponse<LiveVideoResponse>()

    }
}
