/*
 * Fragment base offering toggles for the host's loading indicator, toasts, and a permission flow
 * that asks only for permissions not yet granted. The loading helpers do nothing unless the host
 * activity is a BaseActivity.
 */
package app.paging2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.dialog2.AlertDialogBuilder
import com.zhy.qianyan.R
import app.toast.ToastUtils
import com.zhy.qianyan.ui.base.BaseActivity

open class PermissionFragment : Fragment() {

    fun hideActivityLoading() {
        // requireActivity throws when the fragment isn't attached.
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }

    fun showActivityLoading() {
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.showLoading()
        }
    }

    /** Its callers run it while their state shows loading: the host's loading dialog shows. */
    fun showActivityError() = showActivityLoading()

    fun showToast(text: CharSequence?) {
        ToastUtils.showToast(this, text)
    }

    fun requestPermissionsWithRationale(
        callback: (Array<out String>) -> Unit,
        permissions: Array<String>,
    ) {
        // When everything is already granted, the callback runs at once with an empty array and no
        // dialog appears.
        val ungrantedPermissions = permissions.filterUngranted()
        if (ungrantedPermissions.isEmpty()) {
            callback(emptyArray())
        } else {
            val permissionsString = PermissionRationale.buildPermissionMessage(ungrantedPermissions)
            // The dialog lists the missing permissions, and its positive button gets a
            // PermissionRequestTask holding the callback and only the ungranted subset.
            AlertDialogBuilder(requireContext()).apply {
                setMessage(permissionsString)
                setTitle(R.string.Permission)
                setPositiveText(R.string.OK)
                positiveListener = PermissionRequestTask(callback, ungrantedPermissions)
            }.show()
        }
    }

    /**
     * Keeps the permissions that ContextCompat reports as not granted, in their original order; it
     * needs an attached context.
     */
    fun Array<String>.filterUngranted(): Array<String> {
        return mapNotNull {
            if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED) {
                null
            } else {
                it
            }
        }.toTypedArray()
    }
}
