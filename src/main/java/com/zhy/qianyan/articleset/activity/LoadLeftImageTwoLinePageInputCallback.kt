/*
 * Takes the word typed in InputWordDialog, stores it in the activity's verticalContent and
 * nowModel, then redraws the vertical text.
 */
package com.zhy.qianyan.articleset.activity

import android.view.View
import com.zhy.qianyan.articleset.widget.InputWordDialog

class LoadLeftImageTwoLinePageInputCallback(private val listener: LoadLeftImageTwoLinePageClickListener) :
    InputWordDialog.InputWordCallback {
    override fun onInputWord(word: String) {
        listener.activity.let {
            it.verticalContent = word
            it.nowModel.content = it.verticalContent
            // Runs for any input, even an empty word. setVerticalTextView comes last so it sees
            // the new content.
            it.tvEditContent.visibility = View.GONE
            it.clWordShow.background = null
            it.setVerticalTextView()
        }
    }
}
