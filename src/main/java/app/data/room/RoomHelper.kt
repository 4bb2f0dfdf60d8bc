package app.data.room

import android.content.Context
import android.os.CancellationSignal
import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.getQueryDispatcher
import codec.Base64Utils
import java.nio.charset.StandardCharsets
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.util.concurrent.Callable
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object RoomHelper {

    var appContext: Context? = null
    var keyPair: KeyPair? = null

    /**
     * Returns null for null or empty content, when no key pair exists yet, or on any cipher
     * failure.
     */
    fun encrypt(content: String?): String? {
        val keyPair: KeyPair? = this.keyPair
        if (TextUtils.isEmpty(content) || keyPair == null) {
            return null
        }
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keyPair.private)
            val charset = StandardCharsets.UTF_8
            // content is non-null here because isEmpty was false. With a 2048-bit key and PKCS1
            // padding, input is limited to 256 - 11 = 245 bytes; longer UTF-8 content throws and
            // yields null.
            return Base64Utils.encode(cipher.doFinal(content!!.toByteArray(charset)), charset.name())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun generateKeyPair() {
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            keyPairGenerator.initialize(2048, SecureRandom())
            // The first pair is kept: later calls still build a generator but never replace it.
            // Failures are swallowed, leaving keyPair null.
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
            Base64Utils.encode(publicKey.encoded, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            null
        }
    }

    suspend fun <R> performReadTransaction(
        db: RoomDatabase,
        signal: CancellationSignal?,
        callable: Callable<R>
    ): R {
        // Already inside a transaction: run on the current thread.
        if (db.isOpen && db.openHelper.writableDatabase.inTransaction()) {
            return callable.call()
        }
        // An enclosing Room transaction's dispatcher is reused so the callable runs where that
        // transaction lives; otherwise the query dispatcher is used.
        var context: CoroutineContext = coroutineContext[TransactionElement.Key]?.transactionDispatcher ?: db.getQueryDispatcher()
        return suspendCancellableCoroutine { cont ->
            val job = GlobalScope.launch(context) {
                try {
                    cont.resume(callable.call())
                } catch (e: Throwable) {
                    cont.resumeWithException(e)
                }
            }
            // Cancelling the caller also cancels the query through the signal and stops the
            // launched job.
            cont.invokeOnCancellation {
                signal?.cancel()
                job.cancel()
            }
        }
    }

    suspend fun <R> performTransaction(
        db: RoomDatabase, callable: Callable<R>
    ): R {
        // Same shortcut as the read path: calls already inside a transaction run inline.
        if (db.isOpen && db.openHelper.writableDatabase.inTransaction()) {
            return callable.call()
        }
        val context = coroutineContext[TransactionElement.Key]?.transactionDispatcher
            ?: db.backingFieldMap.getOrPut("TransactionDispatcher") { db.transactionExecutor.asCoroutineDispatcher() } as CoroutineDispatcher
        // Without an enclosing transaction, a dispatcher over transactionExecutor is created once
        // and cached in backingFieldMap, so later calls reuse it.
        return withContext(context) {
            callable.call()
        }
    }
}
