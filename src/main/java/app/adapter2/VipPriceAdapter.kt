/*
 * Shows VIP price options as cards and marks one as selected through each item's recommend flag. A
 * tap clears every flag, sets the tapped item's flag, rebinds all cards and then calls listener
 * with that item, so listeners see the list already updated. Cards are inflated through ViewHelper
 * and bound to VipPriceItemBinding after a chain of required-view lookups.
 */
package app.adapter2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VipPriceItemBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import com.zhy.qianyan.view.radiusview.RadiusTextView
import app.util.CurrencyFormatter
import app.ui.adapter2.ViewHelper
import androidx.viewbinding.ViewBindings

class VipPriceAdapter(val prices: List<VipPrice> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Invoked after the selection flags have been updated; when it is null, a tap only changes the
     * highlight.
     */
    var listener: ((VipPrice) -> Unit)? = null

    override fun getItemCount(): Int = prices.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelper.inflateView(parent, "parent", 2131493315, parent, false)
        // missingId is set before each lookup, so when the chain stops at a null the exception
        // names exactly that view.
        var missingId = 2131297030
        if (ViewBindings.findChildViewById<ImageView>(view, 2131297030) != null) {
            missingId = 2131297031
            val giveGrowthView = ViewBindings.findChildViewById<TextView>(view, 2131297031)
            if (giveGrowthView != null) {
                missingId = 2131297055
                val cornerTagView = ViewBindings.findChildViewById<RadiusTextView>(view, 2131297055)
                if (cornerTagView != null) {
                    missingId = 2131297386
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131297386)
                    if (titleView != null) {
                        missingId = 2131297535
                        val originalPriceView = ViewBindings.findChildViewById<TextView>(view, 2131297535)
                        if (originalPriceView != null) {
                            missingId = 2131297821
                            val priceView = ViewBindings.findChildViewById<TextView>(view, 2131297821)
                            if (priceView != null) {
                                missingId = 2131298289
                                if (ViewBindings.findChildViewById<TextView>(view, 2131298289) != null) {
                                    missingId = 2131298338
                                    val backgroundView = ViewBindings.findChildViewById<View>(view, 2131298338)
                                    if (backgroundView != null) {
                                        // The root is cast to ConstraintLayout only here, after
                                        // all children were found.
                                        val binding = VipPriceItemBinding(
                                            view as ConstraintLayout,
                                            giveGrowthView,
                                            cornerTagView,
                                            titleView,
                                            originalPriceView,
                                            priceView,
                                            backgroundView
                                        )
                                        return VipPriceViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the ID into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only VipPriceViewHolder is created, so this cast holds.
        val holder = holder as VipPriceViewHolder
        val item = prices[position]
        holder.binding.apply {
            title.text = item.content
            // The price is shown through toString with no currency formatting, unlike the original
            // price below.
            price.text = item.price.toString()

            // The struck-through original price shows whenever it differs from price, including
            // when it is lower. Equal values hide it.
            if (item.originalPrice == item.price) {
                originalPrice.visibility = View.GONE
            } else {
                // Formats with the yuan sign and strikes through the whole text, from index 0 to
                // its length.
                val text = CurrencyFormatter.format(item.originalPrice, "￥")
                // 创建 SpannableString 对象
                val spannableString = SpannableString(text)
                // 设置中划线样式
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                originalPrice.text = spannableString
                originalPrice.visibility = View.VISIBLE
            }

            // Shows giveGrowup inside fixed text.
            giveGrowthText.text = "送 ${item.giveGrowup}成长值"


            // An empty corner mark hides the tag. Otherwise cornerType 1 picks one background
            // color and any other value picks the other.
            if (item.cornerMark.isEmpty()) {
                cornerTag.visibility = View.GONE
            } else {
                cornerTag.text = item.cornerMark
                cornerTag.visibility = View.VISIBLE
                if (item.cornerType == 1) {
                    cornerTag.setTvBackground(holder.itemView.context.resources.getColor(R.color.bg_radius))
                } else {
                    cornerTag.setTvBackground(holder.itemView.context.resources.getColor(R.color.c_ff353d))
                }
            }

            val recommend = item.recommend
            // Only the background changes with the selection: recommend 1 gets the selected image
            // and anything else the normal one.
            if (recommend == 1) {
                background.setBackgroundResource(R.mipmap.bg_vip_price_item_select)
            } else {
                background.setBackgroundResource(R.mipmap.bg_vip_price_item)
            }
            holder.itemView.setOnClickListener {
                // Exactly one price stays marked: the tapped one.
                prices.forEach { it.recommend = 0 }
                item.recommend = 1
                // Rebinds every card so the previously selected one loses its background, then
                // notifies the listener.
                notifyDataSetChanged()
                listener?.invoke(item)
            }
        }
    }


    inner class VipPriceViewHolder(val binding: VipPriceItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
