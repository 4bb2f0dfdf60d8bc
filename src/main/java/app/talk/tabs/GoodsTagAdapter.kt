package app.talk.tabs

import android.content.Context
import app.syvinex.GoodsTagTabListener
import androidx.core.content.ContextCompat
import com.zhy.qianyan.core.data.model.GoodsTag

class GoodsTagAdapter(
    list: List<GoodsTag>,
    private val onTagClick: GoodsTagTabListener
) : kd.a_2() {

    /**
     * Copying the list means later changes to the caller's list do not change the tab count.
     */
    private val tags = mutableListOf<GoodsTag>().apply {
        addAll(list)
    }

    override fun a(): Int {
        return tags.size
    }

    /**
     * Returning null means these tabs are drawn with no line indicator.
     */
    override fun b(context: Context): kd.c_2? {
        return null
    }

    override fun c(index: Int, context: Context): kd.d_2 {
        val tagTitleView = TagTitleView(context)
        tagTitleView.text = tags[index].name
        tagTitleView.textSize = 15f
        tagTitleView.normalColor = ContextCompat.getColor(context, 2131099704)
        // Selected tags show white text, while unselected tags use the resource colour.
        tagTitleView.selectedColor = ContextCompat.getColor(context, android.R.color.white)
        tagTitleView.setBackgroundResource(2131231970)
        tagTitleView.setOnClickListener {
            onTagClick.onSwitchPage(index,false)
        }
        return tagTitleView
    }
}
