/*
 * Supplies one text tab per string and no indicator line to a navigator. Each title view is built
 * on demand with fixed normal and selected colors on a rounded border background, and gets a click
 * listener holding this adapter and its index.
 */
package app.talk.tabs

import android.content.Context
import androidx.core.content.ContextCompat

import com.zhy.qianyan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
class ColorTabAdapter(
    list: List<String>,
    val onItemClick: (Int) -> Unit
) : CommonNavigatorAdapter() {

    val items = ArrayList<String>()

    init {
        // Copied, so later edits to the caller's list leave the tab count unchanged.
        items.addAll(list)
    }

    override fun getCount(): Int = items.size

    override fun createIndicator(context: Context): IPagerIndicator? {
        return null
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView? {
        val titleView = TagTitleView(context)
        titleView.text = items[index]
        titleView.setTextSize(15F)
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.font_color3))
        titleView.setSelectedColor(ContextCompat.getColor(context, android.R.color.white))
        titleView.setBackgroundResource(R.drawable.round_main_shape_border)
        titleView.setOnClickListener(ChildClickListener(this, index))
        return titleView
    }
}
