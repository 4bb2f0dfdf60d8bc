/*
 * Token endpoint reply: status, message and request id, plus a nested payload with the access
 * token and its expires_in value.
 */
package com.oblevel.sdk.news.data.model.bytedance

import androidx.annotation.Keep

@Keep
data class BytedanceAccessTokenResponse(
    val ret: Int = -1,
    val msg: String?,
    val req_id: String?,
    val data: Data?
) {
    @Keep
    data class Data(
        val access_token: String?,
        val expires_in: Long
    )
}
