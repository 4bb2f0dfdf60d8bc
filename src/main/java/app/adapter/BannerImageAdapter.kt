/*
 * Supplies the banner's pages from a list of image URL strings. Each page inflates an
 * ImageBinding, and its image view is filled asynchronously through Coil's shared image loader,
 * with one mipmap shown both while loading and on failure.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageBinding
import com.youth.banner.adapter.BannerAdapter
import com.zhy.qianyan.R
import coil.imageLoader
import coil.request.ImageRequest

class BannerImageAdapter(data: List<String>) :
    BannerAdapter<String, BannerImageAdapter.ImageViewHolder>(data) {

    class ImageViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindView(holder: ImageViewHolder, data: String, position: Int, size: Int) {
        val view = holder.binding.imageView
        val loader = view.context.imageLoader
        val builder = ImageRequest.Builder(view.context)
        builder.data(data)
        builder.target(view)
        // Hardware bitmaps are turned off and RGB_565 decoding is allowed, which trades colour
        // depth for memory.
        builder.allowHardware(false)
        builder.allowRgb565(true)
        builder.placeholder(R.mipmap.safecheadv8)
        builder.error(R.mipmap.safecheadv8)
        // Enqueue returns at once, and the image reaches the view when loading finishes.
        loader.enqueue(builder.build())
    }
}
