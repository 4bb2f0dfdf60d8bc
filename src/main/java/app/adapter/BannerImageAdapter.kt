package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageBinding
import com.youth.banner.adapter.BannerAdapter
import com.zhy.qianyan.R

class BannerImageAdapter(data: List<String>) :
    BannerAdapter<String, BannerImageAdapter.ImageViewHolder>(data) {

    class ImageViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindView(holder: ImageViewHolder, data: String, position: Int, size: Int) {
        val view = holder.binding.imageView
        val loader = C1.a_2.a(view.context)
        val builder = L1.i_2.a_2(view.context)
        builder.c = data
        builder.g(view)
        builder.i = false
        builder.j = true
        builder.c(R.mipmap.safecheadv8)
        builder.b(R.mipmap.safecheadv8)
        loader.a(builder.a())
    }
}
