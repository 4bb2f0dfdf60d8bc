/*
 * Shows the paged bag items as tiles with a count, a name and an icon. Paging supplies the items,
 * and DIFF_CALLBACK matches them by pid. A tile click passes its position and item to the optional
 * listener.
 */
package app.bag.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import app.chat.sticker.ExchangeCallbacks
import app.ui.binding.ShapeTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.BagInfo

class BagAdapter : PagingDataAdapter<BagInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BagInfo>() {
            // Identity is pid alone, so two entries with the same pid are treated as the same
            // item.
            override fun areItemsTheSame(oldItem: BagInfo, newItem: BagInfo): Boolean =
                oldItem.pid == newItem.pid

            override fun areContentsTheSame(oldItem: BagInfo, newItem: BagInfo): Boolean =
                oldItem == newItem
        }
    }

    class BagViewHolder(val binding: ShapeTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * While null, clicks on tiles are ignored.
     */
    var listener: ExchangeCallbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ShapeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BagViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BagViewHolder

        // Paging can hand back null placeholders, which are skipped without touching the views.
        val item = getItem(position) ?: return
        holder.binding.run {
            numView.text = item.num.toString()
            title.text = item.name
            avatar.load(item.icon) {
                placeholder(R.drawable.default_image)
                error(R.drawable.default_image)
            }
        }

        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time, not a value re-read when the click
            // happens.
            listener?.invoke(position, item)
        }
    }


}
