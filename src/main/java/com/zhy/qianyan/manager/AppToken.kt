/*
 * Builds a signed, slash-separated parameter string from device and app details, used as a token.
 * getToken caches its result in token until clear() empties it, while getOtherToken builds a fresh
 * string for a caller-given user id on every call. The two share sendSuccess: getToken sets it
 * after its first build, and from then on both methods replace the device fields with "null" and
 * the brand with "Android". Each string ends with a code derived from the parameter through
 * EncryptUtil.
 */
package com.zhy.qianyan.manager

import android.content.Context
import android.text.TextUtils

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.ApkUtils
import com.zhy.qianyan.utils.DeviceInfoUtil
import com.zhy.qianyan.utils.EncryptUtil

object AppToken {

    /**
     * Cached result of getToken; an empty value makes the next getToken call rebuild it.
     */
    var token = ""
    /**
     * Set only by getToken after a build; once true, both builders drop the real device fields,
     * and clear() does not reset it.
     */
    var sendSuccess = false
    /**
     * Set by getOtherToken; nothing in this object reads it.
     */
    var sendOtherSuccess = false
    /**
     * Only empties the cache, so the next getToken reads userId again but still uses the
     * placeholder device fields because sendSuccess stays true.
     */
    fun clear() {
        token = ""
    }

    fun getToken(context: Context): String {
        // Device lookups happen only on the first build or after clear(); later calls return the
        // cached string unchanged.
        if (!TextUtils.isEmpty(token)) {
            return token
        }
        var imsi = DeviceInfoUtil.getIMSI(context)
        // Empty, null and the literal text "null" are treated alike and replaced by a fixed
        // fallback.
        if (TextUtils.isEmpty(imsi) || imsi == "null" || imsi == null) {
            imsi = "460022402238613"
        }
        var imei = DeviceInfoUtil.getIMEI(context)
        if (TextUtils.isEmpty(imei) || imei == "null" || imei == null) {
            // IMEI gets no real fallback; it becomes the text "null", so its path segment is never
            // empty.
            imei = "null"
        }
        // userId is appended unchecked as the last segment.
        var userId = UserInfo.getUserInfo().userId
        var ipAddress = DeviceInfoUtil.getIPAddress(context)
        if (TextUtils.isEmpty(ipAddress) || ipAddress == "null" || ipAddress == null) {
            ipAddress = "10.0.10.243"
        }
        var lac = DeviceInfoUtil.getLac(context)
        if (TextUtils.isEmpty(lac) || lac == "null" || lac == null) {
            lac = "17695"
        }
        var newMac = DeviceInfoUtil.getNewMac()
        if (TextUtils.isEmpty(newMac) || newMac == "null" || newMac == null) {
            newMac = "02:00:00:00:00:00"
        }
        val packageName = ApkUtils.getPackageName(context)
        // Either branch yields "<package>-<versionName>-<API_VERSION_CODE>"; a fixed prefix stands
        // in when the package name is missing.
        val packageParam = if (TextUtils.isEmpty(packageName) || packageName == "null" || packageName == null) {
            "com.droi.qy-" + ApkUtils.getVersionName(MainApplication.getContext()) + "-" + URLConstant.API_VERSION_CODE
        } else {
            packageName + "-" + ApkUtils.getVersionName(MainApplication.getContext()) + "-" + URLConstant.API_VERSION_CODE
        }
        var screenWidth = DeviceInfoUtil.getScreenWidth(context).toString()
        var screenHeight = DeviceInfoUtil.getScreenHeight(context).toString()
        if (TextUtils.isEmpty(screenWidth)) {
            screenWidth = "720"
        }
        if (TextUtils.isEmpty(screenHeight)) {
            screenHeight = "1280"
        }
        // Brand and model go through getPingYin and then have every space removed, so the segment
        // carries no spaces.
        var brand = ApkUtils.getPingYin(DeviceInfoUtil.getBrand())
        brand = brand.replace(" ".toRegex(), "")
        var model = ApkUtils.getPingYin(DeviceInfoUtil.getModel())
        model = model.replace(" ".toRegex(), "")
        // Example: after clear(), a rebuilt token reads
        // "/Android/null/null/null/null/null/null/<package>/null/null/<userId>" plus the code.
        if (sendSuccess) {
            imsi = "null"
            imei = "null"
            ipAddress = "null"
            lac = "null"
            newMac = "null"
            screenWidth = "null"
            screenHeight = "null"
            brand = "Android"
            model = "null"
        }
        // Segment order is brand, model, imsi, imei, ip, lac, mac, package, width, height, userId,
        // each preceded by "/".
        val param = "/" + brand + "/" + model + "/" + imsi + "/" + imei + "/" + ipAddress + "/" + lac + "/" + newMac +
                "/" + packageParam + "/" + screenWidth + "/" + screenHeight + "/" + userId
        // The chain runs innermost first: urlEncode, then base64, safeBase64 and hmacSHA1Encrypt;
        // the final string carries the raw param, not the encoded one.
        val securityCode = EncryptUtil.hmacSHA1Encrypt(EncryptUtil.safeBase64(EncryptUtil.base64(EncryptUtil.urlEncode(param))))
        val finalString = "param=$param/$securityCode"
        token = finalString
        // Set only after a full build, so the first token carries real device fields.
        sendSuccess = true
        return token
    }

