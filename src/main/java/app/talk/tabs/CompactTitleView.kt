/*
 * Styles a pager tab title. After the base class handles selection, it forces 15sp text, a plain
 * secondary color when deselected and a bold main color when selected, and it gives itself 10dp
 * start and end margins on each layout.
 */
package app.talk.tabs

import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.signing.DensityUtils

class CompactTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 15F
        setTextColor(ContextCompat.getColor(context, R.color.font_color6))
        setTypeface(null, Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = 15F
        setTextColor(ContextCompat.getColor(context, R.color.main_color))
        setTypeface(null, Typeface.BOLD)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            // Relies on the parent supplying MarginLayoutParams; written after super.onLayout, so
            // the margins shape the next layout pass, not this one.
            it.marginStart = DensityUtils.dp2px(10)
            it.marginEnd = DensityUtils.dp2px(10)
        }
    }
}
