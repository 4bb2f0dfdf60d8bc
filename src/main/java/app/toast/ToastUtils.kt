/*
 * Shows short toasts from a context or a fragment; the fragment overloads pass on
 * fragment.context, so a fragment that is not attached to a context shows nothing.
 */
package app.toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Short toasts, from a context or from a fragment; nothing is shown without a context.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) {
        // resId must name a string resource, which the given context resolves.
        if (context != null) Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, text: CharSequence?) = showToast(fragment.context, text)

    @JvmStatic
    fun showToast(fragment: Fragment, @StringRes resId: Int) = showToast(fragment.context, resId)
}
