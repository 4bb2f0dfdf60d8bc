/*
 * Binds one row per gift-log entry: the giver's VIP badge, an avatar border chosen by sex, the
 * avatar, a level image, a line naming the giver and the gift, and the creation time. The adapter
 * starts with no data and mixes in LoadMoreModule, so the owner supplies and pages the rows. The
 * user area is registered as a child-click view, so taps on it reach the adapter's child-click
 * listener rather than this class.
 */
package com.zhy.qianyan.diary.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.diary.bean.DiaryGiftLogBean
import com.zhy.qianyan.utils.image.GlideImageLoader

class GiftLogDetailAdapter :
    BaseQuickAdapter<DiaryGiftLogBean.GiftLog, BaseViewHolder>(R.layout.item_gift_log_detail, null),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.rl_user)
    }

    override fun convert(holder: BaseViewHolder, item: DiaryGiftLogBean.GiftLog) {
        val userLvl = holder.getView<ImageView>(R.id.ivUserLev)
        val rlUserAvatar = holder.getView<RelativeLayout>(R.id.rl_user_avatar)

        val avatar = holder.getView<ImageView>(R.id.ivUserAvatar)
        val identity = holder.getView<ImageView>(R.id.ivUserIdentity)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val tvDate = holder.getView<TextView>(R.id.tvDate)

        // A vip of 1 shows the VIP icon and 2 shows the SVIP icon; any other value hides the
        // badge, which also clears it on recycled rows.
        when (item.user.vip) {
            1 -> {
                userLvl.visibility = View.VISIBLE
                userLvl.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                userLvl.visibility = View.VISIBLE
                userLvl.setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                userLvl.visibility = View.GONE
            }
        }
        // A sex of 1 gets the boy border; every other value gets the girl border.
        rlUserAvatar.setBackgroundResource(if (item.user.sex == 1) R.drawable.shape_boy_avatar_border else R.drawable.shape_girl_avatar_border)
        val level =
            URLConstant.getLevelImageSource(item.user.lvl, item.user.sex, item.user.suffix_lvl)

        GlideImageLoader.loadCircleAvatar(avatar, item.user.avtar)
        GlideImageLoader.loadImage(identity, level)
        tvContent.text = "${item.user.nickname}送了1个${item.gift.name}"
        tvDate.text = "${item.create_time}"
    }
}
