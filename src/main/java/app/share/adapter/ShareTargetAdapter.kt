/*
 * Binds a fixed list of ShareUIBean to plain TextViews built in code, with no layout file. The
 * click lambda reads itemClickListener only when a row is tapped. A listener set or replaced
 * through either property therefore applies to rows already bound.
 */
package app.share.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareUIBean

/**
 * The grid of share channels: each item shows its icon above its title and hands a click to the
 * listener.
 */
class ShareTargetAdapter(private val items: List<ShareUIBean>) :
    RecyclerView.Adapter<ShareTargetAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ShareUIBean)
    }

    var itemClickListener: OnItemClickListener? = null

    /**
     * An alias that reads and writes the same backing field as itemClickListener.
     */
    var onItemClickListener: OnItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context)
        /**
         * Full width, so each item fills its grid cell.
         */
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.setText(item.title)
        // The icon sits above the title; the zeros leave the other sides without a drawable.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, item.img, 0, 0)
        // With no listener set, a tap does nothing.
        holder.textView.setOnClickListener { itemClickListener?.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
