/*
 * Opens a report dialog for the owning listener's item whenever any picker entry is selected;
 * cancelling does nothing.
 */
package com.zhy.qianyan.scrap.adapter

import com.zhy.qianyan.view.CustomBottomPicker
import com.zhy.qianyan.view.QYReportDialog

internal class ReplyReportSelectListener(private val owner: ReplyItemClickListener) : CustomBottomPicker.OnPickerSelectListener {
    override fun onSelectItem(position: Int) {
        QYReportDialog(owner.adapter.context, 1002, owner.item.comment_id).show()
    }

    override fun onCancel() {}
}
