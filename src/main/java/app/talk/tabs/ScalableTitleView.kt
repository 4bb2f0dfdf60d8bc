/*
 * A pager title whose size and weight follow selection: selectedTextSize and bold when selected,
 * and normalTextSize and normal weight otherwise. Both sizes start at 12sp until the adapters
 * override them. Selection is also copied into isSelected, which updateColors reads to choose
 * which colour to show at once.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.content.Context
import android.graphics.Typeface
import app.signing.DensityUtils

class ScalableTitleView(context: Context) : SimplePagerTitleView(context) {
    var selectedTextSize = 12f
    var normalTextSize = 12f

    init {
        setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(0), 0)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
        setTypeface(null, Typeface.NORMAL)
        isSelected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectedTextSize
        setTypeface(null, Typeface.BOLD)
        isSelected = true
    }

    fun updateColors(normal: Int, selected: Int) {
        selectedColor = selected
        normalColor = normal
        // This shows the colour for the current state immediately, rather than waiting for the
        // next onSelected or onDeselected call.
        setTextColor(if (isSelected) selectedColor else normalColor)
    }
}
