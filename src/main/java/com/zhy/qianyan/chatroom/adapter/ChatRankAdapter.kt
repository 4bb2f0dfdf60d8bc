/*
 * Binds one row of a room's sweetness contribution ranking: avatar, name, sex frame, level badge,
 * VIP mark, a choose tick and the formatted contribution. Rows come from the base adapter's data
 * list, and a tap anywhere on the row is passed with its position to the inherited listener. The
 * tick only mirrors each bean's isSelect flag, so the click handler must change that flag and
 * refresh the row before the tick changes.
 */
package com.zhy.qianyan.chatroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.chatroom.bean.ChatRanksData
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.image.GlideImageLoader

//房间榜
class ChatRankAdapter(val context: Context) : BaseAdapterKt<ChatRanksData.RanksBean>(context) {
    override fun getItemLayoutId(): Int {
        return R.layout.chat_member_rank_item
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val rankBean: ChatRanksData.RanksBean = getMDatas()[position] as ChatRanksData.RanksBean
        val clItem = holder.getView<ConstraintLayout>(R.id.clItem)
        val ivVip: ImageView = holder.getView(R.id.ivVip)
        val sexFrame: View = holder.getView(R.id.sexFrame)
        val ivHead: ImageView = holder.getView(R.id.ivHead)
        val llGrade: ImageView = holder.getView(R.id.llGrade)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvSweet: TextView = holder.getView(R.id.tvSweet)
        val ivChoose: ImageView = holder.getView(R.id.ivChoose)

        clItem.setOnClickListener {
            listener?.onClick(it,position)
        }
        if (rankBean.isSelect) {
            ivChoose.setImageResource(R.mipmap.choose_button)
        } else {
            ivChoose.setImageResource(R.mipmap.icon_no_choose)
        }
        // getRank shortens the raw value with the ten-thousand unit; see the worked numbers there.
        tvSweet.text = "贡献甜蜜度：".plus(getRank(rankBean.rankValue))
        val userbean = rankBean.userinfo
        if (userbean != null) {
            GlideImageLoader.loadCircleAvatar(ivHead, userbean.avtar)
            tvName.text = userbean.nickname

            // Sex value 1 picks the boy frame; every other value, including 0, gets the girl
            // frame.
            when (userbean.sex) {
                1 -> sexFrame.setBackgroundResource(R.drawable.shape_boy_avatar_border)
                else -> sexFrame.setBackgroundResource(R.drawable.shape_girl_avatar_border)
            }
            val url = URLConstant.getLevelImageSource(
                userbean.lvl,
                userbean.sex,
                userbean.suffix_lvl
            )
            GlideImageLoader.loadImage(llGrade, url)
            // vip 1 shows the VIP icon and 2 the SVIP icon; any other value hides the view so a
            // recycled row does not keep an old badge.
            when (userbean.vip) {
                1 -> {
                    ivVip.visibility = View.VISIBLE
                    ivVip.setImageResource(R.mipmap.vip_icon)
                }
                2 -> {
                    ivVip.visibility = View.VISIBLE
                    ivVip.setImageResource(R.mipmap.svip_icon)
                }
                else -> ivVip.visibility = View.GONE
            }
        }
    }
    /**
     * Keeps fewer decimals as the value grows: 9999 stays 9999, 12345 becomes 1.23万, 123456
     * becomes 12.3万, 1234567 becomes 123万 by integer division, and 10000000 or more is capped as
     * 999+万.
     */
    private fun getRank(rankValue: Int): String {
        return when{
            (rankValue < 10000) -> {
                rankValue.toString()
            }
            (rankValue < 100000) -> {
                // String.format uses the device's default locale, so the decimal separator can
                // differ between devices.
                String.format("%.2f", (rankValue / 10000f)) + "万"
            }
            (rankValue < 1000000) -> {
                String.format("%.1f", (rankValue / 10000f)) + "万"
            }
            (rankValue < 10000000) -> {
                "${(rankValue/10000)}万"
            }
            else -> {
                "999+万"
            }
        }
    }
}
