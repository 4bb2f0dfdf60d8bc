/*
 * Supplies chip-style tag titles for a CommonNavigator from a list of GoodsTag, showing each tag's
 * name. There is no indicator, so selection shows only through each TagTitleView's colours and
 * selected state. A click reports the tag's index and false to the GoodsTagTabListener.
 */
package app.talk.tabs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import android.content.Context
import app.syvinex.GoodsTagTabListener
import androidx.core.content.ContextCompat
import com.zhy.qianyan.core.data.model.GoodsTag

class GoodsTagAdapter(
    list: List<GoodsTag>,
    private val onTagClick: GoodsTagTabListener
) : CommonNavigatorAdapter() {

    /**
     * Copies the incoming list, so later edits to the caller's list change neither the count nor
     * the names shown.
     */
    private val tags = mutableListOf<GoodsTag>().apply {
        addAll(list)
    }

    override fun getCount(): Int {
        return tags.size
    }

    /**
     * Returning null means the navigator draws no indicator under the tags.
     */
    override fun createIndicator(context: Context): IPagerIndicator? {
        return null
    }

    override fun createTitleView(index: Int, context: Context): IPagerTitleView {
        val tagTitleView = TagTitleView(context)
        tagTitleView.text = tags[index].name
        tagTitleView.textSize = 15f
        tagTitleView.normalColor = ContextCompat.getColor(context, 2131099704)
        // Selected tags use white text, and unselected ones use a resource colour.
        tagTitleView.selectedColor = ContextCompat.getColor(context, android.R.color.white)
        tagTitleView.setBackgroundResource(2131231970)
        tagTitleView.setOnClickListener {
            onTagClick.onSwitchPage(index,false)
        }
        return tagTitleView
    }
}
