/*
 * Routes a tap on a reply in the comment list: a guard tapping another user's reply gets the guard
 * dialog, and anyone else gets a report picker that CommentListAdapterChildReport answers.
 */
package com.zhy.qianyan.diary.adapter

import android.view.View
import com.zhy.qianyan.R
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.diary.bean.RecommentBean
import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.GuardDialog

internal class CommentListAdapterChildClick(
    val adapter: CommentListAdapter,
    val reCommentBean: RecommentBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both checks must hold, so a guard tapping their own reply falls through to the report
        // picker.
        if (UserInfo.getUserInfo().isGuard && UserInfo.getUserInfo().userId != reCommentBean.user.user_id) {
            GuardDialog(adapter.context).show(
                1,
                reCommentBean.comment_id.toString(),
                reCommentBean.user
            )
            return
        }
        CustomBottomPicker(adapter.context).showAlert(
            adapter.context.resources.getStringArray(R.array.report_array),
            CommentListAdapterChildReport(this)
        )
    }
}
