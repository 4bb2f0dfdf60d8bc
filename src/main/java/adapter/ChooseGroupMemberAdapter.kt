/*
 * Shows group members as selectable avatar cards. Each row wraps a member in a ChooseBean, draws
 * its avatar and nickname, and shows an icon that depends on the wrapper's isChoose flag. The flag
 * is only read here, so a row's icon changes only when that row is rebound after the flag is set
 * elsewhere.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseListAdapter
import app.paging2.BaseViewHolder2
import app.ui.binding.AvatarCardBinding
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.GroupMember

class ChooseGroupMemberAdapter : BaseListAdapter<ChooseBean<GroupMember>, BaseViewHolder2<ChooseBean<GroupMember>>>(null) {
    class GroupMemberHolder(val binding: AvatarCardBinding) : BaseViewHolder2<ChooseBean<GroupMember>>(binding.root)
    override fun onBindViewHolder(holder: BaseViewHolder2<ChooseBean<GroupMember>>, position: Int) {
        super.onBindViewHolder(holder, position)
        val chooseBean = items[position]
        /**
         * The cast relies on every holder coming from onCreateViewHolder below, which always
         * builds a GroupMemberHolder.
         */
        val binding = (holder as GroupMemberHolder).binding
        binding.avatarView.setAvatar(chooseBean.data)
        binding.nameText.text = chooseBean.data.nickname
        /**
         * The icon switches between two drawable resource ids according to isChoose.
         */
        val src = if (chooseBean.isChoose) 2131231336 else 2131231626
        binding.iconView.setImageResource(src)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<ChooseBean<GroupMember>> {
        // 在方法里动态加载布局文件
        val view = AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupMemberHolder(view)
    }
}
