/*
 * Shows long or short toasts from text or a string resource, each built from the application
 * context of the given Context. On API 24 and 25 only, each toast first has its internal handler
 * swapped by reflection for a HandlerProxy wrapping the original, and then show() is called.
 */
package com.oblevel.sdk.news.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtil {

    fun showLongToast(context: Context, text: CharSequence) {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG)

        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showLongToast(context: Context, @StringRes  resId: Int) {
        val toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_LONG)

        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showShortToast(context: Context, text: CharSequence) {
        val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)

        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    fun showShortToast(context: Context, @StringRes  resId: Int) {
        val toast = Toast.makeText(context.applicationContext, resId, Toast.LENGTH_SHORT)

        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            hookToast(toast)
        }
        toast.show()
    }

    private fun hookToast(toast: Toast) {
        try {
            // Reads Toast's private mTN field and then that object's mHandler. A missing field or
            // an access error is printed and the toast shows unchanged, while other exceptions,
            // such as the Handler cast failing, are not caught here.
            val mTN = Toast::class.java.getDeclaredField("mTN")
            mTN.isAccessible = true
            val mTNObj = mTN.get(toast)
            val mHandler = mTNObj.javaClass.getDeclaredField("mHandler")
            mHandler.isAccessible = true
            val realHandler = mHandler.get(mTNObj) as Handler
            mHandler.set(mTNObj, HandlerProxy(realHandler))
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
