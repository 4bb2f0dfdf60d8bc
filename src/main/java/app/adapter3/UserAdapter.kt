/*
 * Binds a checkable list of users in which each User is wrapped with its own checked flag. The
 * owner fills items and flips flags through the position passed to listener. A payload bind
 * refreshes only the check view, while a full bind redraws the avatar, the name, optional
 * constellation and address tags, the sex background, and both click handlers. Tapping a row
 * itself opens that user's personal home.
 */
package app.adapter3

import android.annotation.SuppressLint
import app.navigation.RouteNavigator
import app.ui.binding.UserItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.view.AvatarView

class UserAdapter(val listener: (Int) -> Unit) :
    RecyclerView.Adapter<UserAdapter.UserViewHolder>() {

    inner class UserViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * New wrappers start checked unless checked is passed as false.
     */
    data class CheckWrapper<T>(val data: T, var checked: Boolean = true)

    /**
     * Owned and filled by the caller; the adapter never notifies itself, so the caller must signal
     * any change it makes.
     */
    val items = ArrayList<CheckWrapper<User>>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val wrapper = items[position]
        val user = wrapper.data
        val binding = holder.binding
        binding.avatarView.setAvatarFromUser(user)
        binding.nameView.text = user.nickname
        binding.constellationView.run {
            when {
                // A null or blank constellation hides the tag entirely rather than showing an
                // empty one.
                user.constellation.isNullOrBlank() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    text = user.constellation
                }
            }
        }
        binding.addressView.run {
            val address = user.address
            when {
                address.isNullOrBlank() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    // Keep only the part after "-", at most three characters
                    var value = address
                    // For example, "ab-cdef" gives "cdef" and then "cde". A value with a dash but
                    // nothing after it becomes empty yet still visible.
                    if ("-" in value) {
                        value = value.split("-").getOrNull(1).orEmpty()
                    }
                    // A length greater than 2 means at least 3, so substring(0, 3) always stays in
                    // range.
                    if (value.length > 2) {
                        value = value.substring(0, 3)
                    }
                    text = value
                }
            }
        }

        /**
         * Only sex 1 gets the male background; every other value, null included, falls to the
         * female one.
         */
        binding.sexView.setBackgroundResource(
            when (user.sex) {
                1 -> R.drawable.icon_bg_friend_male
                else -> R.drawable.icon_bg_friend_female
            }
        )

        binding.checkView.run {
            isSelected = wrapper.checked
            setOnClickListener {
                // The owner flips the row's checked flag by its position.
                listener(holder.bindingAdapterPosition)
            }
        }
        binding.root.setOnClickListener { RouteNavigator.openPersonalHome(user.userId, null) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    /**
     * Any non-empty payload, whatever it holds, updates only the selected state. The owner can
     * therefore notify with a payload after a toggle and skip reloading the avatar.
     */
    override fun onBindViewHolder(
        holder: UserViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = items[position]
            holder.binding.checkView.isSelected = item.checked
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
