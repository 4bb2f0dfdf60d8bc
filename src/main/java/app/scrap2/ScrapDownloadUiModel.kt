package app.scrap2

import app.event.Event
import com.zhy.qianyan.view.scrap.bean.ScrapBeans

/**
 * Outcome of a check. Success carries the ScrapBeans, and failure carries no data.
 */
data class ScrapDownloadUiModel(
    val showProgress: Boolean,
    val checkSuccess: Event<ScrapBeans>?,
    val checkFail: Event<Unit>?,
)
