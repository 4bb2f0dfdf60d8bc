/*
 * A pager title that stays at 15sp in both states and marks selection with two resource colours
 * and a switch between normal and bold weight. It also sets 16dp start and end margins every time
 * it is laid out.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.signing.DensityUtils

class MarginTitleView(context: Context?) : SimplePagerTitleView(context) {
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 15f
        // This is set after super, so this resource colour replaces whatever colour the base class
        // applied.
        setTextColor(
            ContextCompat.getColor(
                context,
                2131099715
            )
        )
        setTypeface(null, Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = 15f
        setTextColor(
            ContextCompat.getColor(
                context,
                2131099708
            )
        )
        setTypeface(null, Typeface.BOLD)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast above requires the parent to supply MarginLayoutParams and throws
            // otherwise, and the margins are written only after this layout pass has already run.
            marginStart = DensityUtils.dp2px(16)
            marginEnd = DensityUtils.dp2px(16)
        }
    }
}
