/*
 * Lists users, each with an avatar and nickname, and calls clickListener with the tapped user. The
 * list passed to the constructor is kept and read directly for the count and for binding.
 */
package app.diary.adapter

import com.zhy.qianyan.view.AvatarView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding
import com.zhy.qianyan.core.data.model.User

class UserAvatarAdapter(
    context: Context,
    private val users: ArrayList<User>
) : RecyclerView.Adapter<UserAvatarAdapter.UserAvatarViewHolder>() {

    inner class UserAvatarViewHolder(val binding: AvatarItemBinding): RecyclerView.ViewHolder(binding.root)

    var clickListener: ((User) -> Unit)? = null

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAvatarViewHolder {
        return UserAvatarViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: UserAvatarViewHolder, position: Int) {
        val user = users[position]
        val binding = holder.binding
        // The avatar border is shown only when lightStatus equals 3.
        AvatarView.setAvatarFromUser(binding.avatarView, user, isBorderVisible = user.lightStatus == 3)
        binding.nameView.text = user.nickname
        // clickListener is looked up at tap time, so it can be set after binding; while it is
        // null, taps do nothing.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(user)
        }
    }
}
