/*
 * Feeds an endlessly scrolling gift banner. It reports many times the real item count and maps
 * each position back onto the gift list with a modulo. Each card shows the gift's name, its icon
 * and a price label whose unit depends on payType.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageDualTextCardBinding
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftInfo
import app.util.NumberFormatUtil

class GiftBannerAdapter : BaseListAdapter<GiftInfo, BaseViewHolder2<GiftInfo>>(null) {

    // Large count so the banner can scroll around the gift list endlessly
    override fun getItemCount(): Int {
        // With 3 gifts the banner has 60000 positions. An empty list gives 0, so onBindViewHolder
        // never runs its modulo by zero. The product stays within Int only for up to 107374 gifts.
        return items.size * 20000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = ImageDualTextCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<GiftInfo>,
        position: Int
    ) {
        // Position 7 with 3 gifts maps to index 1, so the same gift repeats every items.size
        // positions.
        val item = items[position % items.size]
        (holder as GiftViewHolder).binding.apply {
            // The tag keeps the real list index, not the repeated banner position, so code reading
            // it later gets an index into items.
            titleText.tag = position % items.size
            titleText.text = item.giftName
            imageView.load(item.icon) {
                // The placeholder shows while the icon loads, and the fallback shows when
                // item.icon is null.
                placeholder(R.drawable.bg_arc_20)
                fallback(R.drawable.bg_arc_20)
            }
            // payType 1 shows payNum cut to a whole number with the first unit. Any other payType
            // formats payNum through NumberFormatUtil with the second unit.
            subtitleText.text = if (item.payType == 1) {
                "${item.payNum.toInt()}糖豆"
            } else {
                NumberFormatUtil.format(item.payNum) + "浅币"
            }
        }
    }

    class GiftViewHolder(val binding: ImageDualTextCardBinding) :
        BaseViewHolder2<GiftInfo>(binding.root)

}
