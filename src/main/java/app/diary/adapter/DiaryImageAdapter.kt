/*
 * Pages diary images into a three-column grid. Each bind sizes its cell, loads the item's image
 * through Coil and routes cell clicks to onItemClick. An item with a resId loads that resource,
 * otherwise its imgUrl. An item not loaded yet (null) shows the add_soft drawable. DiffUtil
 * matches items by imgUrl and compares their contents with equals.
 */
package app.diary.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.EditTextUtils
import coil.Coil
import app.ui.adapter2.ImageLoadHelper
import coil.request.ImageRequest
import app.signing.DensityUtils
import app.ui.binding.AvatarBinding
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.DiaryImgRes
import com.zhy.qianyan.core.utils.DeviceInfoUtils
import android.view.LayoutInflater

class DiaryImageAdapter : PagingDataAdapter<DiaryImgRes, DiaryImageAdapter.ImageViewHolder>(diffCallback) {
    var onItemClick: ((DiaryImgRes) -> Unit)? = null

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Example: on a 1080px screen at density 3, 36dp is 108px, giving (1080 - 108) / 3 = 324px
        // per cell, and integer division drops any remainder.
        val width = (DeviceInfoUtils.getScreenWidthInPx() - DensityUtils.dp2px(36)) / 3
        val imageView = holder.imageView
        EditTextUtils.setSize(imageView, width = width)

        val data = getItem(position)
        // The item is captured at bind time, and for a null item the click does nothing.
        holder.itemView.setOnClickListener { data?.let { onItemClick?.invoke(it) } }
        if (data != null) {
            val resId = data.resId
            // resId takes precedence over imgUrl when both are set.
            if (resId != null) {
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(resId)
                ImageLoadHelper.loadImage(builder, imageView, R.drawable.add_soft, R.drawable.add_soft, imageLoader)
            } else {
                val imgUrl = data.imgUrl
                val imageLoader = Coil.imageLoader(imageView.context)
                val builder = ImageRequest.Builder(imageView.context)
                builder.data(imgUrl)
                ImageLoadHelper.loadImage(builder, imageView, R.drawable.add_soft, R.drawable.add_soft, imageLoader)
            }
        } else {
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(R.drawable.add_soft)
            imageLoader.enqueue(builder.target(imageView).build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493224, parent, false)
        // A layout without this child throws here, naming the missing resource.
        val imageView = ViewBindings.findChildViewById(view, 2131297103) as ShapeableImageView?
        if (imageView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297103))
        }
        val layout = view as ConstraintLayout
        return ImageViewHolder(AvatarBinding(layout, imageView))
    }

    class ImageViewHolder(binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView: ShapeableImageView = binding.avatarView
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<DiaryImgRes>() {
            override fun areItemsTheSame(oldItem: DiaryImgRes, newItem: DiaryImgRes): Boolean {
                // Identity is imgUrl alone, so any two items with equal imgUrl count as the same
                // item to DiffUtil.
                return oldItem.imgUrl == newItem.imgUrl
            }

            override fun areContentsTheSame(oldItem: DiaryImgRes, newItem: DiaryImgRes): Boolean {
                return oldItem == newItem
            }
        }
    }
}
