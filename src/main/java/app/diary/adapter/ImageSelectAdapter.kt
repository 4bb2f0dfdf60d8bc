/*
 * Grid of picked diary images with an optional upload tile, backed by the public string list
 * items. A string starting with "http" loads as a URL through Coil, and any other non-empty string
 * loads as a local file. Changes should go through addItems, addPlaceholder and removeItem, which
 * send the matching notify calls; direct edits to items need their own notify. Clicks report the
 * holder's position at tap time.
 */
package app.diary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ext.updateSize
import app.signing.DensityUtils
import app.ui.binding.AvatarImageBinding
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import java.io.File

class ImageSelectAdapter : RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder>() {

    class ImageViewHolder(binding: AvatarImageBinding): RecyclerView.ViewHolder(binding.root) {
        val image = binding.avatarView
        val deleteButton = binding.badgeView
    }

    @JvmField
    val items = ArrayList<String>()
    var imageClickListener: ((Int, String) -> Unit)? = null
    var deleteListener: ((Int) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(AvatarImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Tiles are square: the screen width minus dp2px(52), split three ways with integer
        // division. For example, if dp2px(52) returns 156 on a 1080 px screen, each side is (1080
        // − 156) / 3 = 308 px.
        val size = (DeviceInfoUtils.screenWidthInPx - DensityUtils.dp2px(52)) / 3
        val binding = holder.image
        binding.updateSize(size, size)

        val item = items[position]
        // An empty item is the upload placeholder
        if ("" == item) {
            holder.deleteButton.visibility = View.GONE
            binding.load(R.drawable.icon_upload_photo)
        } else {
            holder.deleteButton.visibility = View.VISIBLE
            // The prefix test also matches https URLs; everything else is treated as a file path.
            if (item.startsWith("http")) {
                binding.load(item) {
                    placeholder(R.drawable.diary_photo_error)
                    error(R.drawable.diary_photo_error)
                }
            } else {
                val path = File(item)
                binding.load(path) {
                    placeholder(R.drawable.diary_photo_error)
                    error(R.drawable.diary_photo_error)
                }
            }
        }
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, so it stays correct after earlier rows
            // are removed; it is RecyclerView.NO_POSITION (-1) if the holder has no adapter
            // position.
            imageClickListener?.invoke(holder.absoluteAdapterPosition, item)
        }
        holder.deleteButton.setOnClickListener {
            deleteListener?.invoke(holder.absoluteAdapterPosition)
        }
    }

    fun addItems(items: Collection<String>) {
        this.items.addAll(items)
        // The parameter shadows the field, so the start index is the new size minus the added
        // count. For example, 2 existing items plus 3 new ones notify an insertion at 2 with a
        // count of 3.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    fun addPlaceholder() {
        items.add("")
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are silently ignored, including the -1 a click can report.
        if (position < items.size && position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // This rebinds every row from the removed index to the end. For example, removing
            // index 1 from 4 items leaves 3, so rows 1 and 2 are rebound.
            notifyItemRangeChanged(position, items.size - position)
        }
    }
}
