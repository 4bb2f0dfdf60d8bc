/*
 * Builds and fills the header that shows another user's profile on a scrap detail screen. A single
 * shared instance first inflates the layout in getView and keeps references to its child views.
 * Then initView binds a UserBean to those views, and updateOtherUserInfoFollowView restyles the
 * follow button. getView must run before either of the other methods, or the lateinit fields throw
 * on access. Each new getView call rebinds the fields to a freshly inflated layout, so any earlier
 * view returned by this instance is no longer updated.
 */
package com.zhy.qianyan.scrap.view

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

class OtherUserInfoView private constructor() {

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

    private lateinit var mRootView: View

    companion object {
        /**
         * Every caller gets this one instance, so all screens share the same set of bound views.
         */
        val INSTANCE = Holder.holder
    }

    private object Holder {
        val holder = OtherUserInfoView()
    }

    /**
     * Inflates a new layout and caches its child views in the fields that the other methods write
     * to.
     */
    fun getView(context: Context): View {

        // 加载XML布局
        mRootView = LayoutInflater.from(context).inflate(R.layout.scrap_detail_other_user_info, null)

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

    @SuppressLint("SetTextI18n")
    fun initView(userBean: UserBean, body: () -> Unit) {

        // The third argument is true only when join_club equals 1.
        mRlAvatarBorder.setOnClickListener {
            ActionUtil.startRnPersonalPage(mRootView.context, userBean.user_id, userBean.join_club == 1)
        }

        // The click only runs the caller's callback and does not change the button; the caller is
        // expected to call updateOtherUserInfoFollowView once the relation changes.
        mTvFollow.setOnClickListener {
            body.invoke()
        }

        // 1: VIP, 2: SVIP
        when (userBean.vip) {
            // A vip value of 1 shows the VIP badge and 2 shows the SVIP badge; any other value
            // hides the badge.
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
        // 性别边框
        if (userBean.sex == 1) {
            // Only sex == 1 gets the boy border; every other value, including unknown ones, gets
            // the girl border.
            mRlAvatarBorder.setBackgroundResource(R.drawable.shape_boy_avatar_border)
        } else {

            mRlAvatarBorder.setBackgroundResource(R.drawable.shape_girl_avatar_border)
        }
        // 头像
        val levelImage = URLConstant.getLevelImageSource(userBean.lvl, userBean.sex, userBean.suffix_lvl)
        GlideImageLoader.loadImage(mIvLevel, levelImage)

        // The level image is chosen from lvl, sex and suffix_lvl, while the avatar is loaded as a
        // circle.
        GlideImageLoader.loadCircleAvatar(mIvAvatar, userBean.avtar)
        // 名字
        if (userBean.nickname.codePointCount(0, userBean.nickname.length) < 6) {

            mTvNickname.text = userBean.nickname
        } else {

            // The count is in code points, so surrogate pairs are not split. For example, a
            // 7-code-point nickname "abcdefg" is shown as "abcde...", while a 5-code-point name is
            // shown whole.
            mTvNickname.text = "${userBean.nickname.substring(0, userBean.nickname.offsetByCodePoints(0, 5))}..."
        }
        // 年龄
        if (userBean.age == 0) {

            mLlAge.visibility = View.GONE
        } else {

            mLlAge.visibility = View.VISIBLE
        }
        // The age and constellation text is set even when the row is hidden, so it is ready if a
        // later bind makes the row visible.
        mTvAge.text = "${userBean.age}"
        mTvConstellation.text = userBean.constellation
        // 地区
        if (userBean.addr.isEmpty()) {
            mLlAddr.visibility = View.GONE
        } else {
            mLlAddr.visibility = View.VISIBLE
        }
        // This length counts UTF-16 chars, not code points. "ABCDEFG" (7 chars) is shown as
        // "ABCD...", and a 4-char address is shown whole.
        if (userBean.addr.length < 5) {
            mTvAddr.text = userBean.addr
        } else {
            mTvAddr.text = "${userBean.addr.substring(0, 4)}..."
        }
        // 浅友 人气值
        mTvFriend.text = "浅友 ${userBean.focus_num}"
        mTvHot.text = "人气值 ${userBean.like_num}"

        // 关注
        if (userBean.user_id != UserInfo.getUserInfo().userId) {

            mTvFollow.visibility = View.VISIBLE
        } else {

            // 自己
            mTvFollow.visibility = View.GONE
        }
        updateOtherUserInfoFollowView(userBean.userRelation)
    }

    /**
     * 更新关注状态界面
     */
    fun updateOtherUserInfoFollowView(userRelation: Int) {

        // A relation of 0 or 2 shows "follow", 1 shows "followed" and 3 shows "mutual follow". Any
        // other value leaves the button's previous text and style unchanged.
        when (userRelation) {
            0, 2 -> {
                mTvFollow.text = "+ 关注"
                mTvFollow.setTextColor(Color.parseColor("#FFFFFF"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_not_follow)
            }
            1 -> {
                mTvFollow.text = "已关注"
                mTvFollow.setTextColor(Color.parseColor("#b89aff"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_follow)
            }
            3 -> {
                mTvFollow.text = "互相关注"
                mTvFollow.setTextColor(Color.parseColor("#b89aff"))
                mTvFollow.setBackgroundResource(R.drawable.shape_scrap_detail_other_user_follow)
            }
        }
    }
}
