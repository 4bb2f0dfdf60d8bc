/*
 * Pages through the activity's pictures in a ViewPager, inflating one black page per picture and
 * tagging it with its position. The image is loaded only for the activity's current position, and
 * pages leaving the pager release their bitmaps.
 */
package app.message

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.zhy.qianyan.R
import com.zhy.qianyan.ui.message.PreviewPictureActivity
import widget.PhotoView

class PreviewPagerAdapter(private val activity: PreviewPictureActivity) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val view = any as View
        val imageView = view.findViewById<View>(R.id.photoView) as PhotoView
        (imageView.drawable as? BitmapDrawable)?.bitmap?.let {
            // The isRecycled check keeps a bitmap from being recycled twice; the drawable is then
            // cleared so the view no longer holds it.
            if (!it.isRecycled) it.recycle()
        }
        imageView.setImageDrawable(null)
        container.removeView(view)
    }

    override fun getCount(): Int {
        return activity.pictures.size
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
        return POSITION_NONE
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: ViewGroup = LayoutInflater.from(activity).inflate(R.layout.item_picture, null) as ViewGroup
        // As an ARGB color, -0x1000000 is opaque black.
        view.setBackgroundColor(-0x1000000)
        container.addView(view)
        view.tag = position

        if (position == activity.currentPosition) {
            activity.loadPicture(position)
        }
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page is identified by the inflated view itself, as returned from instantiateItem.
        return view == obj
    }
}
