/*
 * Shows a paged list of scraps, each cell with its name, creation time and the first shortcut's
 * image as cover. A click anywhere on the cell goes to ScrapOpenClickListener. In mode 1 a check
 * icon appears, and its click goes to ScrapDeleteClickListener; both listeners get this adapter
 * and the scrap. onCreateViewHolder verifies five child views before a holder exists.
 */
package app.scrap4

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.signing.DensityUtils
import app.signing.resolveImageUrl
import app.ui.binding.ScrapItemBinding
import app.ui.adapter2.ImageLoadHelper
import androidx.paging.PagingDataAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Scrap
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest
import android.view.LayoutInflater

class ScrapAdapter(
    @JvmField val activity: FragmentActivity,
    val owner: Any? = null,
    val mode: Int = 0
) : PagingDataAdapter<Scrap, RecyclerView.ViewHolder>(diffCallback) {

    class ScrapViewHolder(val binding: ScrapItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Not read within this class, nor is onEmptyClick.
     */
    @JvmField
    var onCoverClick: ((Scrap) -> Unit)? = null
    @JvmField
    var onEmptyClick: (() -> Unit)? = null
    @JvmField
    var onItemClick: ((Scrap) -> Unit)? = ScrapItemConsumer() as (Scrap) -> Unit

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ScrapViewHolder
        getItem(position)?.let { scrap ->
            val binding = holder.binding
            // Times show as year-month-day hour:minute:second in 24-hour form, with a new
            // formatter made on each bind.
            val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            with(binding) {
                name.text = scrap.name
                time.text = timeFormat.format(scrap.createTime)
                // Cover is the first shortcut's image. It is null when there are no shortcuts or
                // the URL is null.
                val cover = scrap.shortcuts.firstOrNull()?.imageUrl?.let { url -> resolveImageUrl(url) }
                val imageLoader = image.context.imageLoader
                val request = ImageRequest.Builder(image.context)
                // cover may be null here; it is still set as the request data before
                // ImageLoadHelper loads into the image view with avatar as both drawables.
                request.data(cover)
                ImageLoadHelper.loadImage(request, image, R.drawable.avatar, R.drawable.avatar, imageLoader)
                // Only mode 1 shows the check icon; any other value hides it.
                check.isVisible = mode == 1
                check.setOnClickListener(ScrapDeleteClickListener(this@ScrapAdapter, scrap))
            }
            holder.apply {
                // Even and odd positions get mirrored padding. Position 0 gets 16 dp left and 5 dp
                // right, and position 3 gets 5 dp left and 16 dp right. With no adapter position,
                // -1 % 2 is -1 in Kotlin, so neither branch runs and the old padding stays.
                when (bindingAdapterPosition % 2) {
                    0 -> itemView.setPadding(DensityUtils.dp2px(16), 0, DensityUtils.dp2px(5), 0)
                    1 -> itemView.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(16), 0)
                }
                itemView.setOnClickListener(ScrapOpenClickListener(this@ScrapAdapter, scrap))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.scrap_item, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.avatar
        val image = ViewBindings.findChildViewById(itemView, R.id.avatar) as ShapeableImageView?
        if (image != null) {
            missingId = R.id.create_time
            val time = ViewBindings.findChildViewById(itemView, R.id.create_time) as TextView?
            if (time != null) {
                missingId = R.id.content_layout
                // content_layout must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById(itemView, R.id.content_layout) as ConstraintLayout? != null) {
                    missingId = R.id.iv_check
                    val check = ViewBindings.findChildViewById(itemView, R.id.iv_check) as ImageView?
                    if (check != null) {
                        missingId = R.id.tv_name
                        val name = ViewBindings.findChildViewById(itemView, R.id.tv_name) as TextView?
                        if (name != null) {
                            val layout = itemView as ConstraintLayout
                            return ScrapViewHolder(ScrapItemBinding(check, time, name, layout, image))
                        }
                    }
                }
            }
        }
        // Names the first missing view, checked in the order avatar, create_time, content_layout,
        // iv_check, tv_name.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Scrap>() {
            // Scraps are matched by sheetId and compared as a whole with ==. An edited scrap with
            // the same sheetId therefore rebinds in place rather than being treated as a new item.
            override fun areItemsTheSame(oldItem: Scrap, newItem: Scrap): Boolean =
                oldItem.sheetId == newItem.sheetId

            override fun areContentsTheSame(oldItem: Scrap, newItem: Scrap): Boolean =
                oldItem == newItem
        }
    }
}
