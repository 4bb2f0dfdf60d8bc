/*
 * Answers the comment report picker: any chosen row opens a report dialog for the clicked
 * comment's id, and cancelling does nothing.
 */
package com.zhy.qianyan.diary.adapter

import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog

internal class CommentListAdapterConvertReport(private val click: CommentListAdapterConvertClick) :
    CustomBottomPicker.OnPickerSelectListener {
    override fun onSelectItem(position: Int) {
        QYReportDialog(click.adapter.context, 1, click.item.comment_id).show()
    }

    override fun onCancel() {

    }
}
