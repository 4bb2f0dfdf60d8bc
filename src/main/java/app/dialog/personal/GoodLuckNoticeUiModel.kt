package app.dialog.personal

import app.event.Event

// 提示对话框的UI状态
data class GoodLuckNoticeUiModel(
    // 显示/隐藏进度框
    @JvmField val showProgress: Boolean,
    // 触发点亮成功事件
    @JvmField val lightingSuccess: Event<Unit>?,
    // 触发点亮错误事件，错误信息
    @JvmField val lightingError: Event<String>?,
)
