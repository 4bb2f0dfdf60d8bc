/*
 * Shows group rows with an avatar loaded through Coil, plus name, nickname and member-count text
 * built from string resources. The adapter is typed on the base holder, but onCreateViewHolder
 * only returns GroupViewHolder, and that is what lets onBindViewHolder cast the holder before
 * using its binding. Rows keep their identity by group id and rebind when any field differs by
 * equality.
 */
package adapter

import app.ui.adapter2.ImageLoadHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import coil.Coil
import coil.request.ImageRequest
import app.paging2.BaseDiffListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.GroupItemBinding
import com.zhy.qianyan.R
import com.zhy.qianyan.core.data.model.SimpleGroup

class GroupAdapter : BaseDiffListAdapter<SimpleGroup, BaseViewHolder2<SimpleGroup>>(DIFF_CALLBACK) {

    class GroupViewHolder(val binding: GroupItemBinding) :
        BaseViewHolder2<SimpleGroup>(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleGroup>() {
            override fun areItemsTheSame(oldItem: SimpleGroup, newItem: SimpleGroup): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SimpleGroup, newItem: SimpleGroup): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<SimpleGroup> {
        val binding = GroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2<SimpleGroup>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position) ?: return
        // This cast holds because every holder this adapter creates is a GroupViewHolder.
        holder as GroupViewHolder
        holder.binding.run {
            // The Coil loader comes from the view's context. The builder gets the avatar data and
            // is passed unbuilt to ImageLoadHelper along with the target view.
            val imageLoader = Coil.imageLoader(avatar.context)
            val request = ImageRequest.Builder(avatar.context)
            request.data(item.avatar)
            // Placeholder and error image are both the default group avatar
            ImageLoadHelper.loadImage(request, avatar, R.drawable.default_group_avatar, R.drawable.default_group_avatar, imageLoader)
            name.text = item.name
            // Both texts are formatted string resources that take the item's value as their single
            // argument.
            nickname.text = nickname.context.getString(R.string.group_nickname, item.nickname)
            memberCount.text = memberCount.context.getString(R.string.group_amount, item.memberCount)
        }
    }
}
