/*
 * Shows crop options as icon-and-label rows whose icon is tinted with the accent color when
 * selected and white otherwise. A click flips the flags of the previously tracked row and the
 * clicked row, then notifies both with a payload so only their tint is redrawn. The base adapter's
 * click handling runs after that.
 */
package app.crop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.IconTextRowBinding
import com.zhy.qianyan.R

class CropTypeAdapter(list: MutableList<CropType>) : BaseListAdapter<CropType, BaseViewHolder2<CropType>>(list) {

    /**
     * Index of the row treated as selected; it starts at 0, so the first item is assumed selected
     * before any click.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<CropType> {
        val binding = IconTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CropTypeViewHolder(binding)
    }

    override fun dispatchItemClick(viewHolder: BaseViewHolder2<CropType>, position: Int, item: CropType) {
        // When the clicked row is already the tracked one, its flag is flipped twice and ends
        // unchanged.
        items[selectedPosition].selected = !items[selectedPosition].selected
        notifyItemChanged(selectedPosition, Unit)
        item.selected = !item.selected
        notifyItemChanged(position, Unit)
        selectedPosition = position
        super.dispatchItemClick(viewHolder, position, item)
    }

    inner class CropTypeViewHolder(private val binding: IconTextRowBinding) : BaseViewHolder2<CropType>(binding.root) {

        override fun bind(item: CropType) {
            binding.icon.setImageResource(item.imageRes)
            binding.label.text = item.name
            val drawable = binding.icon.drawable
            val color = if (item.selected) ContextCompat.getColor(getAttachedContext(), R.color.colorAccent) else ContextCompat.getColor(getAttachedContext(), R.color.white)
            DrawableCompat.setTint(drawable, color)
            binding.icon.setImageDrawable(drawable)
        }

        /**
         * Payload rebinds reuse the current icon drawable and only retint it, skipping the label
         * and image reset done in bind.
         */
        override fun bindPayloads(item: CropType, payloads: MutableList<Any>) {
            val drawable = binding.icon.drawable
            val color = if (item.selected) ContextCompat.getColor(getAttachedContext(), R.color.colorAccent) else ContextCompat.getColor(getAttachedContext(), R.color.white)
            DrawableCompat.setTint(drawable, color)
            binding.icon.setImageDrawable(drawable)
        }
    }
}
