package com.zhy.qianyan.im.util

/**
 * The codes that RtcClient hands to RtcResultCallback.onFail: RTC_ERROR when the RTC engine refuses a
 * subscription change.
 */
enum class RtcErrorCode(val code: Int) {
    RTC_ERROR(-1)
}
