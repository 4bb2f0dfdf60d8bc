package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.view.AvatarView
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.User

/**
 * The paged friend list to choose members from (group chat creation, friend picker). A tap hands
 * the row on to changeListener (view, position, bean) and itemClickListener (bean, position); they
 * flip the bean's choice and redraw the row.
 */
class GroupMemberListAdapter :
    PagingDataAdapter<ChooseBean<User>, GroupMemberListAdapter.MemberViewHolder>(DIFF_CALLBACK) {
    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: AvatarView = view.findViewById(R.id.memberAvatar)
        val nameText: TextView = view.findViewById(R.id.memberName)
        val iconView: ImageView = view.findViewById(R.id.memberChoose)
    }

    var changeListener: Function3<View, Int, ChooseBean<User>, Unit>? = null
    var itemClickListener: ((ChooseBean<User>, Int) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseBean<User>>() {
            override fun areItemsTheSame(oldItem: ChooseBean<User>, newItem: ChooseBean<User>) =
                oldItem.data.userId == newItem.data.userId

            override fun areContentsTheSame(oldItem: ChooseBean<User>, newItem: ChooseBean<User>) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_choose_member, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val bean = getItem(position) ?: return
        holder.run {
            avatarView.setAvatarFromUser(bean.data)
            nameText.text = bean.data.nickname
            // Same chosen / not chosen icons as the group member picker.
            iconView.setImageResource(if (bean.isChoose) 2131231336 else 2131231626)
            itemView.setOnClickListener {
                changeListener?.invoke(it, holder.bindingAdapterPosition, bean)
                itemClickListener?.invoke(bean, holder.bindingAdapterPosition)
            }
        }
    }
}
