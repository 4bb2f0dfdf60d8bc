/*
 * Shows ScrapTool items as cards sized to fit about 5.5 across the screen, and tracks one selected
 * position. A click flips the selected flag of the old and new positions and notifies both rows
 * with a Unit payload. bindPayloads handles that payload by restyling only the container.
 */
package app.belnelia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.signing.dp
import app.ui.binding.RowCardBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import com.zhy.qianyan.view.scrap.belnelia.ScrapTool

class BelneLiaAdapter @JvmOverloads constructor(itemList: List<ScrapTool>? = null) :
    BaseListAdapter<ScrapTool, BaseViewHolder2<ScrapTool>>(itemList?.toMutableList()) {
    /**
     * Starts at 0, so the first click treats item 0 as the previous selection and flips its flag.
     */
    var selectedPosition = 0
    override fun onBindViewHolder(holder: BaseViewHolder2<ScrapTool>, position: Int) {
        // Example: a 1080px screen at density 3 gives 88dp = 264px, and (1080 − 264) / 5.5 ≈
        // 148.4, truncated to 148px.
        val width = ((DeviceInfoUtils.screenWidthInPx - 88.dp) / 5.5f).toInt()
        // The width is set only when layoutParams already exist. With null layoutParams it is
        // skipped.
        holder.itemView.layoutParams?.let { it.width = width }
        super.onBindViewHolder(holder, position)
    }

    override fun dispatchItemClick(viewHolder: BaseViewHolder2<ScrapTool>, position: Int, item: ScrapTool) {
        // A tap flips the previously selected item's flag, then the tapped item's flag.
        if (selectedPosition != -1) {
            items[selectedPosition].apply { selected = !selected }
            notifyItemChanged(selectedPosition, Unit)
        }
        selectedPosition = position
        // Tapping the already-selected item flips its flag twice, so it stays selected.
        item.selected = !item.selected
        notifyItemChanged(position, Unit)
        super.dispatchItemClick(viewHolder, position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ScrapTool> {
        return BelneLiaViewHolder(RowCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class BelneLiaViewHolder(private val binding: RowCardBinding) :
        BaseViewHolder2<ScrapTool>(binding.root) {
        /**
         * A full bind sets the icon and label as well as the same selection styling that
         * bindPayloads applies.
         */
        override fun bind(item: ScrapTool) {
            binding.icon.setImageResource(item.iconRes)
            binding.label.setText(item.titleRes)
            binding.container.apply {
                if (item.selected) {
                    elevation = 10.dp.toFloat()
                    setBackgroundResource(R.drawable.bg_ripple_radius_40_radiu_5_white)
                } else {
                    elevation = 0f
                    setBackgroundResource(0)
                }
            }
        }

        override fun bindPayloads(item: ScrapTool, payloads: MutableList<Any>) {
            binding.container.apply {
                if (item.selected) {
                    elevation = 10.dp.toFloat()
                    setBackgroundResource(R.drawable.bg_ripple_radius_40_radiu_5_white)
                } else {
                    elevation = 0f
                    setBackgroundResource(0)
                }
            }
        }
    }
}
