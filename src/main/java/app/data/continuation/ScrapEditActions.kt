package app.data.continuation

import com.zhy.qianyan.core.data.api.ScrapService

/**
 * The scrap book service as the scrap repository and its one-call wrappers reach it.
 */
class ScrapEditActions(val scrapService: ScrapService)
