/*
 * Bridges an upload result callback to a suspended caller by resuming listener with the URL or
 * null.
 */
package app.oss

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OssUploadCallback(val invoked: AtomicBoolean, val listener: Continuation<String?>) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // 只恢复一次，之后的回调忽略
        if (!invoked.getAndSet(true)) {
            listener.resume(p1)
        }
    }
}
