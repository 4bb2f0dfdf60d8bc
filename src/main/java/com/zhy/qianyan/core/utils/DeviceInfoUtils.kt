package com.zhy.qianyan.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.net.ConnectivityManager
import android.provider.Settings
import app.image.ImageUtils
import android.telephony.TelephonyManager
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

    fun getScreenWidthInDp(context: Context): Int =
        (getDisplayMetrics(context).widthPixels / getDisplayMetrics(context).density).toInt()

    fun getBrand(): String = Build.BRAND ?: ""

    fun getModel(): String = Build.MODEL ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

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

    // The bundled news SDK's device facts, which its requests carry.

    /** The SoC's name where the system gives one. */
    val chipId: String
        get() = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MODEL else Build.HARDWARE

    /** Whether the system is a FreemeOS build. */
    val isFreeme: Boolean
        get() = Build.DISPLAY?.contains("Freeme", ignoreCase = true) == true

    val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    val osVersionInt: Int
        get() = Build.VERSION.SDK_INT

    /** The mobile operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    val operatorType: Int
        get() {
            val manager = ImageUtils.application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return when (manager?.simOperator) {
                "46000", "46002", "46004", "46007", "46008" -> 1
                "46001", "46006", "46009" -> 2
                "46003", "46005", "46011" -> 3
                else -> 0
            }
        }

    /** No IMEI is readable by an app on current Android. */
    fun getImei(context: Context): String = ""

    fun getVersionCodeInt(context: Context): Int = getVersionCode(context)

    /**
     * The active connection: 1 Wi-Fi, 4 2G, 5 3G, 6 4G, 7 5G, 3 other mobile, 0 none.
     */
    @Suppress("DEPRECATION")
    fun getNetWorkState(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo ?: return 0
        if (!info.isConnected) return 0
        if (info.type == ConnectivityManager.TYPE_WIFI) return 1
        if (info.type != ConnectivityManager.TYPE_MOBILE) return 0
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> 4
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA -> 5
            TelephonyManager.NETWORK_TYPE_LTE -> 6
            TelephonyManager.NETWORK_TYPE_NR -> 7
            else -> 3
        }
    }

    /** Whether the active connection is metered (mobile data). */
    fun isConnectionExpensive(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.isActiveNetworkMetered == true
    }
}
