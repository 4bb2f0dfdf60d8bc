/*
 * Carries the fetched privacy response for privacyState observers, wrapped in an Event or null.
 */
package app.setting

import app.event.Event
import com.zhy.qianyan.core.data.model.UserPrivacyResponse

data class PrivacyUiModel(val privacyResponse: Event<UserPrivacyResponse>?)
