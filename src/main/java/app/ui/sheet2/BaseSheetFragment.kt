/*
 * Bottom sheet dialog base that applies a shared theme, opens fully expanded with no collapsed
 * state, stays cancelable, and offers the same host loading helpers as BaseActivityFragment.
 */
package app.ui.sheet2

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.base.BaseActivity

open class BaseSheetFragment : BottomSheetDialogFragment() {

    /**
     * Final so subclasses cannot skip setStyle, which must run in onCreate before the dialog is
     * built.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ModalBottomSheetDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and it is
        // done in onStart since the dialog exists by then.
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
    }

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
