/*
 * Forwards a click on a child view to the ItemProvider, passing the holder, the clicked view and
 * the item at the holder's current adapter position.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.provider.ItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemClickListener(
    val adapter: AppViewModel,
    val holder: BaseViewHolder,
    val listener: ItemProvider
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        // NO_POSITION means the holder has no adapter position yet, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) return
        listener.onChildClick(holder, v, adapter.items[position])
    }
}
