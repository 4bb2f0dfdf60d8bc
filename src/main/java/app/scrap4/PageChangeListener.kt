/*
 * Keeps the location label, the seek bar and the detail adapter's position in step with the page
 * the ViewPager shows. It then passes the position to the adapter's pageListener.
 */
package app.scrap4

import androidx.viewpager.widget.ViewPager
import app.ui.binding.SeekBarPagerBinding
import com.zhy.qianyan.R

class PageChangeListener(
    val binding: SeekBarPagerBinding,
    val holder: ScrapBookDetailAdapter.DetailViewHolder,
    val pages: ArrayList<ScrapBookDetailAdapter.ImageItem>,
    val detailAdapter: ScrapBookDetailAdapter)
    : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val location = holder.itemView.context.getString(R.string.scrap_book_location)
        binding.label.text = String.format(location, position, pages.size)
        // This is set in code, so SeekBarListener sees fromUser false and does not move the pager
        // back.
        binding.seekBar.progress = position
        // currentImageId reads this to find the image being shown.
        detailAdapter.position = position
        detailAdapter.pageListener?.invoke(position)
    }
}
