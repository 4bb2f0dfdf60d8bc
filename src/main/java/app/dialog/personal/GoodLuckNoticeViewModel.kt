/*
 * Holds the notice dialog's state in LiveData. updateState replaces the whole model on every call,
 * so any field not passed resets to its default, which hides the progress and clears the events.
 */
package app.dialog.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import app.event.Event

/**
 * 提示对话框ViewModel
 */
class GoodLuckNoticeViewModel(internal val repository: QianyanRepository) : ViewModel() {
    // UI状态
    val uiState = MutableLiveData<GoodLuckNoticeUiModel>()

    /**
     * 更新UIState
     * @param showProgress 显示/隐藏进度框
     * @param lightingSuccess 触发点亮成功事件
     * @param lightingError 触发点亮错误事件，错误信息
     */
    fun updateState(
        showProgress: Boolean = false,
        lightingSuccess: Event<Unit>? = null,
        lightingError: Event<String>? = null,
    ) {
        // Setting value directly must happen on the main thread, and updateState(showProgress =
        // true) yields (true, null, null).
        uiState.value =
            GoodLuckNoticeUiModel(showProgress, lightingSuccess, lightingError)
    }
}
