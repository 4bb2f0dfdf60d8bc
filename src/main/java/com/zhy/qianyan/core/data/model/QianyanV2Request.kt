/*
 * Generic envelope that sends params of any type T with client fields.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * JSON keys match the property names exactly.
 */
@Keep
class QianyanV2Request<T>(
    val appid: String,
    val ts: Long,
    val device: Device,
    val secret: String,
    val loginSign: String?,
    val params: T,
)
