package logging

import android.util.Log

/**
 * The app's log: each call writes its arguments as one line, a throwable with its stack trace.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun info(vararg args: Any?) {
        Log.i(TAG, line(args))
    }

    @JvmStatic
    fun error(vararg args: Any?) {
        Log.e(TAG, line(args))
    }

    private fun line(args: Array<out Any?>): String =
        args.joinToString(" ") { if (it is Throwable) Log.getStackTraceString(it) else it.toString() }
}
