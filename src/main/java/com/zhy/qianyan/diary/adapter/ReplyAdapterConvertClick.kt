/*
 * Routes a tap on a ReplyAdapter item: a guard tapping another user's reply gets the guard dialog
 * with its comment id and author, and anyone else gets a report picker that
 * ReplyAdapterConvertReport answers.
 */
package com.zhy.qianyan.diary.adapter

import android.view.View
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.diary.bean.RecommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog

internal class ReplyAdapterConvertClick(val adapter: ReplyAdapter, val item: RecommentBean) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != item.user.user_id) {
            GuardDialog(adapter.context).show(1, item.comment_id.toString(), item.user)
            return
        }
        CustomBottomPicker(adapter.context).showAlert(
            adapter.context.resources.getStringArray(R.array.report_array),
            ReplyAdapterConvertReport(this)
        )
    }
}
