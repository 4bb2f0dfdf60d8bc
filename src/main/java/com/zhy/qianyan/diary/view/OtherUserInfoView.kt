/*
 * Builds and fills a header view showing another user's profile: an avatar with a border coloured
 * by sex, a VIP badge, a level image, the nickname, age, constellation, address, two counters and
 * a follow button. getView must run first, because it inflates the layout and binds every lateinit
 * field. initView then writes a UserBean into those views and wires the avatar and follow clicks.
 * updateOtherUserInfoFollowView restyles only the follow button. One shared instance is kept in a
 * nested holder object, so each getView call rebinds the fields to the newest inflated layout.
 */
package com.zhy.qianyan.diary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.constant.URLConstant
import com.zhy.qianyan.utils.ActionUtil
import com.zhy.qianyan.utils.image.GlideImageLoader

@SuppressLint("SetTextI18n")
class OtherUserInfoView {

    /**
     * Root of the layout inflated by getView; its context is used to open the personal page when
     * the avatar is tapped.
     */
    private lateinit var mRootView: View

    private lateinit var mIvVip: ImageView
    private lateinit var mRlAvatarBorder: RelativeLayout
    private lateinit var mIvAvatar: ImageView
    private lateinit var mIvLevel: ImageView

    private lateinit var mTvNickname: TextView
    private lateinit var mLlAge: LinearLayout
    private lateinit var mTvAge: TextView
    private lateinit var mTvConstellation: TextView
    private lateinit var mLlAddr: LinearLayout
    private lateinit var mTvAddr: TextView

    private lateinit var mTvFriend: TextView
    private lateinit var mTvHot: TextView
    private lateinit var mTvFollow: TextView

    fun getView(context: Context): View {
        // Inflated with a null parent, so the root's layout params are not applied until the
        // caller adds the view to a parent.
        mRootView = LayoutInflater.from(context).inflate(R.layout.header_diary_detail_other_user_info, null)
        mIvVip = mRootView.findViewById(R.id.ivVip)
        mRlAvatarBorder = mRootView.findViewById(R.id.rlAvatarBorder)
        mIvAvatar = mRootView.findViewById(R.id.ivAvatar)
        mIvLevel = mRootView.findViewById(R.id.ivLevel)
        mTvNickname = mRootView.findViewById(R.id.tvNickname)
        mLlAge = mRootView.findViewById(R.id.llAge)
        mTvAge = mRootView.findViewById(R.id.tvAge)
        mTvConstellation = mRootView.findViewById(R.id.tvConstellation)
        mLlAddr = mRootView.findViewById(R.id.llAddr)
        mTvAddr = mRootView.findViewById(R.id.tvAddr)
        mTvFriend = mRootView.findViewById(R.id.tvFriend)
        mTvHot = mRootView.findViewById(R.id.tvHot)
        mTvFollow = mRootView.findViewById(R.id.tvFollow)
        return mRootView
    }

    /**
     * Returns at once for a null bean, leaving any earlier content and listeners in place. body
     * runs on each tap of the follow button.
     */
    fun initView(userBean: UserBean?, body: () -> Unit) {
        if (userBean == null) {
            return
        }
        mRlAvatarBorder.setOnClickListener {
            // Read at click time; only the value 1 counts as having joined.
            val joinClub = userBean.join_club == 1
            ActionUtil.startRnPersonalPage(mRootView.context, userBean.user_id, joinClub)
        }
        mTvFollow.setOnClickListener {
            body()
        }

        // A vip value of 1 shows the VIP icon and 2 shows the SVIP icon; any other value hides the
        // badge.
        when (userBean.vip) {
            1 -> {
                mIvVip.visibility = View.VISIBLE
                mIvVip.setImageResource(R.mipmap.vip_icon)
            }
            2 -> {
                mIvVip.visibility = View.VISIBLE
                mIvVip.setImageResource(R.mipmap.svip_icon)
            }
            else -> {
                mIvVip.visibility = View.GONE
            }
        }
        // Only sex 1 gets the boy border; every other value gets the girl border.
        mRlAvatarBorder.setBackgroundResource(if (userBean.sex == 1) {
            R.drawable.shape_boy_avatar_border
        } else {
            R.drawable.shape_girl_avatar_border
        })
        val level = URLConstant.getLevelImageSource(userBean.lvl, userBean.sex, userBean.suffix_lvl)
        GlideImageLoader.loadCircleAvatar(mIvAvatar, userBean.avtar)
        GlideImageLoader.loadImage(mIvLevel, level)

        // Counts code points, so a surrogate pair such as an emoji is never split. A 7-code-point
        // name shows its first 5 plus "...", while a 5-code-point name shows whole.
        mTvNickname.text = if (userBean.nickname.codePointCount(0, userBean.nickname.length) < 6) {
            userBean.nickname
        } else {
            "${userBean.nickname.substring(0, userBean.nickname.offsetByCodePoints(0, 5))}..."
        }

        // An age of 0 hides the age block, although its text is still set below.
        mLlAge.visibility = if (userBean.age != 0) View.VISIBLE else View.GONE
        mTvAge.text = userBean.age.toString()
        mTvConstellation.text = userBean.constellation
        mLlAddr.visibility = if (userBean.addr.isNotEmpty()) View.VISIBLE else View.GONE
        // Unlike the nickname, this counts UTF-16 chars. A 6-char address shows its first 4 plus
        // "...", while a 4-char address shows whole.
        mTvAddr.text = if (userBean.addr.length < 5) {
            userBean.addr
        } else {
            "${userBean.addr.substring(0, 4)}..."
        }


        mTvFriend.text = "浅友 ${userBean.focus_num}"
        mTvHot.text = "人气值 ${userBean.like_num}"

        // Hidden when the shown profile belongs to the signed-in user.
        mTvFollow.visibility = if (userBean.user_id != UserInfo.getUserInfo().userId) View.VISIBLE else View.GONE

        updateOtherUserInfoFollowView(userBean.userRelation)
    }


    /**
     * Relations 0 and 2 share the not-followed style, 1 shows followed and 3 shows mutual follow.
     * Any other value leaves the button as it was. fun getView must have run first.
     */
    fun updateOtherUserInfoFollowView(userRelation: Int) {
        when (userRelation) {
            0 -> {
                mTvFollow.text = "+ 关注"
                mTvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_not_follow)
            }
            1 -> {
                mTvFollow.text = "已关注"
                mTvFollow.setTextColor(Color.parseColor("#b89aff"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_follow)
            }
            2 -> {
                mTvFollow.text = "+ 关注"
                mTvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_not_follow)
            }
            3 -> {
                mTvFollow.text = "互相关注"
                mTvFollow.setTextColor(Color.parseColor("#b89aff"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_follow)
            }
        }
    }

    /**
     * Every caller shares this single instance, so its bound views belong to whichever layout
     * getView inflated last.
     */
    companion object {
        val INSTANCE = Holder.holder
    }

    private object Holder {
        val holder = OtherUserInfoView()
    }
}
