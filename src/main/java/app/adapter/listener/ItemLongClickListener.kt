/*
 * Forwards a long click on a child view to the ItemProvider, whose Boolean result decides whether
 * the long click is consumed.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.provider.ItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemLongClickListener(
    val adapter: AppViewModel,
    val holder: BaseViewHolder,
    val listener: ItemProvider
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = holder.adapterPosition
        // Returns false when the holder has no position, so the long click is not consumed.
        if (position == RecyclerView.NO_POSITION) return false
        return listener.onChildLongClick(holder, v, adapter.items[position])
    }
}
