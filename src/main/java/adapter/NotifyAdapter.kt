/*
 * Shows paged notify messages in a user card. The card's desc view shows the message's user, and
 * its name view carries both the button text and the tap. Rows are matched by
 * NotifyMessageComparator and are redrawn only when the two messages differ by equals.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.message.NotifyMessageComparator
import app.ui.binding.UserDescCardBinding
import com.zhy.qianyan.core.data.model.NotifyMessage

/**
 * The notify list: each row shows the notice's user and its button, whose tap goes to clickHandler
 * with the row's position.
 */
class NotifyAdapter : PagingDataAdapter<NotifyMessage, NotifyAdapter.NotifyViewHolder>(DIFF_CALLBACK) {
    class NotifyViewHolder(val binding: UserDescCardBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    var clickHandler: Function2<NotifyMessage, Int, Unit>? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotifyMessage>() {
            override fun areItemsTheSame(oldItem: NotifyMessage, newItem: NotifyMessage): Boolean =
                NotifyMessageComparator().invoke(oldItem, newItem)

            override fun areContentsTheSame(oldItem: NotifyMessage, newItem: NotifyMessage): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifyViewHolder =
        NotifyViewHolder(UserDescCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NotifyViewHolder, position: Int) {
        // A null item, such as a placeholder that has not loaded yet, leaves the row as it was.
        val item = getItem(position) ?: return
        holder.binding.descView.setUser(item.user)
        holder.binding.nameView.text = item.button.text
        // The position is read at tap time, so it follows any moves since the row was bound. After
        // a removal it can be RecyclerView.NO_POSITION.
        holder.binding.nameView.setOnClickListener { clickHandler?.invoke(item, holder.bindingAdapterPosition) }
    }
}
