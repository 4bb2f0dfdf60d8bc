package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.flags.formatTimeAgo
import app.ui.binding.ConversationItemBinding
import coil.load
import com.zhy.qianyan.core.data.model.ChatRoom
import java.util.Date

/**
 * The chat rooms at the top of the message tab, one row a room: its icon, name, last message,
 * time and unread count. A tap hands on the view, the position and the room.
 */
class ChatRoomAdapter : RecyclerView.Adapter<ChatRoomAdapter.ViewHolder>() {
    class ViewHolder(val binding: ConversationItemBinding) : RecyclerView.ViewHolder(binding.root)

    val items = ArrayList<ChatRoom>()
    var itemClickListener: ((View, Int, ChatRoom) -> Any?)? = null

    /** Replaces the whole list. */
    fun submitList(list: List<ChatRoom>) {
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ConversationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val room = items[position]
        holder.binding.apply {
            avatarView.load(room.icon)
            nameText.text = room.name
            descText.text = room.desc
            timeText.text = room.time?.let { formatTimeAgo(Date(it)) }
            val unread = room.unreadCount ?: 0L
            unreadText.visibility = if (unread > 0) View.VISIBLE else View.GONE
            unreadText.text = unread.toString()
            root.setOnClickListener { itemClickListener?.invoke(it, holder.bindingAdapterPosition, room) }
        }
    }
}
