/*
 * Tencent IUiListener whose cancel, complete and error callbacks all have empty bodies, so every
 * result is ignored.
 */
package com.zhy.qianyan.diary.activity

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class DiaryDetailUiListener : IUiListener {
    override fun onCancel() {
    }

    override fun onComplete(o: Any) {
    }

    override fun onError(uiError: UiError) {
    }
}
