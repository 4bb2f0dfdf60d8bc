/*
 * Shows a fixed list of users as profile cards with a nickname, avatar and avatar frame, and
 * passes taps to listener with the position and user.
 */
package app.club.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.club.ClubUserInfoAction
import app.ui.binding.ProfileCardBinding2
import app.signing.resolveImageUrl
import coil.load
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User

/**
 * The row count follows users, which is held as given for the adapter's lifetime.
 */
class UserListAdapter(private val users:List<User>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The card's root is binding.rootView, and frameView and nameView map to imageView and
     * titleView.
     */
    class UserViewHolder(binding: ProfileCardBinding2): RecyclerView.ViewHolder(binding.rootView){
        val avatarView = binding.avatarView
        val frameView = binding.imageView
        val nameView = binding.titleView
    }

    /**
     * While null, card taps do nothing.
     */
    var listener: ClubUserInfoAction? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as UserViewHolder
        val user = users[position]
        item.nameView.text = user.nickname
        // Avatar paths go through resolveImageUrl before loading. Pending and failed
        // loads show the default image.
        item.avatarView.load(resolveImageUrl(user.avatar)) {
            placeholder(R.drawable.load_default)
            error(R.drawable.load_default)
        }
        // The frame image is loaded from avatarFrame; a user without one gets an empty frame view.
        item.frameView.load(user.avatarFrame)
        item.itemView.setOnClickListener{
            // The position passed is the one captured at bind time.
            listener?.invoke(position, user)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ProfileCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun getItemCount(): Int = users.size
}
