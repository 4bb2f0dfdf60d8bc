/*
 * Fetches the scrap tag resources through scrapService with no parameters.
 */
package app.data.continuation


suspend fun scrapTagResourceContinuation(dataSource: ScrapEditActions) =
    dataSource.scrapService.getScrapTagResource()
