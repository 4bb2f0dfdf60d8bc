/*
 * Binds each red-packet receiver record to one row: a circular avatar from avtar, the nickname,
 * the receive time cut to hours and minutes, and the amount with a 元 suffix. A best-luck badge
 * pair appears only when the record's nice equals 1 and the adapter-wide flag allows it.
 */
package com.zhy.qianyan.im.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.AlipayRedPacketReceiverBean
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.utils.toRMB

class CashRedPacketDetailAdapter :
    BaseQuickAdapter<AlipayRedPacketReceiverBean, BaseViewHolder>(R.layout.item_cash_red_packet_detail) {

    /**
     * This adapter-wide switch is read on every bind and starts true, so badges show until
     * showNice(false) is called.
     */
    private var mShowNice = true

    /**
     * Only stores the flag, so rows already on screen keep their badge state until they are bound
     * again.
     */
    fun showNice(show: Boolean) {
        mShowNice = show
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AlipayRedPacketReceiverBean) {
        run {
            val tvBest = holder.getView<TextView>(R.id.tvBest)
            val ivBest = holder.getView<ImageView>(R.id.ivBest)
            val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
            val nickname = holder.getView<TextView>(R.id.tvNickName)
            val createTime = holder.getView<TextView>(R.id.tvTime)
            val getAmount = holder.getView<TextView>(R.id.tvAmount)

            // Both badge views are written in each branch because row views are recycled and would
            // otherwise keep another record's state.
            if (item.nice == 1 && mShowNice) {
                tvBest.visibility = View.VISIBLE
                ivBest.visibility = View.VISIBLE
            } else {
                tvBest.visibility = View.GONE
                ivBest.visibility = View.GONE
            }

            GlideImageLoader.loadCircleAvatar(ivAvatar, item.avtar)
            nickname.text = item.nickname
            // create_time is parsed with TimeUtils' default pattern and printed again as HH:mm, so
            // a stamp ending in 14:05:30 shows as 14:05.
            createTime.text =
                TimeUtils.millis2String(TimeUtils.string2Millis(item.create_time), "HH:mm")
            getAmount.text = "${item.get_amount.toRMB()}元"
        }
    }
}
