/*
 * On click, calls MobClickAgentUtil.onEvent and opens an InputWordDialog prefilled with the
 * activity's verticalContent for editing.
 */
package com.zhy.qianyan.articleset.activity

import android.view.View
import com.zhy.qianyan.articleset.widget.InputWordDialog
import com.zhy.qianyan.utils.MobClickAgentUtil

class LoadLeftImageTwoLinePageClickListener(val activity: CreateArticlePageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        MobClickAgentUtil.onEvent(activity, activity.mKey, activity.mEvent + "编辑文字")
        val dialog = InputWordDialog(activity)
        // The callback keeps this listener so it can reach the activity once a word is entered.
        dialog.setCallback(LoadLeftImageTwoLinePageInputCallback(this))
        dialog.setContent(activity.verticalContent)
        dialog.show()
    }
}
