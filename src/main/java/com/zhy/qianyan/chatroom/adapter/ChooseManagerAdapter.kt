/*
 * Binds users in a list for choosing a manager: each row shows avatar, name, sex frame, level
 * badge, VIP mark, activity value and a choose icon. The caller supplies the current manager id
 * through setManagerId and a listener through setOnUserClickListener. Row taps reach that listener
 * except for admins who are not president. The current manager's row always shows the
 * cannot-choose icon whatever its isSelected flag says; for everyone else the icon mirrors
 * isSelected, which the listener side must update and refresh.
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
import com.zhy.qianyan.utils.image.GlideImageLoader

class ChooseManagerAdapter(val context: Context) : BaseAdapterKt<UserBean>(context) {
    /**
     * 当前设置管理员id,不可操作
     */
    private var managerId: Int = 0

    /**
     * Takes effect on the next bind and refreshes no rows itself. Until it is called, managerId
     * stays 0, so only a user whose id is 0 gets the cannot-choose icon.
     */
    fun setManagerId(id: Int) {
        managerId = id
    }

    /**
     * Set either directly or through setOnUserClickListener; while it is null, taps do nothing.
     */
    var mListener: OnUserClickListener? = null
    interface OnUserClickListener {
        fun onUserClick(userBean: UserBean)
    }

    override fun getItemLayoutId(): Int {
        return R.layout.qianyan_friend_item
    }

    override fun onBindView(holder: BaseViewHolder, position: Int) {
        val user: UserBean = getMDatas()[position] as UserBean
        val headView: ImageView = holder.getView(R.id.ivHead)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val sexFrame: RelativeLayout = holder.getView(R.id.sexFrame)
        val llGrade: ImageView = holder.getView(R.id.llGrade)
        val rlItem: RelativeLayout = holder.getView(R.id.rlItem)
        val ivVip: ImageView = holder.getView(R.id.ivVip)

        val rlInfo: RelativeLayout = holder.getView(R.id.rlInfo)
        val ivState: ImageView = holder.getView(R.id.ivChoose)
        val rlActiveDegree: RelativeLayout = holder.getView(R.id.rlActive)
        val tvActiveDegree: TextView = holder.getView(R.id.tvActive)
        val headUrl = user.avtar
        val niceName = user.nickname
        val sex: Int = user.sex
        val level: Int = user.lvl
        val suffix_lvl = user.suffix_lvl
        // This list hides the info block and shows the activity block in its place.
        rlInfo.visibility = View.GONE
        rlActiveDegree.visibility = View.VISIBLE
        GlideImageLoader.loadCircleAvatar(headView, headUrl)
        tvName.text = niceName
        if (sex == 1) {
            sexFrame.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {
            sexFrame.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        val url = URLConstant.getLevelImageSource(level, sex, suffix_lvl)
        GlideImageLoader.loadImage(llGrade, url)
        when (user.vip) {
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
        rlItem.setOnClickListener {
            // 非会长的管理员不可选择
            if (user.group_admin == 1 && user.ifPresident == 0) {
            } else {
                // Every other user, including the current manager, is passed to the listener.
                mListener?.onUserClick(user)
            }
        }

        tvActiveDegree.text = user.activity.toString()

        // The manager check comes before isSelected, so the disabled icon wins for that row.
        if (managerId == user.user_id) {
            ivState.setImageResource(R.mipmap.cannot_choose_icon)
        } else {
            if (user.isSelected) {
                ivState.setImageResource(R.mipmap.choose_button)
            } else {
                ivState.setImageResource(R.mipmap.un_choose_button)
            }
        }

    }

    fun setOnUserClickListener(mListener: OnUserClickListener) {
        this.mListener = mListener
    }

}
