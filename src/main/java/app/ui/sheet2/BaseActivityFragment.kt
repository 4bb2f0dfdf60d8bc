package app.ui.sheet2

import com.zhy.qianyan.ui.base.BaseActivity
import androidx.fragment.app.Fragment

open class BaseActivityFragment : Fragment() {
    /**
     * Same helpers as the sheet base; nothing happens unless the host is a BaseActivity.
     */
    fun showHostProgress() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.showProgress()
        }
    }

    fun hideHostProgress() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.hideProgress()
        }
    }
}
