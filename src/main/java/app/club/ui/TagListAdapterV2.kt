/*
 * Shows the given tags as chips using TagV2Binding and the shape_tag drawables, styled by each
 * tag's status, and passes taps to listener with the position and tag. The list is held as given
 * and never replaced here, so a status change shows only after the caller notifies the adapter.
 */
package app.club.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.club.ClubEditTagSelectListener
import app.ui.binding.TagV2Binding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Tag

class TagListAdapterV2(
    private val context: Context,
    val tags:List<Tag>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, taps on chips do nothing.
     */
    var listener: ClubEditTagSelectListener? = null

    class TagViewHolderV2(binding: TagV2Binding):RecyclerView.ViewHolder(binding.root){
        val tagText = binding.tagText
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TagViewHolderV2
        val tag = tags[position]
        viewHolder.tagText.text = tag.tagName
        // 0 selects the highlighted chip and 1 the plain one; other values change nothing, leaving
        // a recycled view's old styling in place.
        when(tag.status){
            0 -> {
                viewHolder.tagText.setBackgroundResource(R.drawable.shape_tag_select)
                viewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.secondary))
            }
            1 -> {
                viewHolder.tagText.setBackgroundResource(R.drawable.shape_tag_unselect)
                viewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.on_surface_color))
            }
        }
        viewHolder.itemView.setOnClickListener {
            listener?.invoke(position, tag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TagV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolderV2(binding)
    }

    override fun getItemCount(): Int = tags.size

}
