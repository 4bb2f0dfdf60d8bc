/*
 * Handles taps on a child comment row. A guard user tapping someone else's reply gets a guard
 * dialog for that comment. Everyone else, and a guard tapping their own reply, gets a report
 * picker whose selection opens a report dialog for the same comment id.
 */
package com.zhy.qianyan.scrap.adapter

import android.view.View

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.scrap.bean.RecommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog
import com.zhy.qianyan.view.QYReportDialog

internal class CommentChildClickListener(val adapter: CommentListAdapterKt, val reCommentBean: RecommentBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != reCommentBean.user.user_id) {
            GuardDialog(adapter.context).show(1002, reCommentBean.comment_id.toString(), reCommentBean.user)
        } else {
            CustomBottomPicker(adapter.context).showAlert(adapter.context.resources.getStringArray(R.array.report_array), OnChildCommentReportListener())
        }
    }

    internal inner class OnChildCommentReportListener : CustomBottomPicker.OnPickerSelectListener {
        override fun onSelectItem(position: Int) {
            // Any picked position opens the same dialog, because the chosen position is not passed
            // on.
            QYReportDialog(adapter.context, 1002, reCommentBean.comment_id).show()
        }

        override fun onCancel() {}
    }
}
