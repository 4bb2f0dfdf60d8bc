/*
 * Shows UserTag names as ItemTagBinding rows and passes a tapped row's tag to listener when one is
 * set; the rows come from tags, which setList refills.
 */
package userinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTagBinding
import com.zhy.qianyan.core.data.model.UserTag

/** A grid of user tags by name (UserTagActivity's catalogue and its chosen tags); a tap hands the tag to listener. */
class UserTagAdapter : RecyclerView.Adapter<UserTagAdapter.Holder>() {

    val tags = mutableListOf<UserTag>()
    var listener: ((UserTag) -> Unit)? = null

    class Holder(val binding: ItemTagBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the given tags into tags instead of keeping the caller's collection, so the caller's
     * later edits show only after the next call; every row is then redrawn.
     */
    fun setList(list: Collection<UserTag>) {
        tags.clear()
        tags.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = tags[position]
        holder.binding.tagText.text = tag.name
        // Reads listener at tap time, so a listener set after binding still gets the tap; with
        // none set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(tag) }
    }

    override fun getItemCount() = tags.size
}
