/*
 * Binds candy price options into grid cells, showing the candy amount, price and bonus for each.
 * Background, icon and text colours switch on the item's isSelected flag. The adapter never
 * changes that flag itself; the owning dialog toggles it and calls notifyItemChanged so the cell
 * is rebound.
 */
package com.zhy.qianyan.pay.candy

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.pay.candy.bean.CandyPriceData

/**
 * 创建充值糖豆的勾选价格类别的适配器类
 */
class RechargeCandyAdapter :
    BaseQuickAdapter<CandyPriceData.CandyPriceBean, BaseViewHolder>(R.layout.item_recharge_candy_dialog_price) {


    override fun convert(holder: BaseViewHolder, item: CandyPriceData.CandyPriceBean) {
        val clContent = holder.getView<ConstraintLayout>(R.id.clContent)
        val ivCandy = holder.getView<ImageView>(R.id.ivCandy)
        val tvPurse = holder.getView<TextView>(R.id.tvPurse)
        val tvGive = holder.getView<TextView>(R.id.tvGive)
        val clPrice = holder.getView<ConstraintLayout>(R.id.clPrice)
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        tvPurse.text = "${item.candy_num}"
        tvPrice.text = "${item.price}"
        tvGive.text = "送${item.give_num}糖豆"
        // A zero bonus hides the label with INVISIBLE rather than GONE, so the cell keeps the
        // label's space.
        if (item.give_num == 0) {
            tvGive.visibility = View.INVISIBLE
        } else {
            tvGive.visibility = View.VISIBLE
        }
        // Both branches set every styled view, because a recycled holder keeps whatever styling
        // the previous item left on it.
        if (item.isSelected) {
            clContent.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_bg_recommend)
            ivCandy.setImageResource(R.mipmap.img_candy_choose)
            clPrice.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_price_bg_recommend)
            tvGive.setTextColor(Color.parseColor("#FFFFFF"))
            tvPurse.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            clContent.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_bg_normal)
            ivCandy.setImageResource(R.mipmap.img_candy_nor)
            clPrice.setBackgroundResource(R.drawable.shape_recharge_coin_dialog_price_price_bg_normal)
            tvGive.setTextColor(Color.parseColor("#E86D65"))
            tvPurse.setTextColor(Color.parseColor("#666666"))
        }
    }
}
