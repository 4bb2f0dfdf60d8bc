/*
 * Holds the About screen's state: a one-shot event wrapping the self-update response, or null.
 */
package app.setting

import com.zhy.qianyan.core.data.model.UpdateSelfResponse
import app.event.Event

data class AboutUiModel ( val updateSelfResponse: Event<UpdateSelfResponse>? )
