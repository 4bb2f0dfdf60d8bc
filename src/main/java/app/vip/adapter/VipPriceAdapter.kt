/*
 * Lists VIP price options. Callers fill and change prices and must notify the adapter themselves,
 * since nothing here does. onBindViewHolder fills a row from a VipPrice: it toggles the
 * struck-through original price, the corner mark and the recommend background, then attaches a
 * VipPriceClickListener. onCreateViewHolder binds the my_bill layout by hand and throws as soon as
 * a required view is missing.
 */
package app.vip.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MyBillBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice
import com.zhy.qianyan.view.radiusview.RadiusTextView
import mireren.PriceSelectListener

class VipPriceAdapter :
    RecyclerView.Adapter<VipPriceAdapter.VipPriceViewHolder>() {
    /**
     * Exposed as a mutable list; RecyclerView does not see edits to it until a notify method is
     * called.
     */
    val prices: MutableList<VipPrice> = ArrayList()

    var listener: PriceSelectListener? = null

    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onBindViewHolder(
        holder: VipPriceViewHolder,
        position: Int,
    ) {
        val vipPrice = prices[position]
        holder.bind.contentView.text = vipPrice.content
        // price is shown through toString with no currency sign, unlike the original price below.
        holder.bind.priceView.text = vipPrice.price.toString()
        // The crossed-out line appears only when originalPrice differs from price. For example,
        // price 30 with originalPrice 45 shows 30 beside a struck-through ￥45.
        val realPrice = vipPrice.originalPrice
        val originalPrice = vipPrice.price
        // Each branch sets visibility explicitly because a recycled row may still carry the
        // previous item's state.
        if (realPrice == originalPrice) {
            holder.bind.originalPriceView.visibility = View.GONE
        } else {
            val price: String =
                "￥${vipPrice.originalPrice}"
            val ss = SpannableString(price)
            // The span covers the whole string, including the ￥ sign.
            ss.setSpan(StrikethroughSpan(), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.bind.originalPriceView.text = ss
            holder.bind.originalPriceView.visibility = View.VISIBLE
        }

        holder.bind.growthView.text =
            "送${vipPrice.giveGrowup}成长值"
        // An empty cornerMark hides the badge. Otherwise, cornerType 1 colours it with theme_study
        // and any other value uses theme.
        if (vipPrice.cornerMark.isEmpty()) {
            holder.bind.cornerView.visibility = View.GONE
        } else {
            holder.bind.cornerView.text = vipPrice.cornerMark
            holder.bind.cornerView.visibility = View.VISIBLE

            val cornerView = holder.bind.cornerView
            if (vipPrice.cornerType == 1) {
                cornerView.setTvBackground(
                    holder.itemView.context.resources
                        .getColor(R.color.theme_study),
                )
            } else {
                cornerView.setTvBackground(
                    holder.itemView.context.resources
                        .getColor(R.color.theme),
                )
            }
        }

        val recommended = vipPrice.recommend
        // A recommend value of 1 gets the bg_price background; every other value gets bg_card.
        if (recommended == 1) {
            holder.bind.recommendView.setBackgroundResource(R.drawable.bg_price)
        } else {
            holder.bind.recommendView.setBackgroundResource(R.drawable.bg_card)
        }
        // Set on every bind, so a recycled row's click carries the VipPrice it now shows, together
        // with this adapter and the holder.
        holder.itemView.setOnClickListener(
            VipPriceClickListener(
                this,
                vipPrice,
                holder,
            ),
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VipPriceViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.my_bill, parent, false)
        // Binds the item views by id and reports the first one missing
        var missingId = 2131297030
        // Two lookups, the ImageView here and the TextView at 2131298289, only check that the view
        // exists. Their views are not passed to MyBillBinding, which receives the root and six
        // other views.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131297030) != null) {
            missingId = 2131297031
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131297031)
            if (firstTextView != null) {
                missingId = 2131297055
                val cornerView = ViewBindings.findChildViewById<RadiusTextView>(view, 2131297055)
                if (cornerView != null) {
                    missingId = 2131297386
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131297386)
                    if (secondTextView != null) {
                        missingId = 2131297535
                        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131297535)
                        if (thirdTextView != null) {
                            missingId = 2131297821
                            val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131297821)
                            if (fourthTextView != null) {
                                missingId = 2131298289
                                if (ViewBindings.findChildViewById<TextView>(view, 2131298289) != null) {
                                    missingId = 2131298338
                                    val recommendView = ViewBindings.findChildViewById<View>(view, 2131298338)
                                    if (recommendView != null) {
                                        // Requires my_bill's root to be a ConstraintLayout,
                                        // otherwise the cast throws.
                                        val binding =
                                            MyBillBinding(
                                                view as ConstraintLayout,
                                                firstTextView,
                                                cornerView,
                                                secondTextView,
                                                thirdTextView,
                                                fourthTextView,
                                                recommendView,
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
        // Reached only when a lookup returned null; missingId still holds the id of that lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Declared inner, so each holder also references its adapter; bind.rootView becomes the row's
     * itemView.
     */
    inner class VipPriceViewHolder(
        val bind: MyBillBinding,
    ) : RecyclerView.ViewHolder(bind.rootView)
}
