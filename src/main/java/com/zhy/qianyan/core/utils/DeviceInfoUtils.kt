package com.zhy.qianyan.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import java.security.MessageDigest

/**
 * The device facts that the V2 request envelope and the screens' size arithmetic read.
 */
object DeviceInfoUtils {

    @get:JvmName("screenWidthInPxValue")
    val screenWidthInPx: Int
        get() = getScreenWidthInPx()

    @get:JvmName("screenHeightInPxValue")
    val screenHeightInPx: Int
        get() = getScreenHeightInPx()

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    fun getScreenWidthInPx(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeightInPx(): Int = Resources.getSystem().displayMetrics.heightPixels

    fun getBrand(): String = Build.BRAND ?: ""

    fun getModel(): String = Build.MODEL ?: ""

    fun getPackageName(context: Context): String = context.packageName

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    // No advertising id is read on this device: the request carries an empty oaid.
    fun getOaid(): String = ""

    /**
     * The IMEI is not readable by an app on current Android, so the md5 is of the Android id that
     * stands in for it; lowercase hex.
     */
    fun getImeiMd5(context: Context): String =
        MessageDigest.getInstance("MD5").digest(getAndroidId(context).toByteArray())
            .joinToString("") { String.format("%02x", it) }
}
