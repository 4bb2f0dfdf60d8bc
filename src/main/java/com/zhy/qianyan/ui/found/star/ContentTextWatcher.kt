package com.zhy.qianyan.ui.found.star

import android.text.Editable
import android.text.TextWatcher

/**
 * The post editor's text: 发布 is enabled while the post has text.
 */
class ContentTextWatcher(private val activity: StarPostEditActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.mMenuText.isEnabled = !s.isNullOrBlank()
    }
}
