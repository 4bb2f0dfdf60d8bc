/*
 * Lists recent contacts as groups: each bind looks the contact id up in the local group table and
 * fills the avatar and group name from the stored record.
 */
package com.zhy.qianyan.im.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.zhy.qianyan.R
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

// 分享到群适配器
class ChooseGroupAdapter : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.choose_group_item) {
    override fun convert(holder: BaseViewHolder, item: RecentContact) {
        // 根据群 id 拿到群数据
        NIMGroupInfoDBManager.queryGroupInfoByTid(item.contactId)?.let {
            GlideImageLoader.loadImage(holder.getView<RoundCornerImageView>(R.id.ivAvatar), it.avatar)
            holder.getView<TextView>(R.id.tvGroupName).text = it.groupName
        }
    }
}
