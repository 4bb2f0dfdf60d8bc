/*
 * Binds sent-gift log entries to rows showing the gift's icon and name, the user's nickname and
 * the creation date. It keeps no state and handles no clicks, and LoadMoreModule supports
 * appending further pages.
 */
package com.zhy.qianyan.mine.backpack.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.mine.backpack.bean.SendGiftLogListBean
import com.zhy.qianyan.utils.image.GlideImageLoader

class SendGiftLogAdapter :
    BaseQuickAdapter<SendGiftLogListBean.GiftLog, BaseViewHolder>(R.layout.item_backpack_send_gift_log),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SendGiftLogListBean.GiftLog) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        GlideImageLoader.loadImage(ivIcon, item.gift.icon)
        // The create_time string becomes millis under TimeUtils' default pattern, then is
        // formatted as a year-month-day date.
        holder.setText(
            R.id.tvDate,
            TimeUtils.millis2String(
                TimeUtils.string2Millis(item.create_time),
                "yyyy年MM月dd日"
            )
        )
        holder.setText(R.id.tvName, item.gift.name)
        holder.setText(R.id.tvSendUser, item.user.nickname)
    }
}
