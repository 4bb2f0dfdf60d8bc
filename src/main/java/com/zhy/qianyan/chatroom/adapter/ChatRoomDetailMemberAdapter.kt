/*
 * Binds chat room members in a load-more list: each row gets the nickname, a sex-coloured avatar
 * frame, a level badge image built from level, sex and suffix level, a circular avatar and a VIP
 * mark.
 */
package com.zhy.qianyan.chatroom.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.bean.ChatRoomMemberBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * 聊天室成员列表Adapter
 */
class ChatRoomDetailMemberAdapter : BaseQuickAdapter<ChatRoomMemberBean.Member, BaseViewHolder>(
    R.layout.item_chat_room_detail_member
), LoadMoreModule {

    /**
     * Every view in the row is set on each call, so a recycled row keeps nothing from the member
     * it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: ChatRoomMemberBean.Member) {
        //昵称
        holder.setText(R.id.tv_name, item.nickname)
        //背景
        holder.setBackgroundResource(
            R.id.rlSexFrame,
            if (item.sex == 1) R.drawable.shape_boy_avatar_border
            else R.drawable.shape_girl_avatar_border
        )
        //等级
        val url = URLConstant.getLevelImageSource(item.lvl, item.sex, item.suffix_lvl)
        val llGrade = holder.getView<ImageView>(R.id.llGrade)
        GlideImageLoader.loadImage(llGrade, url)
        //头像
        val ivHead = holder.getView<ImageView>(R.id.ivAvatar)
        GlideImageLoader.loadCircleAvatar(ivHead, item.avtar)
        val ivVip = holder.getView<ImageView>(R.id.ivVip)
        // vip 1 and 2 choose between the two icons; any other value hides the view.
        when (item.vip) {
            1 -> {
                ivVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                ivVip.visibility = View.VISIBLE
                ivVip.setImageResource(R.mipmap.svip_icon)
            }
            else -> ivVip.visibility = View.GONE
        }
    }
}
