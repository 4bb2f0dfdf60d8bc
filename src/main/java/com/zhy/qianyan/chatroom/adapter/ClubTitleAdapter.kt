/*
 * Lists a club's title tiers, each row showing its min-max range and a rounded tag in the tier's
 * colour; the delete button shows only when the adapter is built with isOwner true.
 */
package com.zhy.qianyan.chatroom.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.bean.ClubTitleBean
import app.signing.DensityUtils

/**
 * 俱乐部称号设置
 */
class ClubTitleAdapter(private val isOwner: Boolean) : BaseQuickAdapter<ClubTitleBean.Title, BaseViewHolder>(
    R.layout.item_club_title
) {

    override fun convert(holder: BaseViewHolder, item: ClubTitleBean.Title) {
        //仅群主展示删除按钮
        holder.setGone(R.id.tv_delete, !isOwner)
        // For example, min 1 and max 10 are shown as 1-10.
        holder.setText(R.id.tvTitle, "${item.min}-${item.max}")
        val shape = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
            // parseColor throws IllegalArgumentException if the colour string is malformed.
            setColor(Color.parseColor(item.color))
        }
        holder.getView<TextView>(R.id.tvTag).apply {
            text = item.title
            background = shape
        }
    }
}
