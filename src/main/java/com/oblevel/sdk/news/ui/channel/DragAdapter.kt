/*
 * Backs a RecyclerView of channel tabs. Each TabBean in mData becomes one DragViewHolder, whose
 * text is the tab title and whose selected state mirrors the tab's inactive flag. Callers replace
 * the content through addData and get taps through OnItemClickListener, which receives the bound
 * position and tab.
 */
package com.oblevel.sdk.news.ui.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.oblevel.sdk.news.R
import com.oblevel.sdk.news.data.bean.TabBean

class DragAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val TYPE_LABEL_SELECTED = 100
    private val TYPE_LABEL_ALWAY_SELECTED = 1000

    /**
     * Public and mutable; addData is the path that also notifies the adapter of changes.
     */
    var mData: ArrayList<TabBean> = arrayListOf()

    /**
     * Inactive tabs report TYPE_LABEL_ALWAY_SELECTED and the rest TYPE_LABEL_SELECTED, though
     * onCreateViewHolder builds the same holder for both.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mData[position].inactive) {
            TYPE_LABEL_ALWAY_SELECTED
        } else {
            TYPE_LABEL_SELECTED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return DragViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: TabBean = mData[position]

        if (holder is DragViewHolder) {
            // The selected state follows inactive, matching the split made in getItemViewType.
            holder.tvItem.isSelected = bean.inactive
            holder.tvItem.text = mData[position].title

            holder.itemView.setOnClickListener {
                // Taps do nothing while no OnItemClickListener is set.
                if (onItemClickListener != null) {
                    onItemClickListener?.onItemClick(position, mData[position])
                }
            }
        }
    }

    class DragViewHolder(parent: ViewGroup) : ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.oblevel_sdk_drag_item, parent, false)
    ) {

        var tvItem: TextView

        init {
            tvItem = itemView.findViewById(R.id.tv_item)
        }
    }

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: TabBean)
    }

    /**
     * replace data and refresh
     *
     * @param list list
     */
    fun addData(list: List<TabBean>) {
        // An empty list returns early, so the current tabs stay in place rather than being
        // cleared.
        if (list.isEmpty()) return
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

}
