/*
 * Wraps android.util.Log under one fixed tag and prefixes each message with the calling class's
 * simple name, method, line number and thread name. The v, d and i overloads log only while
 * showDebugLog is true, but w, e and wtf always log. Each public method calls generateLogPrefix
 * directly, and the caller frame is found by that fixed call depth.
 */
package com.oblevel.sdk.utils

import android.util.Log

internal object LogUtil {
    var showDebugLog = false
    private const val TAG = "OblevelNewsSdk"

    private fun generateLogPrefix(): String {
        // Index 4 depends on the call depth: it assumes generateLogPrefix is called straight from
        // a public log method, so adding a wrapper in between would report the wrong frame.
        val stackTraceElement = Thread.currentThread().stackTrace[4]
        // lastIndexOf gives -1 when the name has no dot, so the substring then keeps the whole
        // name; "a.b.Foo" becomes "Foo".
        val lastIndexOf = stackTraceElement.className.lastIndexOf(".")
        // Gives a prefix such as "Foo.bar(42)(main):" with the message appended right after the
        // colon.
        return String.format(
                "%s.%s(%d)(%s):",
                stackTraceElement.className.substring(lastIndexOf + 1),
                stackTraceElement.methodName,
                stackTraceElement.lineNumber,
                "${Thread.currentThread().name}"
        )
    }

    fun v(msg: String) {
        if (showDebugLog) Log.v(TAG, "${generateLogPrefix()}$msg")
    }

    fun v(msg: String, tr: Throwable) {
        if (showDebugLog) Log.v(TAG, "${generateLogPrefix()}$msg", tr)
    }

    fun d(msg: String) {
        if (showDebugLog) Log.d(TAG, "${generateLogPrefix()}$msg")
    }

    fun d(msg: String, tr: Throwable) {
        if (showDebugLog) Log.d(TAG, "${generateLogPrefix()}$msg", tr)
    }

    fun i(msg: String) {
        if (showDebugLog) Log.i(TAG, "${generateLogPrefix()}$msg")
    }

    fun i(msg: String?, tr: Throwable?) {
        if (showDebugLog) Log.i(TAG, "${generateLogPrefix()}$msg", tr)
    }

    fun w(msg: String?) {
        Log.w(TAG, "${generateLogPrefix()}$msg")
    }

    fun w(msg: String?, tr: Throwable?) {
        Log.w(TAG, "${generateLogPrefix()}$msg", tr)
    }

    fun e(msg: String?) {
        Log.e(TAG, "${generateLogPrefix()}$msg")
    }

    fun e(msg: String?, tr: Throwable?) {
        Log.e(TAG, "${generateLogPrefix()}$msg", tr)
    }

    fun wtf(msg: String?) {
        Log.wtf(TAG, "${generateLogPrefix()}$msg")
    }

    fun wtf(msg: String?, tr: Throwable?) {
        Log.wtf(TAG, "${generateLogPrefix()}$msg", tr)
    }
}
