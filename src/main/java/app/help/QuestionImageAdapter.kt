/*
 * Creates each row's ImageView in code rather than from a layout, and loads the row's URL into it
 * with Coil when it is bound.
 */
package app.help

import android.view.ViewGroup
import android.widget.ImageView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import coil.load

/** The help detail's picture rows, one per image URL, the screen's width each. */
class QuestionImageAdapter(list: MutableList<String>?) : BaseListAdapter<String, BaseViewHolder2<String>>(list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<String> {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With wrap-content height, the image keeps its aspect ratio at full width, e.g.
            // 1000x500 in a 1080 px list becomes 540 px tall.
            adjustViewBounds = true
        }
        return object : BaseViewHolder2<String>(imageView) {
            override fun bind(item: String) {
                imageView.load(item)
            }
        }
    }
}
