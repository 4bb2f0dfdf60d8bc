/*
 * Binds purchasable backgrounds in a selectable load-more grid: each cell loads the item's icon,
 * shows a frame when selected and a price or status tag. The tag is decided in layers: first a
 * base label from mode, ownership and price, then an override for position 0 as the default, and
 * last an override for the item in use. Because later checks win, the in-use label beats every
 * other label.
 */
package com.zhy.qianyan.chatroom.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.GoodData
import com.zhy.qianyan.utils.ColorUtil
import com.zhy.qianyan.utils.image.GlideImageLoader
import com.zhy.qianyan.view.RoundCornerImageView

class ChooseBackgroundAdapter :
    BaseQuickAdapter<GoodData.Good, BaseViewHolder>(R.layout.choose_background_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GoodData.Good) {
        val ivBackground = holder.getView<RoundCornerImageView>(R.id.ivBackground)
        val ivFrame = holder.getView<ImageView>(R.id.ivFrame)
        val vNoBg = holder.getView<View>(R.id.vNoBg)
        val tvGoodMode = holder.getView<TextView>(R.id.tvGoodMode)
        GlideImageLoader.loadImage(ivBackground,item.icon,true)
        if (item.select){
            ivFrame.visibility = View.VISIBLE
        }else{
            ivFrame.visibility = View.GONE
        }
        // Position 0 is treated as the no-background entry and shows the empty marker.
        if (holder.adapterPosition == 0){
            vNoBg.visibility = View.VISIBLE
        }else{
            vNoBg.visibility = View.GONE
        }

        // mutate gives this cell its own copy of the tag background, so recolouring it does not
        // recolour tags in other cells that share the resource. The cast throws ClassCastException
        // if the layout's background is not a GradientDrawable.
        val bgDrawable: GradientDrawable = tvGoodMode.background.mutate() as GradientDrawable
        when {
            // mode 3 is checked first, so a VIP-only item shows the VIP label even when it is
            // owned.
            item.mode == 3 -> {//vip
                tvGoodMode.text = context.getText(R.string.vip_exclusive)
                bgDrawable.setColor(ColorUtil.parseColor("#EEC136"))
            }
            item.my==1 -> {//已拥有
                // An owned item with val 0 is labelled free, otherwise already bought; both get
                // the same grey.
                if (item.`val`==0){
                    tvGoodMode.text = context.getText(R.string.good_free)
                    bgDrawable.setColor(ContextCompat.getColor(context,R.color.text_color9))
                }else{
                    tvGoodMode.text = context.getText(R.string.have_to_buy)
                    bgDrawable.setColor(ContextCompat.getColor(context,R.color.text_color9))
                }
            }
            else -> {//未拥有
                // Unowned items show their price val formatted into the qianbi string.
                tvGoodMode.text = context.getString(R.string.qianbi,item.`val`)
                bgDrawable.setColor(ContextCompat.getColor(context,R.color.text_color3))
            }
        }
        if (holder.adapterPosition==0){
            tvGoodMode.text = "默认"
            bgDrawable.setColor(ContextCompat.getColor(context,R.color.text_color9))
        }
        // An item with now set shows the current label even at position 0, since this check runs
        // last.
        if (item.now){
            tvGoodMode.text = "当前"
            bgDrawable.setColor(ContextCompat.getColor(context,R.color.text_color9))
        }
    }
}
