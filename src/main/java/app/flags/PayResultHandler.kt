/*
 * Runs a payment through one of three channels chosen by an integer and turns the returned result
 * map into a Boolean, showing toasts on failure. pay is the entry point without a callback.
 * payInternal reads code, errCode and errStr from the map and returns true only when code is 0. On
 * a cancellation it invokes the optional callback and then returns false.
 */
package app.flags

import android.util.Log
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pay.AlipayTask
import pay.ChannelPay
import pay.WechatPay

object PayResultHandler {
    suspend fun pay(payPlatform: Int, orderStr: String, activity: FragmentActivity): Boolean {
        return payInternal(payPlatform, orderStr, activity, null)
    }

    suspend fun payInternal(payPlatForm: Int, payStr: String, activity: FragmentActivity, payCallback: (() -> Unit)?): Boolean {
        // Platform 1 goes to WechatPay and 2 to ChannelPay. Every other value goes to AlipayTask,
        // which runs as the withContext block on the IO dispatcher.
        val payResult: Map<String, Any?> = when (payPlatForm) {
            1 -> {
                WechatPay.pay(payStr)
            }
            2 -> {
                ChannelPay.pay(payStr)
            }
            else -> {
                withContext(Dispatchers.IO, AlipayTask(activity, payStr, null))
            }
        }
        Log.d("PayUtils", "payResult:$payResult")
        val payCode = payResult["code"]
        val errStr = payResult["errStr"] as? String
        val errCode = payResult["errCode"]
        // Values come out of the map as Any?, so only a boxed Int 0 equals 0 here; a Long 0 would
        // fall through to false.
        if (payCode == 0) {
            return true
        } else if (payCode == -1) {
            // 只有 errCode 为该渠道的取消码时才按取消处理，否则视为支付失败
            if (payPlatForm == 1) {
                if (errCode != -2) {
                    ReminderToasts.showShortToast(errStr ?: "")
                    return false
                }
                // The cancel path shows an empty toast, runs payCallback if one was given, and
                // then falls through to return false.
                ReminderToasts.showShortToast("")
                payCallback?.invoke()
            } else if (payPlatForm == 2) {
                if (errCode != -1) {
                    ReminderToasts.showShortToast(errStr ?: "")
                    return false
                }
                ReminderToasts.showShortToast("")
                payCallback?.invoke()
            } else {
                if (errCode != 6001) {
                    ReminderToasts.showShortToast(errStr ?: "")
                    return false
                }
                ReminderToasts.showShortToast("")
                payCallback?.invoke()
            }
        } else if (payCode == -2) {
            ReminderToasts.showShortToast(errStr ?: "")

        } else if (payCode == -3) {
            ReminderToasts.showShortToast(errStr ?: "")

        } else if (payCode == -4) {
            ReminderToasts.showShortToast(errStr ?: "")

        }
        return false
    }
}
