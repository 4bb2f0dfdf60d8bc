/*
 * Binds each UserBean of a group's member list into an item_group_chat_detail_member row through
 * BaseQuickAdapter, which calls convert once per row with a recycled holder. Every view that
 * convert touches is set in each branch, so nothing carries over from a previous row. The nickname
 * comes from user_name. The init block registers one child view for clicks, so the adapter's
 * item-child click callback receives those clicks.
 */
package com.zhy.qianyan.chatroom.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.image.GlideImageLoader

class GroupChatDetailMemberAdapter :
    BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_group_chat_detail_member) {

    init {
        addChildClickViewIds(2131297451)
    }

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        val ivVipTag = holder.getView<ImageView>(R.id.ivVipTag)
        val rlAvatar = holder.getView<RelativeLayout>(2131297452)
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
        val tvNickname = holder.getView<TextView>(R.id.tvNickname)
        val tvTagOwner = holder.getView<TextView>(R.id.tvTagOwner)
        //会员标识
        val vip = item.vip
        // vip 1 shows vip_icon and 2 shows svip_icon; any other value, including 0, hides the tag.
        when (vip) {
            1 -> {
                ivVipTag.visibility = View.VISIBLE
                ivVipTag.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                ivVipTag.visibility = View.VISIBLE
                ivVipTag.setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                ivVipTag.visibility = View.GONE
            }
        }

        val sex = item.sex
        // Any sex value other than 1 gets the girl border.
        if (sex == 1) {
            rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {
            rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        GlideImageLoader.loadCircleAvatar(ivAvatar, item.avtar)

        val level = item.lvl
        // Level, sex and suffix_lvl together pick the badge source that URLConstant resolves.
        val levelImageSource = URLConstant.getLevelImageSource(level, sex, item.suffix_lvl)
        GlideImageLoader.loadImage(ivLevel, levelImageSource)
        tvNickname.text = item.user_name

        val groupAdmin = item.group_admin
        // Only group_admin == 1 shows the owner tag; every other value sets it to GONE, so a
        // recycled row does not keep it.
        tvTagOwner.visibility = if (groupAdmin == 1) View.VISIBLE else View.GONE
    }

}
