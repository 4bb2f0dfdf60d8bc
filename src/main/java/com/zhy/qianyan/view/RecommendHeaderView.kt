/*
 * Header row inflated from R.layout.item_random_messages, exposing its icon, title and "more"
 * views. The companion bind fills them and uses a flags bitmask to set the link's visibility and
 * click handling. @JvmStatic makes bind a static method for Java callers.
 */
package com.zhy.qianyan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R

class RecommendHeaderView(context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs,0) {
    val icon: ImageView
    val titleText: TextView
    val moreText: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.item_random_messages, this)
        icon = findViewById(R.id.icon)
        titleText = findViewById(R.id.title_text)
        moreText = findViewById(R.id.more)
    }

    companion object {

        @JvmStatic
        fun bind(
            view: RecommendHeaderView,
            icon: Int,
            title: String,
            listener: (() -> Unit)?,
            flags: Int
        ) {
            // Bit 4 keeps the "more" link shown, bit 8 drops the listener
            val showMore = (flags and 4) != 0
            // With flags 12, both bits are set: the link shows, but tapping it does nothing. With
            // flags 4, it shows and calls listener.
            val clickListener = if ((flags and 8) != 0) null else listener
            view.icon.setImageResource(icon)
            view.titleText.text = title
            view.moreText.apply {
                visibility = if (showMore) View.VISIBLE else View.GONE
                // The handler is set even when the link is GONE. It does nothing when
                // clickListener is null.
                setOnClickListener { clickListener?.invoke() }
            }
        }
    }
}
