package app.signing

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The keys behind the request signatures: RequestSigner's is derived from a password with
 * PBKDF2-HMAC-SHA256, QianyanV2RequestHelper's is a fixed secret.
 */
object QYAppAES {
    fun deriveKey(password: CharArray, salt: ByteArray, iterationCount: Int, keyLength: Int): SecretKey {
        val spec = PBEKeySpec(password, salt, iterationCount, keyLength)
        val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return SecretKeySpec(encoded, "AES")
    }
}

class AESSecretKey(private val secret: String) {
    fun toSecretKey(): SecretKey = SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "AES")
}

/**
 * Keeps a device string fit for the signed path: letters, digits, '/', '.', '-' and '_' stay,
 * anything else (spaces, non-ASCII) becomes '_'.
 */
fun String.sanitize(): String = replace(Regex("[^A-Za-z0-9/._-]"), "_")
