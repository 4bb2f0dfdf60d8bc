/*
 * Binds each coin price item to one row of a recharge price list: corner badge, wallet amount,
 * bonus line, sale price, struck-through original price, and a normal or recommended theme, all
 * picked from the item's fields. The list library calls convert once per bound row, and rows are
 * reused, so each visibility check here sets the view in both branches. Prices are divided by 100
 * and shown after ¥ through formatRMB.
 */
package com.zhy.qianyan.pay.coin

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.pay.coin.bean.CoinPriceData

class RechargeCoinAdapter :
    BaseQuickAdapter<CoinPriceData.CoinPriceBean, BaseViewHolder>(R.layout.item_recharge_coin_dialog_price) {
    override fun convert(holder: BaseViewHolder, item: CoinPriceData.CoinPriceBean) {
        //转角标
        val tvMark = holder.getView<TextView>(R.id.tvMark)
        //钱包面额
        val tvPurse = holder.getView<TextView>(R.id.tvPurse)
        //赠送面额
        val tvGive = holder.getView<TextView>(R.id.tvGive)
        //售价
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        //原价
        val tvOriginalPrice = holder.getView<TextView>(R.id.tvOriginalPrice)
        //主容器
        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        //图标
        val ivCoin = holder.getView<ImageView>(R.id.ivCoin)
        val clPrice = holder.getView<ConstraintLayout>(R.id.clPrice)
        // An empty mark uses INVISIBLE, which keeps the badge's space in the layout; a non-empty
        // mark gets the promotion background for any corner_type other than 0.
        if (item.corner_mark.isEmpty()) {
            //不显示角标
            tvMark.visibility = View.INVISIBLE
        } else {
            //显示角标
            tvMark.visibility = View.VISIBLE
            tvMark.text = item.corner_mark
            if (item.corner_type == 0) {
                //普通样式
                tvMark.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_mark_bg_normal)
            } else {
                //活动样式
                tvMark.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_mark_bg_promotion)
            }
        }
        //钱包面额
        tvPurse.text = "${item.purse}"
        //赠送面额
        if (item.give_val == 0) {
            // A zero bonus hides the line but keeps its space.
            tvGive.visibility = View.INVISIBLE
        } else {
            tvGive.visibility = View.VISIBLE
            // give_type 0 labels the bonus in 浅币 and any other value in 成长值, so give_val 10 with
            // type 1 shows 送10成长值.
            if (item.give_type == 0) {
                tvGive.text = "送${item.give_val}浅币"
            } else {
                tvGive.text = "送${item.give_val}成长值"
            }
        }
        // A price of 600 gives 6.0F, which formatRMB turns into ¥6; 650 gives ¥6.5.
        tvPrice.text = "¥${(item.price / 100F).formatRMB()}"
        // An original_price of 0 removes the view with GONE, so, unlike the badge, it takes no
        // space.
        if (item.original_price == 0) {
            tvOriginalPrice.visibility = View.GONE
        } else {
            tvOriginalPrice.visibility = View.VISIBLE
            tvOriginalPrice.text = "¥${(item.original_price / 100F).formatRMB()}"
            // ORing adds strike-through while keeping the paint's other flags.
            tvOriginalPrice.paint.flags = tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // recommend 0 picks the normal theme; any other value switches the container, icon, price
        // background and both text colours.
        if (item.recommend == 0) {
            //普通玩法
            clContent.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_bg_normal)
            ivCoin.setImageResource(R.mipmap.icon_cion_nor)
            tvPurse.setTextColor(Color.parseColor("#666666"))
            tvGive.setTextColor(Color.parseColor("#E86D65"))
            clPrice.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_price_bg_normal)
        } else {
            //推荐玩法
            clContent.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_bg_recommend)
            ivCoin.setImageResource(R.mipmap.icon_cion_chose)
            tvPurse.setTextColor(Color.parseColor("#FFFFFF"))
            tvGive.setTextColor(Color.parseColor("#FFFFFF"))
            clPrice.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_price_bg_recommend)
        }
    }

    /**
     * Turns the float into text, dropping a trailing .0.
     */
    private fun Float.formatRMB(): String {
        var value = toString()
        val index = value.indexOf(".")
        // This holds only when exactly one digit follows the point: "12.0" becomes "12", while
        // "12.5" and "12.25" stay as they are.
        if (index == value.length - 2) {
            //如果.后可以保留小数，同时末尾位0，就把这个0去掉
            if (value.last() == '0') {
                value = value.substring(0, index)
            }
        }
        return value
    }
}
