/*
 * Shows a tip in the message list container saying someone mentioned the user, with the sender's
 * avatar and a shortened display name. The layout is inflated lazily on the first show, and the
 * nullable view fields stay null until then, so hide and mskViewStatusChange do nothing before it.
 * The top margin depends on microphoneStatus and a hide flag; tapping the tip hides it and then
 * runs body.
 */
package com.zhy.qianyan.im.module.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.im.helper.DisplayNameHelper
import com.zhy.qianyan.im.helper.IMUserAndTeamCache
import com.zhy.qianyan.utils.CalendarUtil
import app.signing.DensityUtils
import com.zhy.qianyan.utils.SPUtils
import com.zhy.qianyan.utils.image.GlideImageLoader

/**
 *
 * 圈子@我的消息提示
 *
 */
class AitMineMsgPrompt(private val context: Context, private val view: View, private val body: () -> Unit) {

    private var rl: RelativeLayout? = null
    private var iv: ImageView? = null
    private var tv: TextView? = null
    private var cl: ConstraintLayout? = null

    fun show(microphoneStatus: Int, fromAccount: String, tid: String) {
        // A call with both the sender account and team id empty is ignored.
        if (fromAccount.isEmpty() && tid.isEmpty()) {
            return
        }

        if (cl == null) {
            init(microphoneStatus)
        }
        cl?.visibility = View.VISIBLE
        val nickname: String = DisplayNameHelper.getDisplayNameWithoutMe(tid, fromAccount)
        // Length is counted in code points so emoji are not split; names of 6 or more code points
        // keep the first 5 plus "...", e.g. "ABCDEFG" becomes "ABCDE...".
        tv?.text = if (nickname.codePointCount(0, nickname.length) < 6) {
            nickname
        } else {
            nickname.substring(0, nickname.offsetByCodePoints(0, 5)) + "..."
        }
        val userInfo = IMUserAndTeamCache.getUserInfo(fromAccount)
        // Without cached user info, the border and avatar keep whatever an earlier show set. sex 1
        // picks the boy border; any other value picks the girl border.
        if (userInfo != null) {
            rl?.setBackgroundResource(
                if (userInfo.sex == 1) R.drawable.shape_boy_avatar_border else R.drawable.shape_girl_avatar_border
            )
            GlideImageLoader.loadCircleAvatar(iv!!, userInfo.avatar)
        }
    }

    fun hide() {
        cl?.visibility = View.GONE
    }

    fun mskViewStatusChange(microphoneStatus: Int, hide: Boolean) {
        cl?.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // Same rule as in init: hide with status 1 gives 54dp, status 0 gives 20dp, and every
            // other case, including status 1 without hide, gives 0.
            if (hide && microphoneStatus == 1) {
                layoutParams.topMargin = DensityUtils.dp2px(this@AitMineMsgPrompt.context, 54f)
            } else if (microphoneStatus == 0) {
                layoutParams.topMargin = DensityUtils.dp2px(this@AitMineMsgPrompt.context, 20f)
            } else {
                layoutParams.topMargin = 0
            }
            setLayoutParams(layoutParams)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init(microphoneStatus: Int) {
        // The key joins the user id and CalendarUtil.getNowDate(), so the flag is kept per user
        // and date; it is read only here, once.
        val hideMicrophone =
            SPUtils.getBoolean(context, "microphone_hide_" + UserInfo.getUserInfo().userId + CalendarUtil.getNowDate())
        val rootView = view.findViewById<ViewGroup>(R.id.message_activity_list_view_container)
        // inflate attaches the tip to rootView, which is why cl is then looked up from rootView.
        View.inflate(context, R.layout.layout_im_ait_mine_tip, rootView)

        cl = rootView.findViewById<ConstraintLayout>(R.id.cl)
        cl?.apply {
            rl = findViewById(R.id.rl)
            iv = findViewById(R.id.iv)
            tv = findViewById(R.id.tv)
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            if (hideMicrophone && microphoneStatus == 1) {
                layoutParams.topMargin = DensityUtils.dp2px(this@AitMineMsgPrompt.context, 54f)
            } else if (microphoneStatus == 0) {
                layoutParams.topMargin = DensityUtils.dp2px(this@AitMineMsgPrompt.context, 20f)
            } else {
                layoutParams.topMargin = 0
            }
            setLayoutParams(layoutParams)
            findViewById<TextView>(R.id.tvAit)?.text = "@了你"
            setOnClickListener {
                hide()
                body.invoke()
            }
        }
    }

}
