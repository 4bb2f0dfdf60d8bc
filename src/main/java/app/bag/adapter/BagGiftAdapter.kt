/*
 * Lists paged bag gifts with time, piece name, sender nickname, icon and message. The deleteMode
 * flag shows or hides each row's action view. Taps on that view report position and item to
 * listener, and rows are matched by id across pages.
 */
package app.bag.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import app.flags.formatDateWithPattern
import app.flags.parseTimestamp
import app.bag.GiftShareCallback
import app.ui.binding.BagGiftItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.BagGiftInfo

class BagGiftAdapter : PagingDataAdapter<BagGiftInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BagGiftInfo>() {
            override fun areItemsTheSame(oldItem: BagGiftInfo, newItem: BagGiftInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BagGiftInfo, newItem: BagGiftInfo): Boolean =
                oldItem == newItem
        }
    }

    class BagGiftViewHolder(val binding: BagGiftItemBinding) : RecyclerView.ViewHolder(binding.root)

    var listener: GiftShareCallback? = null
    /**
     * Read only during bind, so switching it affects rows on screen only after they are rebound.
     */
    var deleteMode: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            BagGiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BagGiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BagGiftViewHolder

        // Null paging placeholders leave the row unbound.
        val item = getItem(position) ?: return
        holder.binding.run {
            // createTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern before
            // formatDateWithPattern turns it back into display text.
            timeView.text =
                formatDateWithPattern(
                    parseTimestamp(item.createTime, "yyyy-MM-dd HH:mm:ss"),
                    ""
                )
            nameView.text = item.piece.name
            nicknameView.text = item.user.nickname
            avatar.load(item.piece.icon) {
                placeholder(R.drawable.default_image)
                error(R.drawable.default_image)
            }
            contentView.text = item.content

            // The click handler is attached whether or not deleteMode is set; only visibility
            // hides it from the user.
            clickView.run {
                visibility =
                    if (deleteMode) View.VISIBLE else View.GONE
                setOnClickListener {
                    listener?.invoke(position, item)
                }
            }
        }
    }
}
