/*
 * Binds club members in a load-more list, showing VIP mark, sex frame, avatar, level badge,
 * nickname, formatted activity value and an optional title tag. The title tag looks up this club's
 * titles in ClubTitleCache by the groupId given at construction. A member's tag therefore appears
 * only when the cache already holds that title for the group. Taps on the avatar container are
 * registered as child clicks for the host to handle.
 */
package com.zhy.qianyan.chatroom.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.im.helper.ClubTitleCache
import app.signing.DensityUtils
import com.zhy.qianyan.utils.StringUtil
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 * 俱乐部成员列表Adapter
 */
class ClubDetailMemberAdapter(private val groupId: String) : BaseQuickAdapter<UserBean, BaseViewHolder>(
    R.layout.item_club_detail_member
), LoadMoreModule {

    /**
     * Registers flHead for child-click callbacks; the host receives them through the adapter's
     * child click listener.
     */
    init {
        addChildClickViewIds(R.id.flHead)
    }

    override fun convert(holder: BaseViewHolder, item: UserBean) {
        val ivVip = holder.getView<ImageView>(R.id.ivVip)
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
        //背景
        val sexFrame = holder.getView<RelativeLayout>(R.id.rlSexFrame)
        sexFrame.setBackgroundResource(if (item.sex == 1) R.drawable.shape_boy_avatar_border else R.drawable.shape_girl_avatar_border)
        //头像
        val ivHead = holder.getView<ImageView>(R.id.ivAvatar)
        GlideImageLoader.loadCircleAvatar(ivHead, item.avtar)
        //等级
        val ivLvl = holder.getView<ImageView>(R.id.llGrade)
        val url = URLConstant.getLevelImageSource(item.lvl, item.sex, item.suffix_lvl)
        GlideImageLoader.loadImage(ivLvl, url)

        //昵称
        holder.getView<TextView>(R.id.tv_name).text = item.nickname
        //热度
        holder.getView<TextView>(R.id.tvHot).text = StringUtil.getNumFormat(item.activity)
        //职位
        holder.getView<TextView>(R.id.tvTag).apply {
            // 判断此人是否有称号
            if (item.title_id != 0 && item.is_title == 1) {
                // 获取群称号与label
                ClubTitleCache.getClubTitle(groupId, item.title_id)?.apply title@{
                    // A fresh rounded shape is built on every bind with the title's colour.
                    // Color.parseColor throws IllegalArgumentException if the cached colour string
                    // is not a valid colour.
                    val shape = GradientDrawable().apply {
                        // The qualified reference picks the adapter's context; inside the TextView
                        // apply block a bare context would resolve to the TextView's own context.
                        cornerRadius = DensityUtils.dp2px(this@ClubDetailMemberAdapter.context, 3f).toFloat()
                        setColor(Color.parseColor(this@title.color))
                    }
                    text = title
                    background = shape
                    visibility = View.VISIBLE
                } ?: apply {
                    visibility = View.GONE
                }
            } else {
                // Members with title_id 0 or is_title other than 1 get no tag.
                visibility = View.GONE
            }
        }

    }
}
