/*
 * On click, shows the word-editing panel, hides the bottom bar, focuses mEditText and opens the
 * keyboard. For the TOP_IMAGE_FIVE_LINE template it also schedules SetCommonConfigScrollRunnable
 * to scroll the page down.
 */
package com.zhy.qianyan.articleset.activity

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zhy.qianyan.R
import com.zhy.qianyan.constant.QYEnum
import com.zhy.qianyan.utils.KeyBoardUtils
import com.zhy.qianyan.utils.MobClickAgentUtil

class SetCommonConfigClickListener(val activity: CreateArticlePageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MobClickAgentUtil.onEvent(activity, activity.mKey, activity.mEvent + "编辑文字")
        // clWordEdit is nullable, so it is shown only if it exists. clBottom, by contrast, is
        // looked up without a null check.
        activity.clWordEdit?.visibility = View.VISIBLE
        activity.findViewById<ConstraintLayout>(R.id.clBottom).visibility = View.GONE
        activity.mEditText.requestFocus()
        KeyBoardUtils.openKeyboard(activity, activity.mEditText)
        if (activity.nowModel.template == QYEnum.ArticleModelType.TOP_IMAGE_FIVE_LINE.value) {
            // Handler() posts to the current thread's Looper, the main thread inside a click
            // handler, and the runnable runs about 200 ms later.
            Handler().postDelayed(SetCommonConfigScrollRunnable(this), 200)
        }
    }
}
