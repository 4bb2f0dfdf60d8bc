/*
 * Base for adapters over an in-memory list of items bound by BaseViewHolder2, with the same
 * listener wiring and payload routing as the paged base. The list passed in is used as it is, so
 * removeAt and replaceAll change the caller's list too. A null list starts an empty ArrayList.
 */
package app.paging2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.message.ConversationLongPressHandler

/**
 * 封装最基础的逻辑
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder2<T>>(list: MutableList<T>?) : RecyclerView.Adapter<VH>() {
    val items = list ?: arrayListOf()

    protected var recyclerView: RecyclerView? = null

    fun getAttachedContext(): Context {
        checkNotNull(recyclerView) { "Please get it after onAttachedToRecyclerView()" }
        return recyclerView!!.context
    }

    var itemClickListener: ((View, Int, T) -> Unit)? = null
    var longClickListener: ConversationLongPressHandler? = null

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, item))
        }

        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(ItemLongClickListener(this, holder, item))
        }

        holder.bind(item)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // bind the payload here
        val item = items[position]
        holder.bindPayloads(item, payloads)
    }

    override fun getItemCount(): Int = items.size

    fun removeAt(position: Int) {
        // Out-of-range positions are ignored.
        if (position >= items.size || position < 0) return

        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds every row after the removed one, since their positions shifted. For example,
        // with 5 items, removing position 1 leaves 4 and rebinds 3 rows starting at position 1.
        notifyItemRangeChanged(position, items.size - position)
    }

    fun replaceAll(list: Collection<T>) {
        items.clear()
        if (list.isNotEmpty()) {
            items.addAll(list)
        }
        // Any replacement, even with an empty list, rebinds every row.
        notifyDataSetChanged()
    }

    /**
     * Open so that subclasses can change how a click reaches itemClickListener.
     */
    open fun dispatchItemClick(viewHolder: VH, position: Int, item: T) {
        itemClickListener?.invoke(viewHolder.itemView, position, item)
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

}
