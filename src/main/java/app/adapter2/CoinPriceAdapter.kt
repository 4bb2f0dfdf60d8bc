/*
 * Shows coin price options as cards and keeps one of them marked as recommended. Each
 * CoinPriceInfo carries its own recommend flag. A tap clears the flag on every item, sets it on
 * the tapped one and rebinds the whole list, so the selection lives only in the list's items. No
 * callback reports the tap outward, so callers read the recommend flags from prices.
 */
package app.adapter2

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoinPriceItemBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.CoinPriceInfo
import com.zhy.qianyan.view.radiusview.RadiusTextView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * prices is typed as a read-only List, but its items are changed in place when a row is tapped.
 */
class CoinPriceAdapter(
    val prices: List<CoinPriceInfo> = ArrayList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = prices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder makes only CoinPriceViewHolder, so this cast holds for every holder
        // from this adapter.
        val holder = holder as CoinPriceViewHolder
        val item = prices[position]
        holder.binding.apply {
            // The title embeds giveParam.growup inside fixed text.
            title.text = "送${item.giveParam.growup}成长值"
            // The price is divided by 100 before truncation, so a stored 650 shows as 6.
            price.text = "${(item.price / 100).toInt()}"
            // A zero or negative original price hides the whole original-price group. Otherwise
            // the value is truncated and struck through.
            if (item.originalPrice <= 0.0) {
                originalPriceGroup.visibility = View.GONE
            } else {
                originalPriceGroup.visibility = View.VISIBLE
                originalPrice.text = "${item.originalPrice.toInt()}"
                // Assigning flags replaces any flags already on the paint with just strike-through
                // and anti-aliasing.
                originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //加删除线
            }

            // The purse value is multiplied by 100 before truncation, so 3 shows as 300.
            purse.text = "${(item.purse * 100).toInt()}"
            giftIcon.setImageResource(2131231108)
            // An empty corner mark hides the label. Both branches set visibility explicitly, so a
            // recycled holder does not keep a previous row's state.
            if (item.cornerMark.isEmpty()) {
                cornerMark.visibility = View.GONE
            } else {
                cornerMark.visibility = View.VISIBLE
                cornerMark.text = item.cornerMark
            }

            val recommend = item.recommend
            // Only recommend == 1 selects the highlighted style. Each branch sets icon visibility,
            // both text colors, the background and the tag color, so a recycled card never mixes
            // the two styles.
            if (recommend == 1) {
                giftIcon.visibility = View.GONE
                recommendIcon.visibility = View.VISIBLE
                title.setTextColor(Color.parseColor("#FFFFFF"))
                purse.setTextColor(Color.parseColor("#FFFFFF"))
                background.setBackgroundResource(R.mipmap.bg_coin_tab_sel)
                recommendTag.setTvBackground(Color.parseColor("#DE83FF"))
                recommendIcon.setImageResource(2131231108)

            } else {
                giftIcon.visibility = View.VISIBLE
                recommendIcon.visibility = View.GONE
                title.setTextColor(Color.parseColor("#88BB90"))
                purse.setTextColor(Color.parseColor("#666666"))
                background.setBackgroundResource(R.mipmap.bg_coin_tab_normal)
                recommendTag.setTvBackground(Color.parseColor("#F1C9FF"))

            }
            holder.itemView.setOnClickListener {
                // The tapped price becomes the one marked.
                prices.forEach { it.recommend = 0 }
                item.recommend = 1
                // Rebinds every card because the previously marked card's position is not tracked,
                // and that card needs its normal style back.
                notifyDataSetChanged()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the card layout and looks up each child in a fixed order, stopping at the first
        // absent one. missingId is updated before each lookup, so the thrown message names exactly
        // that view.
        val view = LayoutInflater.from(parent.context).inflate(2131493260, parent, false)
        var missingId = 2131296696
        val purseView = ViewBindings.findChildViewById<TextView>(view, 2131296696)
        if (purseView != null) {
            missingId = 2131297029
            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131297029)
            if (titleView != null) {
                missingId = 2131297030
                if (ViewBindings.findChildViewById<ImageView>(view, 2131297030) != null) {
                    missingId = 2131297055
                    val cornerMarkView = ViewBindings.findChildViewById<RadiusTextView>(view, 2131297055)
                    if (cornerMarkView != null) {
                        missingId = 2131297093
                        val giftIconView = ViewBindings.findChildViewById<ImageView>(view, 2131297093)
                        if (giftIconView != null) {
                            missingId = 2131297097
                            val recommendIconView = ViewBindings.findChildViewById<ImageView>(view, 2131297097)
                            if (recommendIconView != null) {
                                // The root is cast to ConstraintLayout here, before the remaining
                                // lookups; a different root type fails with a ClassCastException
                                // instead of the missing-view message.
                                val layout = view as ConstraintLayout
                                missingId = 2131297535
                                val originalPriceView = ViewBindings.findChildViewById<TextView>(view, 2131297535)
                                if (originalPriceView != null) {
                                    missingId = 2131297536
                                    val originalPriceGroup = ViewBindings.findChildViewById<Group>(view, 2131297536)
                                    if (originalPriceGroup != null) {
                                        missingId = 2131297632
                                        val priceView = ViewBindings.findChildViewById<TextView>(view, 2131297632)
                                        if (priceView != null) {
                                            missingId = 2131297635
                                            val recommendTagView =
                                                ViewBindings.findChildViewById<RadiusTextView>(view, 2131297635)
                                            if (recommendTagView != null) {
                                                missingId = 2131298290
                                                if (ViewBindings.findChildViewById<TextView>(view, 2131298290) != null) {
                                                    missingId = 2131298291
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131298291) != null) {
                                                        missingId = 2131298338
                                                        val backgroundView =
                                                            ViewBindings.findChildViewById<View>(view, 2131298338)
                                                        if (backgroundView != null) {
                                                            // The binding is built only after every lookup
                                                            // succeeds, with the views in the order the
                                                            // CoinPriceItemBinding constructor takes them.
                                                            val binding = CoinPriceItemBinding(
                                                                layout,
                                                                purseView,
                                                                titleView,
                                                                cornerMarkView,
                                                                giftIconView,
                                                                recommendIconView,
                                                                originalPriceView,
                                                                originalPriceGroup,
                                                                priceView,
                                                                recommendTagView,
                                                                backgroundView
                                                            )
                                                            return CoinPriceViewHolder(binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the chain above.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    inner class CoinPriceViewHolder(val binding: CoinPriceItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
