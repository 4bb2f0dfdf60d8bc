/*
 * Builds a bottom-anchored action dialog about a user's content, with guard rows (ban user, ban
 * posts, shield), a general report row, and optional favorite, private-chat and not-interested
 * rows. Every row dismisses the dialog before it acts. The guard rows check the reported user's
 * protection fields and show a toast instead of a QYReportDialog for a protected user; otherwise
 * they convert objType through getGuardObjType. An optional row appears only when its callback is
 * non-null.
 */
package com.zhy.qianyan.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.utils.ToastUtil

class GuardDialog(val context: Context) {

    /**
     * Short form with no optional callbacks, so the favorite, private-chat and not-interested rows
     * and their divider lines are all hidden.
     */
    fun show(objType: Int, objId: String, reportUser: UserBean) {
        show(objType, objId, reportUser, null, null, null, null)
    }

    /**
     * Returns the Dialog already shown, so the caller can keep it and dismiss it later.
     */
    fun show(
        objType: Int,
        objId: String,
        reportUser: UserBean,
        favorite: Boolean? = null,
        favoriteBody: (()->Unit)? = null,
        privateChatBody: (()->Unit)? = null,
        notInterestedBody: (()->Unit)? = null
    ): Dialog {
        // 创建自定义样式的Dialog
        val mDialog = Dialog(context, R.style.bottom_picker_dialog_style)
        // 得到加载view
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // 加载布局
        val v = inflater.inflate(R.layout.guard_bottom_picker_layout, null) as LinearLayout
        v.setMinimumWidth(10000)
        // 获取控件
        val tvGuard = v.findViewById(R.id.tvGuard) as TextView
        val llBannedUser = v.findViewById(R.id.llBannedUser) as View
        val llBannedPost = v.findViewById(R.id.llBannedPost) as View
        val llShield = v.findViewById(R.id.llShield) as View
        val tvFavorite = v.findViewById(R.id.tvFavorite) as TextView
        val lineFavorite = v.findViewById(R.id.lineFavorite) as View
        val tvPrivateChat = v.findViewById(R.id.tvPrivateChat) as TextView
        val linePrivateChat = v.findViewById(R.id.linePrivateChat) as View
        val tvNotInterested = v.findViewById(R.id.tvNotInterested) as TextView
        val lineNotInterested = v.findViewById(R.id.lineNotInterested) as View
        val tvReport = v.findViewById(R.id.tvReport) as View
        // 点击事件
        tvGuard.setOnClickListener { mDialog.dismiss()  }
        //禁言
        llBannedUser.setOnClickListener {
            mDialog.dismiss()
            // A user counts as protected when ifGuard is 1, vip is above 1 or lvl is above 4; for
            // example lvl 5 with vip 0 is protected, so only the toast appears. The next two rows
            // use the same check and differ only in the last QYReportDialog argument (1, then 2).
            if (reportUser.ifGuard == 1 || reportUser.vip > 1 || reportUser.lvl > 4) {
                ToastUtil.showShort(context, "该用户享受账号保护权益~")
            } else {
                QYReportDialog(context, true, getGuardObjType(objType), objId, 0).show()
            }
        }
        //禁帖
        llBannedPost.setOnClickListener {
            mDialog.dismiss()
            if (reportUser.ifGuard == 1 || reportUser.vip > 1 || reportUser.lvl > 4) {
                ToastUtil.showShort(context, "该用户享受账号保护权益~")
            } else {
                QYReportDialog(context, true, getGuardObjType(objType), objId, 1).show()
            }
        }
        //屏蔽
        llShield.setOnClickListener {
            mDialog.dismiss()
            if (reportUser.ifGuard == 1 || reportUser.vip > 1 || reportUser.lvl > 4) {
                ToastUtil.showShort(context, "该用户享受账号保护权益~")
            } else {
                QYReportDialog(context, true, getGuardObjType(objType), objId, 2).show()
            }
        }
        //其他操作
        tvFavorite.text = if(favorite == true) "收藏" else "取消收藏"
        tvFavorite.setOnClickListener {
            mDialog.dismiss()
            favoriteBody?.invoke()
        }
        // Visibility follows whether the callback is present, so a null favoriteBody hides the row
        // and its divider even when favorite is given.
        if(favoriteBody == null) {
            lineFavorite.visibility = View.GONE
            tvFavorite.visibility = View.GONE
        } else {
            lineFavorite.visibility = View.VISIBLE
            tvFavorite.visibility = View.VISIBLE
        }
        tvPrivateChat.setOnClickListener {
            mDialog.dismiss()
            privateChatBody?.invoke()
        }
        if(privateChatBody == null) {
            linePrivateChat.visibility = View.GONE
            tvPrivateChat.visibility = View.GONE
        } else {
            linePrivateChat.visibility = View.VISIBLE
            tvPrivateChat.visibility = View.VISIBLE
        }
        tvNotInterested.setOnClickListener {
            mDialog.dismiss()
            notInterestedBody?.invoke()
        }
        if(notInterestedBody == null) {
            lineNotInterested.visibility = View.GONE
            tvNotInterested.visibility = View.GONE
        } else {
            lineNotInterested.visibility = View.VISIBLE
            tvNotInterested.visibility = View.VISIBLE
        }
        tvReport.setOnClickListener {
            mDialog.dismiss()
            // The general report passes the raw objType, while the guard rows convert it first.
            QYReportDialog(context, objType, objId).show()
        }

        // window
        val dialogWindow = mDialog.window!!
        val lp = dialogWindow.attributes
        lp.x = 0 // x position
        lp.y = -1000 // y position
        lp.gravity = Gravity.BOTTOM
        // 设置window属性
        mDialog.onWindowAttributesChanged(lp)
        // 设置点击可消失
        mDialog.setCanceledOnTouchOutside(true)
        // 设置其为View
        mDialog.setContentView(v)
        // 显示
        mDialog.show()
        return mDialog
    }

    // 将举报对象类型转换为守护操作对象类型
    private fun getGuardObjType(objType: Int) = when(objType) {
        0 -> {
            1
        }
        1 -> {
            3
        }
        1001 -> {
            2
        }
        1002 -> {
            4
        }
        2002 ->
            5
        else -> objType
    }
}
