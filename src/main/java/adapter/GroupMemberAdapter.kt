/*
 * Binds group members into avatar rows. Each row shows the nickname when it is non-empty and the
 * username otherwise, and shows a group-owner marker only when isManager equals 1. Items are read
 * straight from items by position, and no diff callback is passed to the base class.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.AvatarRowBinding2
import com.zhy.qianyan.core.data.model.GroupMember

class GroupMemberAdapter : BaseListAdapter<GroupMember, BaseViewHolder2<GroupMember>>(null) {
    class GroupMemberViewHolder(val binding: AvatarRowBinding2) :
        BaseViewHolder2<GroupMember>(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<GroupMember> {
        val binding = AvatarRowBinding2.inflate(LayoutInflater.from(parent.context), parent)
        return GroupMemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<GroupMember>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder as GroupMemberViewHolder
        holder.binding.run {
            avatar.setAvatar(item)
            description.text =
                if (item.nickname.isNotEmpty()) item.nickname
                else item.username
            // isVisible switches between VISIBLE and GONE, so non-manager rows take no space for
            // the marker.
            groupOwner.isVisible = item.isManager == 1
        }
    }
}
