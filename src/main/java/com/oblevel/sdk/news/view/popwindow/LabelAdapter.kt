/*
 * Shows each DisLikeBean as a text label in a RecyclerView and marks the label selected when its
 * state is true. Clicks go to one optional listener with the view, the bean and its position. The
 * adapter never changes state or refreshes itself, so the caller must do that.
 */
package com.oblevel.sdk.news.view.popwindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.oblevel.sdk.news.R

/**
 * 标签适配器

 */
class LabelAdapter(
    private val mContext: Context,
    private val mList: List<DisLikeBean>
) : RecyclerView.Adapter<LabelAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.oblevel_sdk_label_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val disLikeBean = mList[position]
        holder.mTextView.text = disLikeBean.name
        // The selected look follows state only when the item is bound, so a changed state shows
        // after the item is rebound.
        holder.mTextView.isSelected = disLikeBean.state
        holder.mTextView.setOnClickListener {
            // With no listener set, clicks are ignored.
            if (onItemClickListener != null)
                onItemClickListener!!.onItemClick(
                    it,
                    mList[position],
                    position
                )
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener){
        this.onItemClickListener = onItemClickListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up tv_reason once per holder, so binding reuses the view.
         */
        var mTextView: TextView = itemView.findViewById(R.id.tv_reason)
    }

    interface OnItemClickListener{
        fun onItemClick(v: View, bean: DisLikeBean, position: Int)
    }

}
