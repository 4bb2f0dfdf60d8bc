/*
 * Binds received-piece log entries to rows with the message, the piece's icon and name, the
 * sender's nickname and a reformatted date. A share button's visibility follows the shareVisible
 * flag, and taps on it reach the host through the adapter's child-click listener.
 */
package com.zhy.qianyan.mine.backpack.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.mine.backpack.bean.PiecesLogListBean
import com.zhy.qianyan.utils.image.GlideImageLoader

class ReceiveGiftLogAdapter :
    BaseQuickAdapter<PiecesLogListBean.PiecesLog, BaseViewHolder>(R.layout.item_backpack_receive_gift_log),
    LoadMoreModule {
    private var shareVisible = false

    init {
        // tvShare must be registered here for its taps to reach the child-click listener, and the
        // flag starts true so the share button shows by default.
        addChildClickViewIds(R.id.tvShare)
        shareVisible = true
    }

    /**
     * Only rows bound after this call read the new value, so rows already on screen keep their old
     * state until they are rebound.
     */
    fun showShare(show: Boolean) {
        this.shareVisible = show
    }

    override fun convert(holder: BaseViewHolder, item: PiecesLogListBean.PiecesLog) {
        holder.setText(R.id.tvDesc, item.content)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        GlideImageLoader.loadImage(ivIcon, item.piece.icon)
        // create_time is parsed with TimeUtils' default pattern and shown as a year-month-day
        // date.
        holder.setText(
            R.id.tvDate,
            TimeUtils.millis2String(
                TimeUtils.string2Millis(item.create_time),
                "yyyy年MM月dd日"
            )
        )
        holder.setText(R.id.tvName, item.piece.name)
        holder.setText(R.id.tvSendUser, item.user.nickname)
        holder.getView<TextView>(R.id.tvShare).visibility =
            if (shareVisible) View.VISIBLE else View.GONE
    }
}
