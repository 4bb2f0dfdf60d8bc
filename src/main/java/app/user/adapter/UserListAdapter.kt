/*
 * Shows a paged list of users, one row per user with an avatar and the nickname. PagingDataAdapter
 * feeds items through the diff callback, onCreateViewHolder inflates each row and binds its views
 * by hand, and onBindViewHolder fills the row and attaches click handlers. The optional
 * imageLoader callback is looked up only when a click happens.
 */
package app.user.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.blacklist.BlackListUserHandler
import app.navigation.RouteNavigator
import app.ui.binding.AvatarInfoBinding
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.view.AvatarView
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class UserListAdapter : PagingDataAdapter<User, UserListAdapter.UserViewHolder>(diffCallback) {

    /**
     * Optional; while it is null, clicks on the name do nothing. Because it is read at click time,
     * setting it later still affects rows that are already bound.
     */
    var imageLoader: BlackListUserHandler? = null

    companion object {
        /**
         * Rows are matched by userId and rebound when the User objects differ by equals, so a
         * change to one user's fields redraws that row without treating it as a new item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Holds the view binding so that onBindViewHolder reaches the three views without looking them
     * up again.
     */
    class UserViewHolder(val binding: AvatarInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        /**
         * Inflated without attaching to the parent, because RecyclerView adds the view itself.
         */
        val view = LayoutInflater.from(parent.context).inflate(2131493307, parent, false)
        // Id of the child view being looked up, reported when it is missing
        var missingId = 2131296478
        /**
         * The required children are looked up one after another. missingId is moved forward before
         * each lookup, so the exception names the first child that was not found.
         */
        val avatar = ViewBindings.findChildViewById(view, 2131296478) as AvatarView?
        if (avatar != null) {
            missingId = 2131296721
            val name = ViewBindings.findChildViewById(view, 2131296721) as TextView?
            if (name != null) {
                missingId = 2131297431
                val subtitle = ViewBindings.findChildViewById(view, 2131297431) as TextView?
                if (subtitle != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException if the
                    // inflated layout has a different root type.
                    val binding = AvatarInfoBinding(view as ConstraintLayout, avatar, name, subtitle)
                    return UserViewHolder(binding)
                }
            }
        }
        /**
         * Reached only when a lookup returned null; getResourceName turns the recorded id into its
         * resource name for the message.
         */
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. In that case nothing is
        // bound, so the views keep whatever they held before.
        getItem(position)?.let { user ->
            holder.binding.apply {
                subtitle.text = user.nickname
                avatar.setAvatarFromUser(user)
                // Listeners are rebuilt on every bind so they capture this row's current position
                // and user.
                // The name's button removes the user (imageLoader gets the position and the user);
                // the row opens the user's personal home.
                name.setOnClickListener { imageLoader?.invoke(position, user) }
                holder.itemView.setOnClickListener { RouteNavigator.openPersonalHome(user.userId, null) }
            }
        }
    }
}
