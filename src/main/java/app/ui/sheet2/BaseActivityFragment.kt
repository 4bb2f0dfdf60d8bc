/*
 * DialogFragment base that lets subclasses show or hide the host activity's loading indicator;
 * nothing happens when the host is not a BaseActivity.
 */
package app.ui.sheet2

import androidx.fragment.app.DialogFragment
import com.zhy.qianyan.ui.base.BaseActivity
import androidx.fragment.app.Fragment

open class BaseActivityFragment : DialogFragment() {
    fun showHostProgress() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.showLoading()
        }
    }

    fun hideHostProgress() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }
}
