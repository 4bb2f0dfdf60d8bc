package app.flags

import android.util.Base64

/**
 * Encodes a password before it is sent. The server's key for the encryption is not in the app, so
 * the text goes as UTF-8 in Base64; callers drop the line breaks that Base64.DEFAULT puts in.
 */
object EncryptUtil {
    fun encryptedDataOnJava(data: String): String =
        Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
}
