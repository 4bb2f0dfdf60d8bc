package app.toast

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** ToastUtils' short toasts as extensions of the fragment or context that shows them. */
fun Fragment.showToast(text: CharSequence?) = ToastUtils.showToast(this, text)

fun Fragment.showToast(@StringRes resId: Int) = ToastUtils.showToast(this, resId)

fun Context.showToast(text: CharSequence?) = ToastUtils.showToast(this, text)
