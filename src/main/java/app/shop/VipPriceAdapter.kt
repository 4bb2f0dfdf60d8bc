/*
 * Lists VIP price options in a RecyclerView and fills each row from the VipPrice at that index in
 * prices. vipMode changes two things: it hides the corner tag on every row, and it hides the
 * struck-through original price for items of type 100. A row with recommend == 1 gets the checked
 * background. Clicks go to a VipPriceClickListener built from this adapter, the item and the
 * holder.
 */
package app.shop

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VipPriceItemBinding
import app.util.CurrencyFormatter
import app.vip.adapter.VipPriceClickListener
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.VipPrice

class VipPriceAdapter : RecyclerView.Adapter<VipPriceAdapter.VipPriceViewHolder>() {


    var vipMode: Boolean = false
    /**
     * Callers change this list directly; RecyclerView sees the changes only after a notify call on
     * the adapter.
     */
    val prices: MutableList<VipPrice> = mutableListOf()
    var listener: ((Int, VipPrice) -> Unit)? = null


    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPriceViewHolder {
        val binding = VipPriceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VipPriceViewHolder(binding)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: VipPriceViewHolder, position: Int) {
        val data = prices[position]
        with(holder.binding) {
            titleView.text = data.content
            priceView.text = "${data.price}"
            // Parsed as (vipMode && type == 100) || originalPrice == price; for example, with
            // vipMode off, price 30 and originalPrice 45, the original price is shown struck
            // through.
            if (vipMode && data.type == 100 || data.originalPrice == data.price) {
                originalPriceView.visibility = View.GONE
            } else {
                val originalPrice = CurrencyFormatter.format(data.originalPrice, "￥")
                val spannable = SpannableString(originalPrice)
                // The strikethrough covers the whole formatted string, from index 0 to its length.
                spannable.setSpan(StrikethroughSpan(), 0, originalPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                originalPriceView.text = spannable
                originalPriceView.visibility = View.VISIBLE
            }

            // Both this text and priceView's text are built by concatenation, which is why
            // SetTextI18n is suppressed.
            giveGrowthView.text = "送" + data.giveGrowup + "成长值"

            // Every branch sets visibility explicitly because holders are recycled and would
            // otherwise keep the previous row's tag.
            if (vipMode) {
                cornerTagView.visibility = View.GONE
            } else {
                if (data.cornerMark.isEmpty()) {
                    cornerTagView.visibility = View.GONE
                } else {
                    cornerTagView.text = data.cornerMark
                    cornerTagView.visibility = View.VISIBLE
                    // cornerType 1 selects vip_corners1; any other value, including 0, selects
                    // vip_corners2.
                    if (data.cornerType == 1) {
                        cornerTagView.setTvBackground(
                            holder.itemView.context.resources.getColor(
                                R.color.vip_corners1
                            )
                        )
                    } else {
                        cornerTagView.setTvBackground(
                            holder.itemView.context.resources.getColor(
                                R.color.vip_corners2
                            )
                        )
                    }

                }
            }

            // Only recommend == 1 selects the checked background; every other value uses the plain
            // one, which also resets recycled rows.
            val background = if (data.recommend == 1) {
                R.drawable.vip_price_item_bg_checked
            } else {
                R.drawable.vip_price_item_bg
            }

            backgroundView.setBackgroundResource(background)
        }

        // The position is read at click time, so it reflects moves since bind, while data is still
        // the item captured at bind. While the item is being removed, the position can be
        // RecyclerView.NO_POSITION.
        //获取到当前选中的选项数据
        holder.itemView.setOnClickListener(VipPriceClickListener(this, data, holder))
    }

    class VipPriceViewHolder(val binding: VipPriceItemBinding) :
        RecyclerView.ViewHolder(binding.root)


}
