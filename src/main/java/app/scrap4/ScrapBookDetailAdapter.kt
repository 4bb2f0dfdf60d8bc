/*
 * Shows one cell holding a ViewPager for a scrap book, plus a seek bar and a location label. The
 * pager has a head page with cover, name and tag, then one page per image. Each bind rebuilds
 * every page from scrapBook and images, so both must be set before the cell is bound.
 * PageChangeListener and SeekBarListener keep the pager, seek bar, label and position in step.
 */
package app.scrap4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.message.ActivityEventHandler2
import app.ui.adapter2.ImageLoadHelper
import app.ui.binding.SeekBarPagerBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Image
import com.zhy.qianyan.core.data.model.ScrapBook
import androidx.viewbinding.ViewBindings
import coil.imageLoader
import coil.request.ImageRequest

class ScrapBookDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DetailViewHolder(val binding: SeekBarPagerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * With scrapBook or images null, the bind shows only the page_indicator label with 0 and 0 and
     * builds no pages.
     */
    var scrapBook: ScrapBook? = null
    /**
     * Not read within this class.
     */
    var pageCount = 0
    /**
     * Page the pager opens on at each bind; 0 is the head page.
     */
    var currentPage = 0
    /**
     * Shown with the tag name on the head page.
     */
    var scrapIndex = 0
    var images: ArrayList<ImageItem>? = null
    /**
     * Page last selected in the pager, written by PageChangeListener rather than by the bind.
     */
    var position = 0
    var pageListener: ActivityEventHandler2? = null

    class ImageItem(val id: Int, val image: Image)

    // The first pager page is the book cover, so image pages are offset by one.
    val currentImageId: Int?
        get() {
            /**
             * With three images, position 2 gives the id of list[1]. Position 0, the head page,
             * gives null, as does any position past the end or a null images.
             */
            return images?.let { list ->
                if (position in 1..list.size) {
                    return list[position - 1].id
                } else {
                    return null
                }
            }
        }

    override fun getItemCount(): Int =
        1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val binding = holder.binding
        with(binding) {
            val emptyLocation = holder.itemView.context.getString(R.string.page_indicator)
            label.text = String.format(emptyLocation, 0, 0)
            scrapBook?.let { book ->
                images?.let { list ->
                    val inflater = LayoutInflater.from(holder.itemView.context)
                    // Every bind inflates a fresh set of pages, so no page view is shared between
                    // binds.
                    val pages = ArrayList<View>()
                    inflater.inflate(R.layout.page_scrap_book_head, pager, false)
                        .apply {
                            val cover = findViewById<ImageView>(R.id.image)
                            val title = findViewById<TextView>(R.id.title)
                            val tagView = findViewById<TextView>(R.id.tag)
                            val imageLoader = cover.context.imageLoader
                            val request = ImageRequest.Builder(cover.context)
                            request.data(book.cover.img)
                            ImageLoadHelper.loadImage(request, cover, R.drawable.avatar, R.drawable.avatar, imageLoader)
                            title.text = book.name
                            val info = holder.itemView.context.getString(R.string.scrap_info)
                            tagView.text = String.format(info, scrapIndex, book.tag.tagName)
                            pages += this
                        }
                    list.forEach { item ->
                        inflater.inflate(R.layout.page_scrap_book_image, pager, false).apply {
                            val image = findViewById<ImageView>(R.id.image)
                            val imageLoader = image.context.imageLoader
                            val request = ImageRequest.Builder(image.context)
                            request.data(item.image.imageUrl)
                            ImageLoadHelper.loadImage(request, image, R.drawable.avatar, R.drawable.avatar, imageLoader)
                            pages += this
                        }
                    }
                    // The head page sits at index 0 and image i at index i + 1.
                    pager.adapter = ImagePagerAdapter(pages)
                    // Removing old listeners first keeps a rebind from stacking a second
                    // PageChangeListener on the same pager.
                    pager.clearOnPageChangeListeners()
                    pager.addOnPageChangeListener(PageChangeListener(binding,holder,list,this@ScrapBookDetailAdapter))
                    // Max equals the image count, so progress 0 to list.size lines up with pager
                    // items 0 to list.size. With three images the pager has four pages and the bar
                    // runs 0 to 3.
                    seekBar.max = list.size
                    seekBar.setOnSeekBarChangeListener(SeekBarListener(binding))
                    // This is set in code, so SeekBarListener ignores it; the pager is moved
                    // below, without animation.
                    seekBar.progress = currentPage
                    pageListener?.invoke(currentPage)
                    // ViewPager reports onPageSelected only when the item changes, so position may
                    // keep its old value if currentPage is already the shown page.
                    pager.setCurrentItem(currentPage, false)
                    val location = holder.itemView.context.getString(R.string.scrap_book_location)
                    label.text = String.format(location, currentPage, list.size)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.seek_bar_pager, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.hint
        // hint and divider must exist but are not kept in the binding.
        if (ViewBindings.findChildViewById(itemView, R.id.hint) as TextView? != null) {
            missingId = R.id.divider
            if (ViewBindings.findChildViewById(itemView, R.id.divider) as View? != null) {
                missingId = R.id.progress_text
                val label = ViewBindings.findChildViewById(itemView, R.id.progress_text) as TextView?
                if (label != null) {
                    missingId = R.id.seek_bar
                    val seekBar = ViewBindings.findChildViewById(itemView, R.id.seek_bar) as SeekBar?
                    if (seekBar != null) {
                        missingId = R.id.view_pager
                        val pager = ViewBindings.findChildViewById(itemView, R.id.view_pager) as ViewPager?
                        if (pager != null) {
                            val layout = itemView as ConstraintLayout
                            val binding = SeekBarPagerBinding(layout, label, seekBar, pager)
                            return DetailViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Names the first missing view, checked in the order hint, divider, progress_text,
        // seek_bar, view_pager.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    /**
     * Serves a fixed list of prebuilt views: each page adds its own view to the container and
     * later removes that same view. A page matches its object only by identity.
     */
    class ImagePagerAdapter(val views: ArrayList<View>) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(views[position])
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }
    }
}
