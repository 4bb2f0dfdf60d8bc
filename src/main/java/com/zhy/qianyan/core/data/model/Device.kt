/*
 * Data holder for device and version details, all as strings, where the three optional identifier
 * fields default to null when omitted.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class Device(
    val deviceId: String,
    val channel: String,
    val platform: String,
    val osVersion: String,
    val osVersionInt: String,
    val hsman: String,
    val hstype: String,
    val imeiMd5: String? = null,
    val oaid: String? = null,
    val androidId: String? = null,
    val width: String,
    val height: String,
    val versionName: String,
    val versionCode: String
)
