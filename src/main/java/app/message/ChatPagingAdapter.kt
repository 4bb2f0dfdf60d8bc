/*
 * Binds entry effects wrapped in ChooseBean. Each row loads the effect image with Coil and shows a
 * border when its isChoose flag is set. A tap rewrites isChoose on every item in the current list.
 * It then marks all rows changed with a payload, for which bindPayloads updates just the border
 * instead of reloading images.
 */
package app.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.ItemGoodBinding
import coil.load
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.EnterChatAnim

/**
 * The entry effects of EnterChatAnimFragment: one is chosen at a time (its border shows), and a
 * tap chooses it and hands it to clickListener with its position.
 */
class ChatPagingAdapter : BaseDiffListAdapter<ChooseBean<EnterChatAnim>, BaseViewHolder2<ChooseBean<EnterChatAnim>>>(DIFF_CALLBACK) {
    var clickListener: ((Int, Any) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<EnterChatAnim>> =
        AnimHolder(ItemGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class AnimHolder(val binding: ItemGoodBinding) : BaseViewHolder2<ChooseBean<EnterChatAnim>>(binding.root) {
        override fun bind(item: ChooseBean<EnterChatAnim>) {
            binding.border.visibility = if (item.isChoose) View.VISIBLE else View.GONE
            binding.shapeImage.load(item.data.img) {
                // The same drawable is shown while loading and on failure.
                placeholder(2131231676)
                error(2131231676)
            }
            binding.shapeImage.setOnClickListener {
                // Compares by identity, so only the tapped object becomes chosen, even if another
                // item is equal to it.
                snapshot().items.forEach { it.isChoose = it === item }
                // The Unit payload asks for a partial rebind of every row rather than a full one.
                notifyItemRangeChanged(0, itemCount, Unit)
                // bindingAdapterPosition is read at tap time, so it reflects moves since the bind;
                // it can be NO_POSITION if the row is being removed.
                clickListener?.invoke(bindingAdapterPosition, item.data)
            }
        }

        override fun bindPayloads(item: ChooseBean<EnterChatAnim>, payloads: MutableList<Any>) {
            binding.border.visibility = if (item.isChoose) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseBean<EnterChatAnim>>() {
            // Two items are the same effect when their data ids match, whatever their chosen flags
            // say.
            override fun areItemsTheSame(oldItem: ChooseBean<EnterChatAnim>, newItem: ChooseBean<EnterChatAnim>) =
                oldItem.data.id == newItem.data.id

            override fun areContentsTheSame(oldItem: ChooseBean<EnterChatAnim>, newItem: ChooseBean<EnterChatAnim>) =
                oldItem == newItem
        }
    }
}
