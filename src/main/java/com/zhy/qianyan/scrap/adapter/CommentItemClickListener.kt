/*
 * Handles taps on a top-level comment with the same branching as the child comment listener. A
 * guard tapping another user's comment sees a guard dialog, and everyone else sees a report
 * picker.
 */
package com.zhy.qianyan.scrap.adapter

import android.view.View

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.scrap.bean.CommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog
import com.zhy.qianyan.view.QYReportDialog

internal class CommentItemClickListener(val adapter: CommentListAdapterKt, val item: CommentBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != item.user.user_id) {
            GuardDialog(adapter.context).show(1002, item.comment_id.toString(), item.user)
        } else {
            CustomBottomPicker(adapter.context).showAlert(adapter.context.resources.getStringArray(R.array.report_array), OnCommentReportListener())
        }
    }

    /**
     * As an inner class it reads the enclosing item. Every selection opens the report dialog
     * regardless of position, and cancelling does nothing.
     */
    internal inner class OnCommentReportListener : CustomBottomPicker.OnPickerSelectListener {
        override fun onSelectItem(position: Int) {
            QYReportDialog(adapter.context, 1002, item.comment_id).show()
        }

        override fun onCancel() {}
    }
}
