/*
 * Shows a list of goods images, one per cell. onCreateViewHolder inflates the cell and wraps its
 * root and image view in a NestedLayoutBinding. onBindViewHolder queues a Coil load of each
 * GoodsImg.img into that image view, and widens the cell when the list holds exactly one image.
 */
package shop.goods

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import app.ui.binding.NestedLayoutBinding
import com.zhy.qianyan.core.data.model.GoodsImg
import coil.Coil
import androidx.viewbinding.ViewBindings

/**
 * Defaults to an empty list, which gives zero cells.
 */
class GoodsImageAdapter(val images: List<GoodsImg> = mutableListOf()) :
    RecyclerView.Adapter<GoodsImageAdapter.GoodsImageViewHolder>() {
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: GoodsImageViewHolder, position: Int) {
        val item = images[position]
        holder.binding.apply {
            val imageLoader = Coil.imageLoader(imageView.context)
            val requestBuilder = ImageRequest.Builder(imageView.context)
            requestBuilder.data(item.img)
            // The same drawable shows while loading and on failure; enqueue returns at once and
            // the image arrives asynchronously.
            requestBuilder.target(imageView).placeholder(2131231676).error(2131231676)
            imageLoader.enqueue(requestBuilder.build())
            // 特殊情况，处理一下
            if (images.size == 1) {
                contentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493229, parent, false)
        val imageView = ViewBindings.findChildViewById(view, 2131297093) as ImageView?
        if (imageView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297093)
            )
        }
        val layout = view as ConstraintLayout
        // The same ConstraintLayout is passed twice, as the root and as contentLayout.
        val binding = NestedLayoutBinding(layout, imageView, layout)
        return GoodsImageViewHolder(binding)
    }

    inner class GoodsImageViewHolder(val binding: NestedLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
