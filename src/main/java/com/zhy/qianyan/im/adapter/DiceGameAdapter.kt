/*
 * Binds dice game entries, with each row showing the entry's rule text and the die face image for
 * its dice_id.
 */
package com.zhy.qianyan.im.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.im.bean.DiceBean

/**
 * 小游戏适配器
 */
class DiceGameAdapter(val context: Context) : BaseAdapterKt<DiceBean>(context) {

    // 骰子点数 1~6 对应的图片资源
    private val diceList = arrayOf(
        R.mipmap.dice_icon_1,
        R.mipmap.dice_icon_2,
        R.mipmap.dice_icon_3,
        R.mipmap.dice_icon_4,
        R.mipmap.dice_icon_5,
        R.mipmap.dice_icon_6
    )

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val item = getMDatas()[position]
        val ivDice = holder.getView<ImageView>(R.id.ivDice)
        val tvRule = holder.getView<TextView>(R.id.tvRule)
        tvRule.text = item.rule
        // dice_id d maps to diceList[d − 1], so 4 shows dice_icon_4. Values outside 1..6 skip
        // setImageResource, and the view keeps whatever image it already had.
        if (item.dice_id in 1..6) {
            ivDice.setImageResource(diceList[item.dice_id - 1])
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.dice_game_item
    }
}
