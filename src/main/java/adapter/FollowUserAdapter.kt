/*
 * Lists users as cards whose name view also acts as a follow-state button. Its colour, background
 * and text come from the focusMe and myFocus flags, and a tap hands the user and its current
 * adapter position to a callback supplied through setListener. The callback sits in a nullable
 * field, so taps before setListener is called do nothing. DiffUtil counts two users as the same
 * item only when both userId and myFocus match, so a myFocus change is diffed as a different item
 * rather than as a content change.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.message.FocusOrCoverCallback
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.UserDescCardBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.User

class FollowUserAdapter : BaseDiffListAdapter<User, FollowUserAdapter.FollowUserViewHolder>(DIFF_CALLBACK) {
    class FollowUserViewHolder(val binding: UserDescCardBinding) :
        BaseViewHolder2<User>(binding.root)

    private var listener: FocusOrCoverCallback? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.userId == newItem.userId && oldItem.myFocus == newItem.myFocus
            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun setListener(listener: FocusOrCoverCallback) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUserViewHolder {
        val binding = UserDescCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowUserViewHolder(binding)
    }


    override fun onBindViewHolder(holder: FollowUserViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        holder.binding.descView.let {
            it.setUser(item)
        }
        holder.binding.nameView.let {
            val focusMe = item.focusMe
            val myFocus = item.myFocus
            // There are three styles. When both flags are 1, the view gets white text on
            // rectangle_shape_7_16 with each_cover. When only myFocus is 1, it gets the same look
            // with cover. Every other pair, including values other than 0 and 1, gets
            // shallow_white on rectangle_shape_10 with ask_for_cover.
            if (focusMe == 1 && myFocus == 1) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                it.setBackgroundResource(R.drawable.rectangle_shape_7_16)
                it.setText(R.string.each_cover)
            } else if(focusMe == 0 && myFocus == 1){
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                it.setBackgroundResource(R.drawable.rectangle_shape_7_16)
                it.setText(R.string.cover)
            } else{
                it.setTextColor(ContextCompat.getColor(it.context, R.color.shallow_white))
                it.setBackgroundResource(R.drawable.rectangle_shape_10)
                it.setText(R.string.ask_for_cover)
            }
            it.setOnClickListener {
                // The position is read when the tap happens, not captured at bind, because the row
                // may have moved since then. NO_POSITION means the holder is no longer tied to an
                // item, so the tap is dropped.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.invoke(item, currentPosition)
                }
            }
        }
    }
}
