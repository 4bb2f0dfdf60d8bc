/*
 * Binds each share target to a row with its icon and name. When a row is tapped, its bean and
 * position go to the listener set on the adapter.
 */
package com.oblevel.sdk.news.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblevel.sdk.news.R

/** The share dialog's targets, one icon and name each. */
class ShareAdapter(
    private val context: Context,
    private val list: List<ShareUIBean>
) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(bean: ShareUIBean, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Inflates against parent to get its layout params without attaching; RecyclerView adds the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShareViewHolder(LayoutInflater.from(context).inflate(R.layout.oblevel_share_item, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val bean = list[position]
        // img is used as a drawable resource id.
        holder.icon.setImageResource(bean.img)
        holder.name.setText(bean.title)
        // The position is read at tap time, so it follows rows that moved since binding. It is -1
        // if the row is leaving the adapter. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(bean, holder.bindingAdapterPosition) }
    }

    class ShareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.share_icon)
        val name: TextView = itemView.findViewById(R.id.share_name)
    }
}
