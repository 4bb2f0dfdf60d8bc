/*
 * Extension helpers for hashing strings to hex, converting objects through JSON with the shared
 * SdkAppInstance.gson, null-tolerant formatting, OkHttp calls, status bar styling and passing a
 * Parcelable through an Intent. The JSON round trips serialize the receiver and then parse it as
 * the target type, so only fields Gson can map carry over.
 */
package com.oblevel.sdk.news.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblevel.sdk.news.R
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.Response

/**
 * MD5算法
 */
fun String.md5(): String = hashString(this, "MD5")

/**
 * SHA-1算法
 */
fun String.sha1(): String = hashString(this, "SHA-1")

/**
 * 字符串hash拼串
 */
private fun hashString(input: String, algorithm: String): String {
    // Each digest byte becomes two lowercase hex digits, with 0x0a giving "0a" and -1 giving "ff",
    // so MD5 yields 32 characters and SHA-1 yields 40.
    return MessageDigest
        .getInstance(algorithm)
        .digest(input.toByteArray())
        .fold("") { str, it -> str + "%02x".format(it) }
}

/**
 * 类型转换walkaround
 */
inline fun <reified I, reified O> I.convert(): O =
    SdkAppInstance.gson.fromJson(SdkAppInstance.gson.toJson(this), object : TypeToken<O>() {}.type)

/**
 * Only IOException becomes null; other exceptions still propagate.
 */
fun Call.executeSafe(): Response? = try {
    execute()
} catch (e: IOException) {
    null
}

fun Activity.setStatusBarFollowNightMode() {
    StatusBarUtil.getDarkModeStatus(this).let {
        StatusBarUtil.setStatusBarColor(this, R.color.oblevel_toolbar_bg)
        StatusBarUtil.setLightStatusBar(this, it ,true)
    }
}

/**
 * T::class.java drops generic arguments, so List types lose their element type here, unlike
 * convert's TypeToken.
 */
inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, T::class.java)

@Throws(UnsupportedEncodingException::class)
fun String?.urlEncode(): String = this?.let { str ->
    URLEncoder.encode(str, "utf-8")
} ?: ""

/**
 * Only endIndex is clamped, so "abc".substringX(1, 10) gives "bc", while a bad startIndex still
 * throws.
 */
fun String?.substringX(startIndex: Int, endIndex: Int) = this?.let {
    it.substring(startIndex, if (endIndex > it.length) it.length else endIndex)
} ?: ""

fun Number?.toStringX() = this?.let { it.toString() } ?: ""

fun Boolean?.toInt() = when (this) {
    true -> 1
    false -> 0
    else -> null
}

/**
 * The parcel sits inside a nested Bundle under "parcel_bundle", and getParcel must use the same
 * key.
 */
fun Intent.putParcel(key: String = "parcel_key", parcel: Parcelable) {
    Bundle().let {
        it.putParcelable(key, parcel)
        putExtra("parcel_bundle", it)
    }
}

fun <T : Parcelable?> Intent.getParcel(key: String = "parcel_key"): T? = getBundleExtra("parcel_bundle")?.getParcelable(key)

/**
 * Gson reads untyped JSON numbers as Double, so an Int field 1 comes back as 1.0.
 */
fun <T> T.serializeToMap(): HashMap<String, Any> = SdkAppInstance.gson.fromJson<HashMap<String, Any>>(
    SdkAppInstance.gson.toJson(this),
    object : TypeToken<HashMap<String, Any>>() {}.type
)

inline fun <reified T> HashMap<String, Any>.toDataClass(): T =
    SdkAppInstance.gson.fromJson(SdkAppInstance.gson.toJson(this), object : TypeToken<T>() {}.type)

fun String?.toStringX() = this ?: ""
