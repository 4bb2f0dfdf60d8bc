/*
 * Renders one VIP price option per list row from a VIPPriceData.Price. It fills the duration, gift
 * amounts and price, and shows an optional corner badge and an optional struck-through original
 * price. The recommend flag switches the row between a normal and a chosen style. Each condition
 * sets visibility or style in both branches, so a recycled row does not keep an earlier item's
 * look.
 */
package com.zhy.qianyan.pay.vip

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.pay.vip.bean.VIPPriceData

class RechargeVipAdapter : BaseQuickAdapter<VIPPriceData.Price, BaseViewHolder>(R.layout.item_recharge_vip_dialog_price) {
    override fun convert(holder: BaseViewHolder, item: VIPPriceData.Price) {

        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        val tvDay = holder.getView<TextView>(R.id.tvName)
        val tvPrice = holder.getView<TextView>(R.id.tvNewPrice)
        val tvOriginal = holder.getView<TextView>(R.id.tvOriginalPrice)
        val clGiveaway = holder.getView<ConstraintLayout>(R.id.clGiveaway)
        val tvGrowUp = holder.getView<TextView>(R.id.tvGrowUp)
        val tvCoin = holder.getView<TextView>(R.id.tvCoin)
        val tvMark = holder.getView<TextView>(R.id.tvMark)

        //角标
        if (item.corner_mark.isEmpty()){
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
            // keep the same layout.
            tvMark.visibility = View.INVISIBLE
        }else{
            tvMark.visibility = View.VISIBLE
            tvMark.text = item.corner_mark
            // Only a badge reading exactly "SVIP" or "首充" gets the SVIP background; any other
            // non-empty text gets the default mark shape.
            tvMark.setBackgroundResource(if ((item.corner_mark == "SVIP") || (item.corner_mark == "首充")) R.drawable.shape_recharge_vip_dialog_price_mark_svip else R.drawable.shape_recharge_vip_dialog_price_mark)
        }

        //会员天数
        tvDay.text = item.content

        tvGrowUp.text = "送${item.giveGrowup}成长值"
        tvCoin.text = "送${item.givePurse}浅币"

        // The price is shown in its plain toString form with no currency sign, unlike the original
        // price below.
        tvPrice.text = item.price.toString()

        //原价
        if (item.originalPrice == 0){
            // An originalPrice of 0 means there is none to show; GONE removes the view so it takes
            // no space.
            tvOriginal.visibility = View.GONE
        }else{
            tvOriginal.visibility = View.VISIBLE
            tvOriginal.text = "¥${item.originalPrice}"
            // The strike-through flag is ORed into the existing paint flags so the others are
            // kept; for example, originalPrice 30 shows as a struck-out ¥30.
            tvOriginal.paint.flags = tvOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        //是否推荐
        if (item.recommend == 0){
            // A recommend of 0 gives the normal look; any other value, not only 1, takes the
            // chosen background, bold duration text and darker gift colours.
            clContent.setBackgroundResource(R.mipmap.bg_dialog_recharge_vip_price_normal)
            tvDay.setTypeface(null, Typeface.NORMAL)
            clGiveaway.setBackgroundResource(R.drawable.shape_recharge_vip_dialog_price_normal)
            tvCoin.setTextColor(Color.parseColor("#F2B950"))
            tvGrowUp.setTextColor(Color.parseColor("#9BD073"))
        }else{
            clContent.setBackgroundResource(R.mipmap.bg_dialog_recharge_vip_price_choose)
            tvDay.setTypeface(null, Typeface.BOLD)
            clGiveaway.setBackgroundResource(R.drawable.shape_recharge_vip_dialog_price_choose)
            tvCoin.setTextColor(Color.parseColor("#E59401"))
            tvGrowUp.setTextColor(Color.parseColor("#61B620"))
        }



    }
}
