/*
 * Creates a new Handler, bound to the calling thread's Looper, per invocation.
 */
package com.zhy.qianyan.im.module.microphone

import android.os.Handler

internal object HandlerFactory: Function0<Handler> {
    override fun invoke() = Handler()
}
