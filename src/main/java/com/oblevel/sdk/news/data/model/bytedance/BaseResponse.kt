/*
 * Shared response envelope: a status code defaulting to -1, a message and a request id.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep

@Keep
open class BaseResponse(
    val ret: Int = -1,
    val msg: String?,
    val req_id: String?
)
