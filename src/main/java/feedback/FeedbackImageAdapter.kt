/*
 * Shows one fixed-size, centre-cropped image cell per path in items. A click reports the cell's
 * current adapter position to itemClickListener, and removeItem drops a path and animates the
 * removal.
 */
package feedback

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.zhy.qianyan.R
import java.io.File

/** The feedback form's screenshots by path; an empty path is the slot that adds one. */
class FeedbackImageAdapter : RecyclerView.Adapter<FeedbackImageAdapter.Holder>() {

    /**
     * Exposed as a plain field, so any change other than removeItem must be followed by a matching
     * notify call from whoever makes it.
     */
    @JvmField
    val items = mutableListOf<String>()
    var itemClickListener: ((Int) -> Unit)? = null

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun removeItem(position: Int) {
        /**
         * Throws IndexOutOfBoundsException if position is outside items.
         */
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 96 dp in whole pixels, for example 288 px at density 3.
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = items[position]
        if (path.isEmpty()) holder.image.setImageResource(R.drawable.icon_upload_photo) else holder.image.load(File(path))
        // The position is read when the click happens, so it follows any moves or removals since
        // binding; it can be RecyclerView.NO_POSITION (-1) while the holder is being removed.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
