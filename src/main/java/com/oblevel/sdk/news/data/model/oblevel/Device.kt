/*
 * Holds device and app identifiers as an immutable value; only deviceId, packageName, ts and
 * version are required. Gson maps packageName to the JSON key "package", and platform defaults to
 * "android".
 */
package com.oblevel.sdk.news.data.model.oblevel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.oblevel.sdk.news.utils.toStringX

@Keep
data class Device(
    val androidId: String? = null,
    val brand: String? = null,
    val channel: String? = null,
    val chipId: String? = null,
    val deviceId: String,
    val imei: String? = null,
    val isFreeme: Int? = null,
    val model: String? = null,
    val network: Int? = null,
    val oaid: String? = null,
    val operator: Int? = null,
    val osVersion: String? = null,
    val osVersionInt: Int? = null,
    @SerializedName("package")
    val packageName: String,
    val platform: String = "android",
    val screenHeight: Int? = null,
    val screenWidth: Int? = null,
    val ts: Long,
    val uuid: String? = null,
    val version: Int,
    val versionCode: Long? = null,
    val versionName: String? = null,
) {

    /**
     * Joins the fields in declaration order, which is alphabetical, with no separators, so adding
     * or reordering a field changes the result; ts goes in by plain string concatenation, not
     * toStringX.
     */
    fun toSignatureString(): String = androidId.toStringX() +
            brand.toStringX() +
            channel.toStringX() +
            chipId.toStringX() +
            deviceId.toStringX() +
            imei.toStringX() +
            isFreeme.toStringX() +
            model.toStringX() +
            network.toStringX() +
            oaid.toStringX() +
            operator.toStringX() +
            osVersion.toStringX() +
            osVersionInt.toStringX() +
            packageName.toStringX() +
            platform.toStringX() +
            screenHeight.toStringX() +
            screenWidth.toStringX() +
            ts +
            uuid.toStringX() +
            version.toStringX() +
            versionCode.toStringX() +
            versionName.toStringX()

}
