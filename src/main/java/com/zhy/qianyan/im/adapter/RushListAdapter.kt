/*
 * Binds each ClubGift to a club_rush_gift_item cell: icon, candy value, sweetness bonus and a rush
 * button whose clicks go to the base adapter's listener with the cell's position.
 */
package com.zhy.qianyan.im.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.im.bean.ClubGift
import com.zhy.qianyan.utils.ScreenUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

class RushListAdapter(val context: Context) : BaseAdapterKt<ClubGift>(
    context
) {
    override fun getItemLayoutId(): Int {
        return R.layout.club_rush_gift_item
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val gift = getMDatas()[position]
        val button: ImageView = holder.getView(R.id.btnRush)
        val tvSweet: TextView = holder.getView(R.id.tvSweet)
        val ivIcon: ImageView = holder.getView(R.id.ivIcon)
        val tvSweetness: TextView = holder.getView(R.id.tvSweetness)
        val clItem: ConstraintLayout = holder.getView(R.id.clItem)
        // The position is captured at bind time; with no listener set the click does nothing.
        button.setOnClickListener {
            if (listener != null) {
                listener?.onClick(it, position)
            }
        }
        // Each cell is a quarter of the screen width so four fit in a row, e.g. a 1080 px screen
        // gives 270 px.
        ScreenUtils.setViewWidth(clItem, (ScreenUtils.getScreenWidth(context) / 4F).toInt())
        tvSweet.text = "${gift.`val`}糖豆"
        GlideImageLoader.loadImage(ivIcon, gift.icon)
        tvSweetness.text = "+${gift.sweetness}"
    }
}
