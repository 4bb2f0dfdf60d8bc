package login

import androidx.fragment.app.Fragment
import com.zhy.qianyan.ui.base.BaseActivity

/**
 * The base of the login screens' fragments: the loading dialog is the host activity's.
 */
open class BaseFragment : Fragment() {

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }
}
