package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.conversation.RecentContactItem
import app.flags.formatTimeAgo
import app.ui.binding.ConversationItemBinding
import coil.load
import java.util.Date

/**
 * The message tab's recent conversations, one row a contact: avatar and name of the user or team,
 * the summary line, the time and the unread count. A tap or long press hands on the view, the
 * position and the item.
 */
class ConversationAdapter : RecyclerView.Adapter<ConversationAdapter.ViewHolder>() {
    class ViewHolder(val binding: ConversationItemBinding) : RecyclerView.ViewHolder(binding.root)

    val items = ArrayList<RecentContactItem>()
    var itemClickListener: ((View, Int, RecentContactItem) -> Any?)? = null
    var longClickListener: ((View, Int, RecentContactItem) -> Any?)? = null

    /** Replaces the whole list. */
    fun setList(list: Collection<RecentContactItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setFooterState(list: List<RecentContactItem>) = setList(list)

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            avatarView.load(item.userInfo?.avatar)
            nameText.text = item.userInfo?.nickname ?: item.teamInfo?.name ?: item.recentContact.contactId
            descText.text = item.desc
            timeText.text = formatTimeAgo(Date(item.time))
            unreadText.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            unreadText.text = item.unreadCount.toString()
            root.setOnClickListener { itemClickListener?.invoke(it, holder.bindingAdapterPosition, item) }
            root.setOnLongClickListener { longClickListener?.invoke(it, holder.bindingAdapterPosition, item) == true }
        }
    }
}
