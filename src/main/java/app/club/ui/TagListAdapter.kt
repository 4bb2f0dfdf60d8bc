/*
 * Shows a fixed list of tags as text chips styled by each tag's status, and reports taps to
 * listener with the position and tag. The adapter holds the list it is given and has no method to
 * replace it, so status changes appear only once the caller notifies the adapter.
 */
package app.club.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.club.TagSelectListener
import app.ui.binding.ItemTagBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.Tag

class TagListAdapter(
    private val context: Context,
    val tags:List<Tag>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: TagSelectListener? = null

    class TagViewHolder(binding: ItemTagBinding):RecyclerView.ViewHolder(binding.root){
        val tagText: TextView = binding.tagText
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TagViewHolder
        val tag = tags[position]
        viewHolder.tagText.text = tag.tagName
        // Status 0 gets the selected look and 1 the unselected one; any other value sets nothing,
        // so a recycled view keeps its previous styling.
        when(tag.status){
            0 -> {
                viewHolder.tagText.setBackgroundResource(R.drawable.shape_tag2_select)
                viewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.secondary))
            }
            1 -> {
                viewHolder.tagText.setBackgroundResource(R.drawable.shape_tag2_unselect)
                viewHolder.tagText.setTextColor(ContextCompat.getColor(context, R.color.on_surface_color))
            }
        }
        viewHolder.itemView.setOnClickListener {
            // The position passed is the one captured at bind time.
            listener?.invoke(position, tag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    override fun getItemCount(): Int = tags.size

}
