package app.talk.tabs

import android.content.Context
import android.view.ViewGroup
import app.signing.DensityUtils

/**
 * Adds 13dp of padding on each side and 5dp of margin on each side.
 */
class TagTitleView(context: Context) : nd.b_2(context) {

    init {
        setPadding(DensityUtils.dp(13), 0, DensityUtils.dp(13), 0)
    }

    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        // isSelected is set after the super call so the view state follows the tab.
        isSelected = false
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        isSelected = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if the parent does not use MarginLayoutParams.
        val paramsMM = layoutParams as ViewGroup.MarginLayoutParams
        paramsMM.leftMargin = DensityUtils.dp(5)
        paramsMM.rightMargin = DensityUtils.dp(5)
    }
}
