/*
 * Bottom sheet whose container height and peek height are both set to computeSheetHeight, which
 * subclasses may override.
 */
package app.ui.sheet2

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

open class SizedSheetFragment : BaseSheetFragment() {

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        // If the sheet container view is not found, the default height is left alone.
        if (bottomSheet != null) {
            val lp = bottomSheet.layoutParams
            lp.height = computeSheetHeight()
            bottomSheet.layoutParams = lp
            dialog.behavior.peekHeight = computeSheetHeight()
        }
    }

    open fun computeSheetHeight(): Int {
        // Defaults to 70% of screen height, so a 2000 px display gives 1400.
        return (resources.displayMetrics.heightPixels * 0.7f).toInt()
    }
}
