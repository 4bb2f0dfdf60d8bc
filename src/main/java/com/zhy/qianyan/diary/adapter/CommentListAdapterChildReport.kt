/*
 * Answers the reply report picker: whichever row is chosen opens a report dialog for the tapped
 * reply's comment id, and cancelling does nothing.
 */
package com.zhy.qianyan.diary.adapter

import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog

internal class CommentListAdapterChildReport(private val click: CommentListAdapterChildClick) :
    CustomBottomPicker.OnPickerSelectListener {
    override fun onSelectItem(position: Int) {
        QYReportDialog(click.adapter.context, 1, click.reCommentBean.comment_id).show()
    }

    override fun onCancel() {

    }
}
