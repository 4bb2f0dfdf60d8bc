/*
 * Generic RecyclerView adapter base that owns the item list and the click wiring, leaving
 * subclasses to supply one item layout and bind each row. RecyclerView calls onCreateViewHolder to
 * inflate rows and onBindViewHolder to attach click and long-click handlers before delegating to
 * onBindView. Callers change data through add, addAll, updateData, removeAt and
 * notifySingleItemChanged, which pair each list change with a matching notification. The click
 * listeners are read when a click happens, so they may be set after rows are bound.
 */
package com.zhy.qianyan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapterKt<T>(private var context: Context) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Sole backing list: getItemCount reads its size and subclasses reach it through getMDatas.
     */
    private val mDatas = ArrayList<T>()

    protected fun getMDatas(): ArrayList<T> {
        return mDatas
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): BaseViewHolder {
        // The second parameter is the view type RecyclerView passes, but it is ignored: every row
        // uses the one layout from getItemLayoutId.
        val view = LayoutInflater.from(context).inflate(getItemLayoutId(), viewGroup, false)
        return BaseViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    abstract fun getItemLayoutId(): Int

    abstract fun onBindView(holder: BaseViewHolder, position: Int)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The position given to the listener is the one captured when this row was bound.
        holder.itemView.setOnClickListener { v ->
            if (listener != null) {
                listener!!.onClick(v, position)
            }
        }
        // The long press is reported as handled whether or not a listener is set, and the
        // listener's own return value is not used.
        holder.itemView.setOnLongClickListener { v ->
            if (listenerLong != null) {
                listenerLong!!.onLongClick(v, position)
                return@setOnLongClickListener true
            }
            true
        }
        onBindView(holder, position)
    }

    interface OnClickListener {
        fun onClick(view: View, position: Int)
    }

    interface OnLongClickListener {
        fun onLongClick(view: View, position: Int): Boolean
    }

    var listener: OnClickListener? = null
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    var listenerLong: OnLongClickListener? = null
    fun setOnLongClickListener(listenerLong: OnLongClickListener) {
        this.listenerLong = listenerLong
    }

    fun addAll(datas: List<T>) {
        // Example: with 3 items and 2 added, start is 3 and rows 3 and 4 are reported inserted; an
        // empty list makes addAll return false, so nothing is notified.
        val start = mDatas.size
        if (mDatas.addAll(datas)) {
            notifyItemRangeInserted(start, datas.size)
        }
    }

    fun add(data: T) {
        if (mDatas.add(data)) {
            notifyItemInserted(mDatas.size - 1)
        }
    }

    fun updateData(datas: List<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
        // A full refresh is used because the old and new lists may differ in size and content.
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        notifyItemRemoved(index)
        // Example: with 5 items and index 1, rows 1 to 4 are rebound so their click handlers
        // capture updated positions.
        notifyItemRangeChanged(index, mDatas.size - index)
        mDatas.removeAt(index)
    }

    fun notifySingleItemChanged(index: Int, data: T) {
        // index must be in 0 until size, or ArrayList throws.
        mDatas[index] = data
        notifyItemChanged(index)
    }

    fun getDatas(): List<T> {
        // Returns the live backing list itself, not a copy.
        return mDatas
    }

}
