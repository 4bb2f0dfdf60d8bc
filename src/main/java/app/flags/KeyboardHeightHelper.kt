/*
 * Measures the on-screen keyboard height as the gap between the decor view's bottom and the bottom
 * of the window's visible frame, and reports changes from a global layout listener. A gap no
 * larger than the navigation bar plus status bar heights is saved as a baseline in
 * lastKeyboardHeight and subtracted from later, larger gaps. Because the baseline lives in a
 * singleton object, one activity's measurement affects the heights reported to every other
 * activity that uses it.
 */
package app.flags

import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

object KeyboardHeightHelper {
    var lastKeyboardHeight: Int = 0

    fun getKeyboardHeight(activity: FragmentActivity, window: Window): Int {
        val decorView: View = window.decorView
        val rect = Rect().also { decorView.getWindowVisibleDisplayFrame(it) }
        // Example: decor bottom 2400 and visible bottom 1500 give a gap of 900; with a stored
        // baseline of 126 the method returns 774.
        val sum: Int = Math.abs(decorView.bottom - rect.bottom)
        val resources = activity.resources
        var navigationHeight: Int = 0
        var statusHeight: Int = 0
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
            .takeIf { it != 0 }
            ?.also { navigationHeight = resources.getDimensionPixelSize(it) }
        activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            .also { statusHeight = activity.resources.getDimensionPixelSize(it) }
        // A difference no larger than the system bars is not a keyboard; remember it as the baseline.
        if (sum <= navigationHeight + statusHeight) {
            lastKeyboardHeight = sum
            return 0
        }
        return sum - lastKeyboardHeight
    }

    fun observeKeyboardHeight(
        activity: FragmentActivity,
        listener: (Int) -> Unit
    ) {
        val window = activity.window
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val contentView =
            window.findViewById<FrameLayout>(android.R.id.content)
        val heightHolder: IntArray?
        heightHolder = intArrayOf(getKeyboardHeight(activity, window))
        // Each layout pass measures the keyboard again and reports a height that changed.
        val onGlobalLayoutListener = android.view.ViewTreeObserver.OnGlobalLayoutListener {
            val height = getKeyboardHeight(activity, window)
            if (height != heightHolder[0]) {
                heightHolder[0] = height
                listener(height)
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        contentView.setTag(-8, onGlobalLayoutListener)
    }
}
