/*
 * Wraps a caller's payload in a QianyanV2Request along with device details, a millisecond
 * timestamp and an HMAC-SHA256 hex signature. getQianyanV2Request runs on the IO dispatcher, picks
 * the login sign, gets the timestamp and signature from sign, and then assembles the request. The
 * key and the Mac are built lazily on the first signature and then reused by this helper instance.
 */
package app.signing

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Build
import app.device.DeviceIdProvider
import com.zhy.qianyan.core.data.model.Device
import com.zhy.qianyan.core.data.model.QianyanV2Request
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.withContext

class QianyanV2RequestHelper(val context: Context) {

    /**
     * This is built once, on first access, and its encoded bytes become the HMAC key in macLazy.
     */
    val sharedLazy: kotlin.Lazy<SecretKey> =
        lazy {
            val aesSecretKey = AESSecretKey("PLACEHOLDER_SECRET")
            aesSecretKey.toSecretKey()
        }

    val macLazy =
        lazy {
            // There is one Mac per helper, shared by every call, so sign has to lock around it.
            Mac.getInstance("HmacSHA256").apply {
                init(SecretKeySpec(sharedLazy.value.encoded, "HmacSHA256"))
            }
        }

    /**
     * The default loginSign is read from RequestSigner.currentAccount at call time, so it is null
     * when no account is set.
     */
    suspend fun <T> getQianyanV2Request(
        payload: T,
        requestSigChange: Boolean = false,
        loginSign: String? = RequestSigner.currentAccount?.loginSign,
    ): QianyanV2Request<T> =
        withContext(Dispatchers.IO) {
            // With requestSigChange set, the login sign is left out of both the signed input and
            // the request. A given loginSign (a token being renewed) is signed in place of the
            // current account's.
            val sig = if (requestSigChange) null else loginSign
            // The timestamp and sig that fed the HMAC input are placed in the request beside the
            // signature.
            val (timestamp, sign) = sign(sig)
            val deviceId = DeviceIdProvider.getDeviceId(context)
            val request =
                QianyanV2Request(
                    "qianyan",
                    timestamp,
                    Device(
                        deviceId = deviceId,
                        channel = RequestSigner.getVersionPrefix(context),
                        platform = "android",
                        osVersion = Build.VERSION.RELEASE,
                        osVersionInt = Build.VERSION.SDK_INT.toString(),
                        hsman = Build.BRAND,
                        hstype = Build.MODEL,
                        imeiMd5 = DeviceInfoUtils.getImeiMd5(context),
                        oaid = DeviceInfoUtils.getOaid(),
                        androidId = DeviceInfoUtils.getAndroidId(context),
                        width = DeviceInfoUtils.getScreenWidthInPx().toString(),
                        height = DeviceInfoUtils.getScreenHeightInPx().toString(),
                        versionName = DeviceInfoUtils.getVersionName(context),
                        versionCode = DeviceInfoUtils.getVersionCode(context).toString(),
                    ),
                    sign,
                    sig,
                    payload,
                )
            request
        }

    /**
     * The input is "qianyan", then the token, then the time in milliseconds; a null token adds
     * nothing, so token "ab" at time 1234 signs "qianyanab1234".
     */
    private fun sign(signChange: String?): Pair<Long, String> {
        val token = signChange ?: ""
        val timestamp = System.currentTimeMillis()
        val input = "qianyan$token$timestamp"
        val sign =
            synchronized(this) {
                // Each of the 32 HMAC bytes becomes two lowercase hex digits, giving a
                // 64-character sign, because %02x prints negative bytes as their unsigned value.
                macLazy.value.doFinal(input.toByteArray(Charsets.UTF_8)).joinToString(
                    "",
                ) { b ->
                    kotlin.String.format("%02x", b)
                }
            }
        return timestamp to sign
    }
}
