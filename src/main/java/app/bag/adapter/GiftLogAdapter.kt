/*
 * Shows paged gift log entries: date, the gift name with its count, the sender nickname and the
 * gift icon. Entries are matched by id. Null paging placeholders are skipped, and rows have no
 * click handling.
 */
package app.bag.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import app.ui.binding.GiftLogItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.GiftLogInfo
import java.text.SimpleDateFormat
import java.util.Locale

class GiftLogAdapter : PagingDataAdapter<GiftLogInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftLogInfo>() {
            // Only the id decides identity; any other field change rebinds the same row.
            override fun areItemsTheSame(oldItem: GiftLogInfo, newItem: GiftLogInfo): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: GiftLogInfo, newItem: GiftLogInfo): Boolean =
                oldItem == newItem
        }
    }

    class GiftLogViewHolder(val binding: GiftLogItemBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = GiftLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftLogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GiftLogViewHolder

        val item = getItem(position) ?: return
        holder.binding.run {
            // A new SimpleDateFormat in the device's default locale is created on every bind to
            // format createTime.
            dateView.text =
                SimpleDateFormat("", Locale.getDefault()).format(item.createTime)
            // The name and count are joined with no separator, so gift "x" with giftNum 3 shows as
            // "x3".
            nameView.text = "${item.gift.name}${item.giftNum}"
            nicknameView.text = item.user.nickname
            // The default image serves both while loading and when the icon fails to load.
            avatar.load(item.gift.icon) {
                placeholder(R.drawable.default_image)
                error(R.drawable.default_image)
            }

        }
    }
}
