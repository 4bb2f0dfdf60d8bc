/*
 * A tag chip title with 13dp side padding that copies selection into isSelected, so drawables and
 * colours that depend on the selected state follow the tab.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import android.content.Context
import android.view.ViewGroup
import app.signing.DensityUtils

class TagTitleView(context: Context) : SimplePagerTitleView(context) {

    init {
        setPadding(DensityUtils.dp2px(13), 0, DensityUtils.dp2px(13), 0)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isSelected = true
    }

    /**
     * Adds 5dp side margins once the view is attached, so adjacent tags sit 10dp apart; the cast
     * throws if the parent's params are not MarginLayoutParams.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val paramsMM = layoutParams as ViewGroup.MarginLayoutParams
        paramsMM.leftMargin = DensityUtils.dp2px(5)
        paramsMM.rightMargin = DensityUtils.dp2px(5)
    }
}
