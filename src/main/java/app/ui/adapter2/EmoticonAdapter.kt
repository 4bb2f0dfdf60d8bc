/*
 * Shows emoticons in a diffed list, with two adapter-wide flags deciding whether names and
 * selection checkmarks appear. Each row loads its icon with Coil, shows a badge for type 1 and a
 * status view for type 0 items with status 0. In select mode, every other item shows a selected or
 * unselected check.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.EmoticonItemBinding
import coil.Coil
import coil.request.ImageRequest
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Emoticon

class EmoticonAdapter: BaseDiffListAdapter<Emoticon, BaseViewHolder2<Emoticon>>(DIFF_CALLBACK) {
    /**
     * Read in bind, so a change shows on rows only as they are rebound.
     */
    var showName: Boolean = true
    var selectMode: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<Emoticon> {
        return EmoticonViewHolder(EmoticonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Inner, so bind can read the adapter's showName and selectMode.
     */
    inner class EmoticonViewHolder(val binding: EmoticonItemBinding): BaseViewHolder2<Emoticon>(binding.root) {
        override fun bind(item: Emoticon) {
            if (showName) {
                binding.nameView.text = item.name
                binding.nameView.visibility = View.VISIBLE
            } else {
                binding.nameView.visibility = View.GONE
            }
            binding.imageView.apply {
                val imageLoader = Coil.imageLoader(context)
                val builder = ImageRequest.Builder(context)
                builder.data(item.icon)
                // ic_default_avatar is passed for both drawable arguments, together with Coil's
                // shared image loader.
                ImageLoadHelper.loadImage(builder, this, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar, imageLoader)
            }
            binding.typeBadge.visibility = if (item.type == 1) View.VISIBLE else View.GONE
            binding.statusView.visibility = if (item.status == 0 && item.type == 0) View.VISIBLE else View.GONE

            if (selectMode) {
                // Type 0 items with status 0 get no check icon, so they never show as selected.
                if (item.status == 0 && item.type == 0) {
                    binding.checkIcon.visibility = View.GONE
                    binding.statusView.visibility = View.VISIBLE
                } else {
                    binding.checkIcon.visibility = View.VISIBLE
                    binding.checkIcon.setImageResource(if (item.isSelected) R.drawable.ic_item_selected else R.drawable.ic_item_unselect)
                }

            } else {
                binding.checkIcon.visibility = View.GONE

            }
        }

    }

    class EmoticonDiffCallback : DiffUtil.ItemCallback<Emoticon>() {
        override fun areItemsTheSame(oldItem: Emoticon, newItem: Emoticon): Boolean {
            // An icon change counts as a different item, so DiffUtil treats it as a removal plus
            // an insertion rather than an update.
            return oldItem.id == newItem.id && oldItem.icon == newItem.icon
        }

        override fun areContentsTheSame(oldItem: Emoticon, newItem: Emoticon): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Kept in the companion so it exists before the constructor call that takes it.
         */
        val DIFF_CALLBACK = EmoticonDiffCallback()
    }
}
