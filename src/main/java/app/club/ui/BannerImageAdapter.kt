/*
 * Supplies image pages to a banner carousel: each page inflates a BannerImageBinding and loads its
 * string into the image view with Coil, showing the default drawable while loading and on failure.
 */
package app.club.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.BannerImageBinding
import coil.load
import com.youth.banner.adapter.BannerAdapter
import com.zhy.qianyan.R

class BannerImageAdapter(list: List<String?>?) : BannerAdapter<String, BannerImageAdapter.BannerImageViewHolder>(list) {

    inner class BannerImageViewHolder(val binding: BannerImageBinding): androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerImageViewHolder {
        val binding = BannerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerImageViewHolder(binding)
    }

    override fun onBindView(holder: BannerImageViewHolder, data: String, position: Int, size: Int) {
        holder.binding.imageView.load(data){
            // Hardware bitmaps are off and RGB_565 decoding is allowed, which lets Coil use less
            // memory per banner image.
            allowHardware(false)
            allowRgb565(true)
            placeholder(R.drawable.load_default)
            error(R.drawable.load_default)
        }
    }
}
