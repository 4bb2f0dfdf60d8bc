package app.adapter.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.provider.ItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ViewHolderLongClickListener(
    val adapter: AppViewModel,
    val holder: BaseViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val position = holder.adapterPosition
        // A holder without an adapter position returns false at once. Otherwise itemViewType picks
        // the provider from itemProviders.
        if (position == RecyclerView.NO_POSITION) return false
        val viewType = holder.itemViewType
        // Resolves the provider and item for this position; the long click is never consumed
        val listener: ItemProvider = adapter.itemProviders.value[viewType]
        adapter.items[position]
        return false
    }
}
