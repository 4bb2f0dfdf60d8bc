/*
 * Forwards messages to the wrapped handler and silently drops WindowManager.BadTokenException
 * instead of crashing.
 */
package com.oblevel.sdk.news.utils

import android.os.Handler
import android.os.Message
import android.view.WindowManager

internal class HandlerProxy(val handler: Handler) : Handler() {
    override fun handleMessage(msg: Message) {
        try {
            handler.handleMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
