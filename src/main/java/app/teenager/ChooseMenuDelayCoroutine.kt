package app.teenager

import app.util.EditTextUtils
import android.view.View
import kotlinx.coroutines.delay

/**
 * 选择菜单后收起键盘，延时显示面板
 */
suspend fun chooseMenuDelayCoroutine(fragment: DiaryEditFragment, onFinish: () -> Unit) {
    fragment.getViewModel().saveInProgress = true
    EditTextUtils.hideKeyboard(fragment.binding!!.contentEdit)
    onFinish()
    // Waits 200 ms after hiding the keyboard before showing the panel.
    delay(200)
    fragment.binding!!.panelContainer.visibility = View.VISIBLE
}