    /**
     * Uncached variant: it reads sendSuccess but never sets it, and its fallbacks check only
     * emptiness, so the literal "null" passes through.
     */
    fun getOtherToken(context: Context, userId: Int): String {
        var imsi = DeviceInfoUtil.getIMSI(context)
        if (TextUtils.isEmpty(imsi)) {
            imsi = "460022402238613"
        }
        // Tries getNewImei first, then getIMEI, with no fixed default after that.
        var imei = DeviceInfoUtil.getNewImei(context)
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfoUtil.getIMEI(context)
        }
        var ipAddress = DeviceInfoUtil.getIPAddress(context)
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = "10.0.10.243"
        }
        var lac = DeviceInfoUtil.getLac(context)
        if (TextUtils.isEmpty(lac)) {
            lac = "17695"
        }
        var newMac = DeviceInfoUtil.getNewMac()
        if (TextUtils.isEmpty(newMac)) {
            newMac = "02:00:00:00:00:00"
        }
        val packageName = ApkUtils.getPackageName(context)
        val packageParam = if (TextUtils.isEmpty(packageName)) {
            "com.droi.qy-" + ApkUtils.getVersionName(MainApplication.mContext) + "-" +
                    URLConstant.API_VERSION_CODE
        } else {
            packageName + "-" + ApkUtils.getVersionName(MainApplication.mContext) + "-" +
                    URLConstant.API_VERSION_CODE
        }
        var screenWidth = DeviceInfoUtil.getScreenWidth(context).toString()
        var screenHeight = DeviceInfoUtil.getScreenHeight(context).toString()
        if (TextUtils.isEmpty(screenWidth)) {
            screenWidth = "720"
        }
        if (TextUtils.isEmpty(screenHeight)) {
            screenHeight = "1280"
        }
        var brand = ApkUtils.getPingYin(DeviceInfoUtil.getBrand())
        brand = brand.replace(" ".toRegex(), "")
        var model = ApkUtils.getPingYin(DeviceInfoUtil.getModel())
        model = model.replace(" ".toRegex(), "")
        if (sendSuccess) {
            imsi = "null"
            imei = "null"
            ipAddress = "null"
            lac = "null"
            newMac = "null"
            screenWidth = "null"
            screenHeight = "null"
            brand = "Android"
            model = "null"
        }
        val param = "/" + brand + "/" + model + "/" + imsi + "/" + imei + "/" + ipAddress + "/" + lac + "/" + newMac +
                "/" + packageParam + "/" + screenWidth + "/" + screenHeight + "/" + userId
        val securityCode = EncryptUtil.hmacSHA1Encrypt(EncryptUtil.safeBase64(EncryptUtil.base64(EncryptUtil.urlEncode(param))))
        val finalString = "param=$param/$securityCode"
        sendOtherSuccess = true
        // The result is not stored in token.
        return finalString
    }


}
