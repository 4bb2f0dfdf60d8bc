package com.oblevel.sdk.news.data.model.oblevel

import com.oblevel.sdk.news.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.oblevel.sdk.news.utils.UUIDUtils
import com.oblevel.sdk.news.utils.md5
import com.oblevel.sdk.news.utils.toInt

// Maps the device network state to the network type code sent to the API
fun getNetworkType(): Int {
    // Any network state not listed here, including 2, is sent as 0.
    return when (DeviceInfoUtils.getNetWorkState(SdkAppInstance.applicationContext)) {
        1 -> 11
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 5
        7 -> 1
        else -> 0
    }
}

// Maps the device operator to the operator code sent to the API
fun getOperatorType(): Int {
    return when (DeviceInfoUtils.operatorType) {
        1 -> 1
        2 -> 2
        3 -> 3
        else -> 0
    }
}

/**
 * Builds a full device snapshot from current state on each call; ts becomes the timestamp.
 */
internal fun generateDevice(ts: Long): Device {
    // Read once so cuid and uuid come from the same pair.
    val uuidPair = UUIDUtils.uuidPair
    val displayMetrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
    return Device(
        andid = DeviceInfoUtils.getAndroidId(SdkAppInstance.applicationContext),
        brand = DeviceInfoUtils.brand,
        channel = SdkAppInstance.channel,
        chipId = DeviceInfoUtils.chipId,
        cuid = uuidPair.first,
        drip = DeviceInfoUtils.getImei(SdkAppInstance.applicationContext),
        freeme = DeviceInfoUtils.isFreeme.toInt(),
        model = DeviceInfoUtils.model,
        networkType = getNetworkType(),
        oaid = SdkAppInstance.oaid,
        operatorType = getOperatorType(),
        osv = DeviceInfoUtils.osVersion,
        osve = DeviceInfoUtils.osVersionInt,
        p = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        screenHeight = displayMetrics.heightPixels,
        screenWidth = displayMetrics.widthPixels,
        timestamp = ts,
        uuid = uuidPair.second,
        v = 13,
        versionCode = DeviceInfoUtils.getVersionCode(SdkAppInstance.applicationContext),
        versionName = DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext)
    )
}

/**
 * Fills only the identity fields; every other Device field keeps its default.
 */
internal fun generateSimpleDevice(ts: Long): Device {
    val uuidPair = UUIDUtils.uuidPair
    return Device(
        channel = SdkAppInstance.channel,
        chipId = DeviceInfoUtils.chipId,
        cuid = uuidPair.first,
        freeme = DeviceInfoUtils.isFreeme.toInt(),
        p = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        timestamp = ts,
        uuid = uuidPair.second,
        v = 13
    )
}

/**
 * Nulls are dropped and the rest are joined with no separator before apiKey is appended. For
 * example, ("a", null, "b") hashes "ab" followed by apiKey.
 */
internal fun generateSignature(vararg params: String?): String {
    return md5(params.filterNotNull().joinToString("") + SdkAppInstance.apiKey)
}
