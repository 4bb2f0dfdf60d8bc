/*
 * Shows text colours as swatches, keeps at most one of them marked as chosen, and passes the
 * chosen colour string to listener. selectColor moves the mark by flipping isChoose on the old
 * selectedPosition and then on the new position, redraws both rows and only then calls the
 * listener. A partial rebind updates only the check mark.
 */
package app.scrap.text

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.talk.TalkOwnerClickListener
import app.ui.binding.AvatarCardBinding2
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.TextColorType

class ColorPickerAdapter : BaseListAdapter<ChooseBean<TextColorType>, BaseViewHolder2<ChooseBean<TextColorType>>>(null) {

    /**
     * -1 means nothing is chosen yet, and the range check in selectColor then skips clearing an
     * old row.
     */
    var selectedPosition = -1

    var listener: TextColorConsumer? = null

    fun selectColor(position: Int) {
        val items = items
        val size = items.size
        // Clearing works by flipping, not by setting false. If position equals selectedPosition,
        // the two flips cancel out, so the same swatch stays chosen and the listener fires again.
        if (selectedPosition in 0 until size) {
            items[selectedPosition].run {
                this.isChoose = !this.isChoose
            }
            notifyItemChanged(selectedPosition)
        }
        // position is not range-checked, so an index outside items throws here.
        items[position].run {
            this.isChoose = !this.isChoose
        }
        notifyItemChanged(position)
        selectedPosition = position
        listener?.invoke(items[position].data.color)
    }

    inner class ColorViewHolder(private val binding: AvatarCardBinding2) :
        BaseViewHolder2<ChooseBean<TextColorType>>(binding.root) {

        override fun bind(item: ChooseBean<TextColorType>) {
            try {
                binding.avatarView.setBackgroundColor(Color.parseColor(item.data.color))
            } catch (e: Exception) {
                // a colour that cannot be parsed leaves the background unchanged
            }
            binding.imageView.isVisible = item.isChoose
            // The row's click listener is given this adapter, the number 1 and this holder.
            binding.root.setOnClickListener(
                TalkOwnerClickListener(
                    this@ColorPickerAdapter,
                    1,
                    this@ColorViewHolder
                )
            )
        }

        /**
         * Runs for payload-only changes and refreshes just the check mark, leaving the swatch
         * colour as it is.
         */
        override fun bindPayloads(
            item: ChooseBean<TextColorType>,
            payloads: MutableList<Any>
        ) {
            binding.imageView.isVisible = item.isChoose
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ChooseBean<TextColorType>> {
        val binding = AvatarCardBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColorViewHolder(binding)
    }

}
