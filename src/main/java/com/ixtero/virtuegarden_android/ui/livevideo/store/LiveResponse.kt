package com.ixtero.virtuegarden_android.ui.livevideo.store

/**
 * Plain holder; until set, fields stay 0, false or null.
 */
class LiveResponse {
    //使用类型
    var usetType: Int = 0
    //报名状态
    var applyStatus: Int = 0
    //主键
    var liveKey: String? = null
    //直播编码
    var liveCode: String? = null
    //开始时间
    var startTime: String? = null
    //结束时间
    var endTime: String? = null
    //是否签到
    var isCheck: Boolean = false
    //是否报名
    var isSign: Boolean = false
    //报名类型
    var registrationType: Int = 0
}
