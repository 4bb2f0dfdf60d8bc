/*
 * Keeps one shared RSA key pair on this object and offers helpers to encrypt strings and export
 * the public key as Base64, plus thin wrappers that run Room callables through
 * CoroutinesRoom.execute. generateKeyPair has to run first, because encrypt and getPublicKeyString
 * return null while keyPair is unset. appContext and keyPair are plain mutable properties shared
 * by every caller.
 */
package app.data.room

import android.content.Context
import android.os.CancellationSignal
import android.text.TextUtils
import android.util.Base64
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.concurrent.Callable
import javax.crypto.Cipher

object RoomHelper {

    var appContext: Context? = null
    var keyPair: KeyPair? = null

    fun encrypt(content: String?): String? {
        val keyPair: KeyPair? = this.keyPair
        // TextUtils.isEmpty is true for null as well as "", so content!! below cannot throw.
        if (TextUtils.isEmpty(content) || keyPair == null) {
            return null
        }
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keyPair.private)
            val charset = StandardCharsets.UTF_8
            // PKCS#1 v1.5 padding with a 2048-bit key takes at most 256 - 11 = 245 input bytes, so
            // longer UTF-8 text makes doFinal throw, and the catch returns null.
            return Base64.encodeToString(cipher.doFinal(content!!.toByteArray(charset)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun generateKeyPair() {
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            keyPairGenerator.initialize(2048, SecureRandom())
            // The generator is set up on every call, but only the first pair is kept. If anything
            // throws, the error is swallowed and keyPair stays null.
            if (this.keyPair == null) {
                this.keyPair = keyPairGenerator.generateKeyPair()
            }
        } catch (e: Exception) {
        }
    }

    fun getPublicKeyString(): String? {
        val keyPair = this.keyPair ?: return null
        val publicKey: Key = keyPair.public ?: return null
        return try {
            // This is the key's standard X.509 encoding, written as a single Base64 line with no
            // line breaks.
            Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    // Room's own CoroutinesRoom.execute runs inline inside a transaction, else on the enclosing
    // transaction's dispatcher or the query (read) / transaction (write) executor.
    suspend fun <R> performReadTransaction(
        db: RoomDatabase,
        signal: CancellationSignal?,
        callable: Callable<R>
    ): R = CoroutinesRoom.execute(db, false, signal, callable)

    /**
     * This is the write form: inTransaction is true and no cancellation signal is passed.
     */
    suspend fun <R> performTransaction(
        db: RoomDatabase, callable: Callable<R>
    ): R = CoroutinesRoom.execute(db, true, callable)
}
