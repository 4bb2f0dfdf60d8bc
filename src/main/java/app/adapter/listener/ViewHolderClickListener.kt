/*
 * Handles a click on a whole item view by reading the holder's adapter position and view type; a
 * holder without a position is ignored.
 */
package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.provider.ItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ViewHolderClickListener(
    val adapter: AppViewModel,
    val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // The view type is the key for picking the provider out of adapter.itemProviders.
        val viewType = holder.itemViewType
        // Resolves the provider and item for this position; no click action follows
        val listener: ItemProvider = adapter.itemProviders.value[viewType]
        adapter.items[position]
    }
}
