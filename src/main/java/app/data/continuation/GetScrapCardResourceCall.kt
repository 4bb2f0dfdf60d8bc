/*
 * Loads scrap card resources of one type through scrapService, with page sent as "p" and pageSize
 * as "rn".
 */
package app.data.continuation

internal suspend fun getScrapCardResourceCall(type: Int, page: Int, pageSize: Int, backend: ScrapEditActions) =
    backend.scrapService.getScrapCardResource(hashMapOf("type" to type, "p" to page, "rn" to pageSize))
