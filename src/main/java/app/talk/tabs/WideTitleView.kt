package app.talk.tabs

import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.signing.DensityUtils

/**
 * Title with 16 dp side margins whose color and weight, but not size, change with selection.
 */
class WideTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 15F
        setTextColor(ContextCompat.getColor(context, R.color.font_color))
        setTypeface(null, Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // The size is the same 15 in both states, so selecting a tab never changes its width.
        textSize = 15F
        setTextColor(ContextCompat.getColor(context, R.color.main_color))
        setTypeface(null, Typeface.BOLD)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        (layoutParams as ViewGroup.MarginLayoutParams).let {
            it.marginStart = DensityUtils.dp2px(16)
            it.marginEnd = DensityUtils.dp2px(16)
        }
    }
}
