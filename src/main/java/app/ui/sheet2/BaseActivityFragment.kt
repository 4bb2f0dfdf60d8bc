package app.ui.sheet2

import androidx.fragment.app.p_2
import com.zhy.qianyan.ui.base.BaseActivity

open class BaseActivityFragment : p_2() {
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
