/*
 * Builds a slash-separated device and app path, signs its URL-safe Base64 form with HMAC-SHA256,
 * and returns the path and the signature as one query parameter. The key is derived once through
 * QYAppAES from constants. The Mac made from that key is shared by all callers, who lock this
 * object around it.
 */
package app.signing

import android.content.Context
import android.util.Base64
import com.zhy.qianyan.core.data.database.entity.AccountEntity
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import javax.crypto.Mac

/**
 * 集中管理与签名相关的全局静态状态。
 */
object RequestSigner {

    /** 当前登录账号，其 userId 会嵌入请求查询串。 */
    @JvmField
    @Volatile
    var currentAccount: AccountEntity? = null

    /** 构造签名请求的查询串，计算签名时对本对象加锁。 */
    fun buildSignedQuery(applicationContext: Context): String {
        val sb =
            StringBuilder().apply {
                // The segments come in order: brand, model, five literal "null" segments,
                // package-version-code, width, height and user id, e.g.
                // "/brand/model/null/null/null/null/null/pkg-2.3.1-230/1080/2400/42".
                append(
                    "/" +
                        DeviceInfoUtils.getBrand().trim()
                            .toString()
                            .sanitize(),
                )
                append(
                    "/" +
                        DeviceInfoUtils.getModel().trim()
                            .toString()
                            .sanitize(),
                )
                append("/null/null/null/null/null")
                append(
                    "/" +
                        DeviceInfoUtils.getPackageName(applicationContext) +
                        "-" +
                        getVersionPrefix(applicationContext) +
                        "-" +
                        DeviceInfoUtils.getVersionCode(applicationContext),
                )
                append("/" + DeviceInfoUtils.getScreenWidthInPx())
                append("/" + DeviceInfoUtils.getScreenHeightInPx())
                // With no current account the safe call gives null, and string concatenation then
                // appends "/null".
                append("/" + currentAccount?.userId)
            }.toString()
        // URL_SAFE with NO_WRAP gives a single line that uses "-" and "_" in place of "+" and "/".
        val b = Base64.encodeToString(sb.sanitize().toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
        // Any exception from the Mac produces an empty signature, so the result still ends with a
        // slash.
        val param = synchronized(this) {
            try {
                macLazy.value.doFinal(b.toByteArray(Charsets.UTF_8)).joinToString(
                    "",
                ) { b ->
                    kotlin.String.format("%02x", b)
                }
            } catch (e: Exception) {
                ""
            }
        }
        return "param=$sb/$param"
    }

    @JvmStatic
    fun getVersionPrefix(context: Context): String {
        // Keeps the text before the first "-", so "2.3.1-beta" becomes "2.3.1", and a name with no
        // dash is kept whole.
        return DeviceInfoUtils.getVersionName(context).split("-")[0]
    }

    @Volatile
    var whitelist: List<String> = emptyList()

    val keyLazy = lazy {
        val password: CharArray = "PLACEHOLDER_PASSWORD".toCharArray()
        val salt: ByteArray = byteArrayOf(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )

        val iterationCount = 2048
        val keyLength = 256

        val aes = QYAppAES
        aes.deriveKey(password, salt, iterationCount, keyLength)
    }

    val macLazy = lazy {
        Mac.getInstance("HmacSHA256").apply {
            init(javax.crypto.spec.SecretKeySpec(keyLazy.value.encoded, "HmacSHA256"))
        }
    }
}
