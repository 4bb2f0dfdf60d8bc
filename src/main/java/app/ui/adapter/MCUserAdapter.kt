/*
 * Shows a fixed row of four user slots. Slots with a matching entry in users show an avatar and,
 * when TeamStarStore has a URL for that user and keyword, a badge loaded with Coil. The other
 * slots show an empty view. A bind with payloads touches only the countdown text, so callers can
 * refresh timeLeft without rebinding avatars. users and keyword are mutable and public, so
 * changing them shows nothing until the caller notifies the adapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MCUserBinding
import app.paging2.BaseViewHolder2
import coil.imageLoader
import coil.request.ImageRequest
import com.zhy.qianyan.view.chatmc.MCUserBean
import app.cache.TeamStarStore
import java.util.ArrayList

class MCUserAdapter : RecyclerView.Adapter<BaseViewHolder2<MCUserBean>>() {

    val users = ArrayList<MCUserBean>()

    /**
     * Receives the clicked user's id and the slot's adapter position; by default a click does
     * nothing.
     */
    var onItemClickListener: (Int, Int) -> Unit = { _, _ -> }

    var keyword = ""

    override fun getItemCount(): Int {
        // There are always four slots whatever the size of users, so users beyond index 3 are
        // never shown and missing ones become empty slots.
        return 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding =
            MCUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<MCUserBean>,
        position: Int
    ) {
        holder as UserViewHolder
        if (users.size > position) {
            val data = users[position]
            holder.binding.apply {
                avatar.isVisible = true
                emptyView.isVisible= false
                // The lookup depends on both the user id and the current keyword; a null result
                // hides the badge.
                var teamStarUrl =
                    TeamStarStore.get(data.user.userId, keyword)
                badge.run {
                    val hasBadge = if (teamStarUrl != null) {
                        val request = ImageRequest.Builder(context)
                            .data(teamStarUrl)
                            .target(this)
                            .build()
                        context.imageLoader.enqueue(request)
                        true
                    } else {
                        false
                    }
                    isVisible = hasBadge
                    // The avatar call takes false as its second argument and, as its third,
                    // whether the slot has no badge.
                    avatar.setAvatarFromCompact(data.user, false, !hasBadge)
                }
                // A full bind always hides the countdown; only the payload bind below shows it
                // again.
                timeLeftText.isVisible = false
                avatar.setOnClickListener {
                    // The position is read when the click happens, not when the slot is bound, so
                    // it reflects the current position of the holder.
                    onItemClickListener(data.user.userId, holder.absoluteAdapterPosition)
                }
            }
        } else {
            // A slot with no user hides the avatar, badge and countdown and shows only the empty
            // view.
            holder.binding.apply {
                badge.isVisible = false
                avatar.isVisible = false
                timeLeftText.isVisible = false
                emptyView.isVisible = true
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<MCUserBean>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payload contents are never inspected; any non-empty payload list only refreshes the
        // countdown.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (users.size > position) {
                holder as UserViewHolder
                val data = users[position]
                holder.binding.apply {
                    // Only zero hides the countdown. A timeLeft of 5 shows "5s", and a negative
                    // value would still be shown.
                    if (data.timeLeft != 0) {
                        timeLeftText.isVisible = true
                        timeLeftText.text =
                            "${data.timeLeft}s"
                    } else {
                        timeLeftText.isVisible = false
                    }
                }
            }
        }
    }

    class UserViewHolder(val binding: MCUserBinding) :
        BaseViewHolder2<MCUserBean>(binding.root)
}
