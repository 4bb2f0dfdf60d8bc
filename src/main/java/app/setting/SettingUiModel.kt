/*
 * Settings screen state: a progress flag plus one-shot logout and unread-message events.
 */
package app.setting

import com.zhy.qianyan.core.data.model.ModeInfo
import app.event.Event

data class SettingUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val logoutSuccess: Event<Unit>?,
    @JvmField val msgUnReadResponse: Event<List<ModeInfo>>?
)
