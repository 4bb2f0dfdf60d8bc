/*
 * Binds UserBean friends into qianyan_friend_item rows: avatar, nickname, a sex-based avatar
 * border, a level badge, the VIP tag, the city and an age/constellation label. The owner receives
 * row clicks through setOnUserClickListener. Calling showActiveTime also adds each user's last
 * active time. The flag it sets is read on every bind, so it should be set before rows are bound,
 * or the rows re-bound afterwards. The selection mark is hidden on every bind.
 */
package com.zhy.qianyan.chatroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.adapter.BaseAdapterKt
import com.zhy.qianyan.adapter.BaseViewHolder
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.CalendarUtil
import com.zhy.qianyan.utils.StringUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

class MineFriendAdapter(val context: Context): BaseAdapterKt<UserBean>(context) {
    interface OnUserClickListener {
        fun onUserClick(userBean: UserBean)
    }
    var mListener : OnUserClickListener? = null
    /**
     * Once showActiveTime sets this to true, nothing here sets it back to false.
     */
    var isShowActiveTime = false
    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val userBean = getMDatas()[position]

        val ivAvatar = holder.getView<ImageView>(2131297032)
        val tvName = holder.getView<TextView>(R.id.tvNickname)
        val rlAvatar = holder.getView<RelativeLayout>(2131297525)
        val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
        val rlItem = holder.getView<RelativeLayout>(R.id.rlItem)
        val ivVipTag = holder.getView<ImageView>(R.id.ivVipTag)
        val rlConstellationView = holder.getView<RelativeLayout>(R.id.constellationView)
        val tvConstellation = holder.getView<TextView>(R.id.tvConstellation)
        val cityView = holder.getView<RelativeLayout>(R.id.cityView)
        val tvCity = holder.getView<TextView>(R.id.tvCity)
        val ivChoose = holder.getView<ImageView>(R.id.ivChoose)
        val tvActiveTime = holder.getView<TextView>(R.id.tvActiveTime)

        GlideImageLoader.loadCircleAvatar(ivAvatar, userBean.avtar)
        // Unlike the group member list, this name comes from nickname, not user_name.
        tvName.text = userBean.nickname

        if (userBean.sex == 1) {
            rlAvatar.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {
            rlAvatar.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        val levelImageSource = URLConstant.getLevelImageSource(userBean.lvl, userBean.sex, userBean.suffix_lvl)
        GlideImageLoader.loadImage(ivLevel, levelImageSource)

        when (userBean.vip) {
            1 -> {
                ivVipTag.visibility = View.VISIBLE
                ivVipTag.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                ivVipTag.visibility = View.VISIBLE
                ivVipTag.setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                ivVipTag.visibility = View.GONE
            }
        }

        val addr = userBean.addr
        // StringUtils.isEmpty decides: an empty address hides the city chip, and any other address
        // is shown as given.
        if (StringUtils.isEmpty(addr)) {
            cityView.visibility = View.GONE
        } else {
            cityView.visibility = View.VISIBLE
            tvCity.text = addr
        }

        // Example: age 25 with constellation "Leo" shows "25 Leo", and age 25 with a null
        // constellation shows "25 ". With age 0 or below, the constellation is shown alone, and
        // the chip hides if that is empty too.
        val age = userBean.age
        val constellation = userBean.constellation
        //显示年龄、星座
        if (age > 0) {
            rlConstellationView.visibility = View.VISIBLE
            tvConstellation.text = "$age ${constellation ?: ""}"
        } else {
            if (StringUtils.isEmpty(constellation)) {
                rlConstellationView.visibility = View.GONE
            } else {
                rlConstellationView.visibility = View.VISIBLE
                tvConstellation.text = constellation
            }
        }

        // The layout has a choice mark, but this adapter never shows it.
        ivChoose.visibility = View.GONE
        rlItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mListener != null) {
                    mListener!!.onUserClick(userBean)
                }
            }
        })
        // Without showActiveTime, this view's visibility stays as the layout or a previous bind
        // left it.
        if (isShowActiveTime) {
            tvActiveTime.visibility = View.VISIBLE
            tvActiveTime.text = CalendarUtil.getUserActiveTime(userBean.act_time)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.qianyan_friend_item
    }

    fun showActiveTime() {
        isShowActiveTime = true
    }

    fun setOnUserClickListener(mListener: OnUserClickListener) {
        this.mListener = mListener
    }

}
