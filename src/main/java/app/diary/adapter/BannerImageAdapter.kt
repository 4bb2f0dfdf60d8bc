/*
 * Binds banner pages to image path strings with Coil. onCreateHolder inflates a layout holding one
 * ImageView and keeps it in a binding, and onBindView loads each page's string into that view. A
 * string starting with "http" is handed to Coil as is, and anything else is treated as a local
 * file path. Both branches use the same cache settings and the same drawable as placeholder and
 * error image.
 */
package app.diary.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.ui.binding.LayoutImageBinding
import androidx.viewbinding.ViewBindings
import com.youth.banner.adapter.BannerAdapter
import com.zhy.qianyan.R
import java.io.File
import android.view.LayoutInflater

class BannerImageAdapter(mDatas: List<String>) : BannerAdapter<String, BannerImageAdapter.BannerImageHolder>(mDatas) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        val binding = holder.binding
        if (data.startsWith("http")) {
            val imageView = binding.module as ImageView
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(data)
            builder.target(imageView)
            // With memory caching disabled, each bind starts a fresh load instead of reusing a
            // decoded image held in memory.
            builder.memoryCachePolicy(CachePolicy.DISABLED)
            builder.diskCachePolicy(CachePolicy.ENABLED)
            builder.placeholder(R.drawable.add_soft)
            builder.error(R.drawable.add_soft)
            imageLoader.enqueue(builder.build())
        } else {
            val imageView = binding.module as ImageView
            val file = File(data)
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context)
            builder.data(file)
            builder.target(imageView)
            builder.memoryCachePolicy(CachePolicy.DISABLED)
            builder.diskCachePolicy(CachePolicy.ENABLED)
            builder.placeholder(R.drawable.add_soft)
            builder.error(R.drawable.add_soft)
            imageLoader.enqueue(builder.build())
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493194, parent, false)
        // A layout without this child throws here, naming the missing resource, so the failure
        // shows at creation rather than at bind.
        val imageView = ViewBindings.findChildViewById(view, 2131297121) as ImageView?
        if (imageView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297121))
        }
        val layout = view as ConstraintLayout
        return BannerImageHolder(LayoutImageBinding(layout, imageView))
    }

    /**
     * The holder keeps the binding so onBindView reaches the ImageView without looking it up
     * again.
     */
    inner class BannerImageHolder(val binding: LayoutImageBinding) :
        RecyclerView.ViewHolder(binding.root as ConstraintLayout)
}
