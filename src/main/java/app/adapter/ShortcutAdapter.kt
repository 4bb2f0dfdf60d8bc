/*
 * Binds a mutable list of ShortcutIcon items into a RecyclerView. Each row shows a name, an icon
 * loaded from a URL, and at most one kind of badge, chosen by the item's redDotShowType. Icon and
 * name clicks go to listener objects built from the adapter and the item. An optional
 * itemClickListener lambda, set before binding, takes over icon clicks. Callers that change the
 * exposed items list must notify the adapter themselves.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.MineFragment
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.ShortcutBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.ShortcutIcon
import coil.imageLoader
import coil.request.ImageRequest

class ShortcutAdapter(@JvmField val items: MutableList<ShortcutIcon> = mutableListOf()) :
    RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder>() {

    class ShortcutViewHolder(val binding: app.ui.binding.ShortcutBinding) :
        RecyclerView.ViewHolder(binding.root)

    @JvmField
    var listener: MineFragment? = null
    var itemClickListener: ((View, Int, ShortcutIcon) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val icon = items[position]
        holder.binding.apply {
            name.text = icon.iconName
            val url = icon.imgUrl
            val loader = this.icon.context.imageLoader
            val builder = ImageRequest.Builder(this.icon.context)
            builder.data(url)
            ImageLoadHelper.loadImage(
                builder,
                this.icon,
                R.mipmap.safecheadv8,
                R.mipmap.safecheadv8,
                loader
            )
            // All three badges are hidden first because holders are reused, so a badge from a
            // previously bound item would otherwise stay visible.
            redDot.visibility = View.GONE
            redDotCount.visibility = View.GONE
            redDotText.visibility = View.GONE
            when (icon.redDotShowType) {
                1 -> {
                    redDot.visibility = View.VISIBLE
                }
                2 -> {
                    // Type 2 shows a count only for values of 1 or more, capped at "99": 5 shows
                    // "5", 150 shows "99", and 0 shows nothing.
                    if (icon.redDotVal >= 1) {
                        redDotCount.visibility = View.VISIBLE
                        if (icon.redDotVal > 99) {
                            redDotCount.text = "99"
                        } else {
                            redDotCount.text = icon.redDotVal.toString()
                        }
                    }
                }
                // Type 10 shows the item's text badge, and any other type leaves every badge
                // hidden.
                10 -> {
                    redDotText.visibility = View.VISIBLE
                    redDotText.text = icon.redDotCont
                }
                else -> {
                    // 空实现
                }
            }
            this.icon.setOnClickListener(ShortcutIconClickListener(this@ShortcutAdapter, icon))
            name.setOnClickListener(
                ShortcutIconClickListenerAlt(
                    this@ShortcutAdapter, icon))
            // When set, this replaces the icon listener installed above. It passes the holder's
            // position read at click time rather than the position bound here.
            itemClickListener?.let { click -> this.icon.setOnClickListener { click(it, holder.bindingAdapterPosition, icon) } }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        return ShortcutViewHolder(
            ShortcutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }
}
