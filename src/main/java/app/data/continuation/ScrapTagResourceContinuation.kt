package app.data.continuation

import com.zhy.qianyan.core.data.datasource.ScrapDataSource

/**
 * Takes no parameters; the inferred return type follows getScrapTagResource.
 */
suspend fun scrapTagResourceContinuation(dataSource: ScrapDataSource) =
    dataSource.scrapService.getScrapTagResource()
