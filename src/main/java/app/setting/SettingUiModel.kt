package app.setting

import com.zhy.qianyan.core.data.model.ModeInfo
import app.event.Event

/**
 * A null Event field means this emission carries no one-shot result.
 */
data class SettingUiModel(
    val showProgress: Boolean,
    val logoutSuccess: Event<Unit>?,
    val msgUnReadResponse: Event<List<ModeInfo>>?
)
