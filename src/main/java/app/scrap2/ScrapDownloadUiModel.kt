/*
 * Download-check screen state: a progress flag and one-shot success or failure events.
 */
package app.scrap2

import app.event.Event
import com.zhy.qianyan.view.scrap.bean.ScrapBeans

data class ScrapDownloadUiModel(
    @JvmField val showProgress: Boolean,
    @JvmField val checkSuccess: Event<ScrapBeans>?,
    @JvmField val checkFail: Event<Unit>?,
)
