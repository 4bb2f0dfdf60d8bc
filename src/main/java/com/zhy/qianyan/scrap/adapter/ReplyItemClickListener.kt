/*
 * Handles taps on a reply row in ReplyAdapter with the same guard-or-report branching as the
 * comment listeners. The picker's selection is handled by a separate listener class rather than an
 * inner one.
 */
package com.zhy.qianyan.scrap.adapter

import android.view.View

import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.scrap.bean.RecommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog

internal class ReplyItemClickListener(val adapter: ReplyAdapter, val item: RecommentBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != item.user.user_id) {
            GuardDialog(adapter.context).show(1002, item.comment_id.toString(), item.user)
        } else {
            // Passing this lets the selection listener read the adapter context and the item's
            // comment id later.
            CustomBottomPicker(adapter.context).showAlert(adapter.context.resources.getStringArray(R.array.report_array), ReplyReportSelectListener(this))
        }
    }
}
