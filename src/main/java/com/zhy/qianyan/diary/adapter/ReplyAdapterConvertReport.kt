/*
 * Answers the reply report picker: whichever row is chosen opens a report dialog for the reply's
 * comment id, and cancelling does nothing.
 */
package com.zhy.qianyan.diary.adapter

import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog

internal class ReplyAdapterConvertReport(private val click: ReplyAdapterConvertClick) :
    CustomBottomPicker.OnPickerSelectListener {

    override fun onSelectItem(position: Int) {
        QYReportDialog(click.adapter.context, 1, click.item.comment_id).show()
    }

    override fun onCancel() {

    }
}
