/*
 * Builds the device description and the request signature that outgoing API requests carry,
 * reading device facts from DeviceInfoUtils and app settings from SdkAppInstance. generateDevice
 * fills every Device field, while generateSimpleDevice sets only identity fields and leaves the
 * rest at the Device constructor's defaults. Both take the timestamp from the caller and fetch a
 * single UUID pair per call. generateSignature hashes the given values with the API key appended.
 */
package com.oblevel.sdk.news.data.model.oblevel

import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.oblevel.sdk.news.utils.SdkAppInstance
import com.zhy.qianyan.core.utils.UUIDUtils
import com.oblevel.sdk.news.utils.md5
import com.oblevel.sdk.news.utils.toInt

// Maps the device network state to the network type code sent to the API
fun getNetworkType(): Int {
    // Raw network states map to API codes, e.g. state 7 gives 1 and state 1 gives 11. Any unlisted
    // state, including 2, gives 0.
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
    // Operator values 1 to 3 pass through unchanged; any other value becomes 0.
    return when (DeviceInfoUtils.operatorType) {
        1 -> 1
        2 -> 2
        3 -> 3
        else -> 0
    }
}

internal fun generateDevice(ts: Long): Device {
    // A single call supplies both deviceId and uuid, so the two values belong to the same pair.
    val uuidPair = UUIDUtils.getUUIDPair()
    val displayMetrics = DeviceInfoUtils.getDisplayMetrics(SdkAppInstance.applicationContext)
    return Device(
        androidId = DeviceInfoUtils.getAndroidId(SdkAppInstance.applicationContext),
        brand = DeviceInfoUtils.getBrand(),
        channel = SdkAppInstance.channel,
        chipId = DeviceInfoUtils.chipId,
        deviceId = uuidPair.first,
        imei = DeviceInfoUtils.getImei(SdkAppInstance.applicationContext),
        isFreeme = DeviceInfoUtils.isFreeme.toInt(),
        model = DeviceInfoUtils.getModel(),
        network = getNetworkType(),
        oaid = SdkAppInstance.oaid,
        operator = getOperatorType(),
        osVersion = DeviceInfoUtils.osVersion,
        osVersionInt = DeviceInfoUtils.osVersionInt,
        packageName = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        screenHeight = displayMetrics.heightPixels,
        screenWidth = displayMetrics.widthPixels,
        ts = ts,
        uuid = uuidPair.second,
        version = 13,
        versionCode = DeviceInfoUtils.getVersionCode(SdkAppInstance.applicationContext).toLong(),
        versionName = DeviceInfoUtils.getVersionName(SdkAppInstance.applicationContext)
    )
}

internal fun generateSimpleDevice(ts: Long): Device {
    val uuidPair = UUIDUtils.getUUIDPair()
    return Device(
        channel = SdkAppInstance.channel,
        chipId = DeviceInfoUtils.chipId,
        deviceId = uuidPair.first,
        isFreeme = DeviceInfoUtils.isFreeme.toInt(),
        packageName = DeviceInfoUtils.getPackageName(SdkAppInstance.applicationContext),
        ts = ts,
        uuid = uuidPair.second,
        version = 13
    )
}

internal fun generateSignature(vararg params: String?): String {
    // Null values are dropped and the rest are joined with no separator before the key is appended
    // and MD5 is applied, e.g. ("a", null, "b") with key "k" hashes "abk".
    return (params.filterNotNull().joinToString("") + SdkAppInstance.apiKey).md5()
}
