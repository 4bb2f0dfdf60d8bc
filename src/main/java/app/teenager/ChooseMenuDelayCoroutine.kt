package app.teenager

import app.util.EditTextUtils
import android.view.View
import kotlinx.coroutines.delay

/**
 * 选择菜单后收起键盘，延时显示加载视图
 */
suspend fun chooseMenuDelayCoroutine(fragment: DiaryEditFragment, onFinish: () -> Unit) {
    fragment.getViewModel().saveInProgress = true
    EditTextUtils.hideKeyboard(fragment.binding!!.contentEdit)
    onFinish()
    // Waits 200 ms after hiding the keyboard before showing the loading view.
    delay(200)
    fragment.binding!!.loadingView.visibility = View.VISIBLE
}
