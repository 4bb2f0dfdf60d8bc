/*
 * Lets a user pick one of the club's titles. The row at currentSelectedPosition is drawn as white
 * text on a solid blue shape, and the other rows as grey text on white with a one-pixel stroke in
 * the title's colour. A tap goes through setOnItemClick, which moves the selection and then
 * forwards the click.
 */
package com.zhy.qianyan.chatroom.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zhy.qianyan.R
import com.zhy.qianyan.chatroom.bean.ClubTitleBean
import app.signing.DensityUtils

/**
 * 个人俱乐部称号设置
 */
class ClubTitleMineAdapter : BaseQuickAdapter<ClubTitleBean.Title, BaseViewHolder>(
    R.layout.item_club_title_mine
) {
    // 当前选中的position
    private var currentSelectedPosition = 0
    /**
     * Starts at -1 so that the first tap, even on the initially highlighted position 0, is not
     * ignored by setOnItemClick.
     */
    private var lastSelectedPosition = -1

    /**
     * Both the new and the old row are redrawn so that only one highlight shows; moving from 2 to
     * 5 refreshes rows 5 and 2. Calling it from outside also updates lastSelectedPosition, so a
     * later tap on that row is dropped.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = currentSelectedPosition
        currentSelectedPosition = position
        notifyItemChanged(currentSelectedPosition)
        notifyItemChanged(previousPosition)
        lastSelectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ClubTitleBean.Title) {
        val textColor = if (holder.adapterPosition == currentSelectedPosition) {
            Color.parseColor("#FFFFFF")
        } else {
            Color.parseColor("#656565")
        }
        val shape = if (holder.adapterPosition == currentSelectedPosition) {
            GradientDrawable().apply {
                cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
                setColor(Color.parseColor("#64AEFF"))
            }
        } else {
            GradientDrawable().apply {
                cornerRadius = DensityUtils.dp2px(context, 3f).toFloat()
                // setStroke takes the width in pixels, so this stroke is one pixel wide on every
                // screen density.
                setStroke(1, Color.parseColor(item.color))
                setColor(Color.parseColor("#FFFFFF"))
            }
        }
        holder.getView<TextView>(R.id.tv).apply {
            text = item.title
            setTextColor(textColor)
            background = shape
        }
    }

    /**
     * Repeated taps on the already selected row are dropped before they reach the host's item
     * click listener.
     */
    override fun setOnItemClick(v: View, position: Int) {
        if (lastSelectedPosition == position) {
            return
        }
        setSelectedPosition(position)
        super.setOnItemClick(v, position)
    }
}
