/*
 * Base for paged adapters whose holders are BaseViewHolder2. Each full bind attaches the optional
 * click and long-click listeners and then calls bind. A bind with payloads goes only to
 * bindPayloads. The RecyclerView is captured on attach so that getAttachedContext can reach its
 * context.
 */
package app.paging2

import android.content.Context
import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.panel.EmoticonPositionHandler

/**
 * 封装最基础的逻辑
 */
abstract class BaseDiffListAdapter<T : Any, VH : BaseViewHolder2<T>>(diffCallback: DiffUtil.ItemCallback<T>) : PagingDataAdapter<T, VH>(diffCallback) {
    protected var recyclerView: RecyclerView? = null

    /**
     * Throws IllegalStateException if called before onAttachedToRecyclerView has run.
     */
    fun getAttachedContext(): Context {
        checkNotNull(recyclerView) { "Please get it after onAttachedToRecyclerView()" }
        return recyclerView!!.context
    }

    var itemClickListener: ((View, Int, T) -> Unit)? = null

    var longClickListener: EmoticonPositionHandler? = null

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Null items, such as placeholders, are skipped, so the holder keeps whatever it showed
        // and listened to before.
        val item = getItem(position) ?: return

        // A null listener leaves any listener from an earlier bind in place.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(AdapterClickListener(this, holder, item))
        }

        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(AdapterLongClickListener(this, holder, item))
        }

        // 一定要最后执行
        holder.bind(item)
    }

    open fun dispatchItemClick(holder: VH, position: Int, item: T) {
        itemClickListener?.invoke(holder.itemView, position, item)
    }

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // bind the payload here
        val item = getItem(position)
        if (item != null) {
            holder.bindPayloads(item, payloads)
        }
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
