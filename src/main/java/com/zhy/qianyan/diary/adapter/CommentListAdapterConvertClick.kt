/*
 * Routes a tap on a CommentBean item: a guard tapping another user's comment gets the guard
 * dialog, and anyone else gets a report picker that CommentListAdapterConvertReport answers.
 */
package com.zhy.qianyan.diary.adapter

import android.view.View
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.diary.bean.CommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog

internal class CommentListAdapterConvertClick(
    val adapter: CommentListAdapter,
    val item: CommentBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != item.user.user_id) {
            GuardDialog(adapter.context).show(1, item.comment_id.toString(), item.user)
            // Without this return a guard would also see the report picker.
            return
        }
        CustomBottomPicker(adapter.context).showAlert(
            adapter.context.resources.getStringArray(R.array.report_array),
            CommentListAdapterConvertReport(this)
        )
    }
}
