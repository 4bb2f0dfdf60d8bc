package app.data.continuation

class ScrapTemplateContinuation(pageNum: Int, rowNum: Int, dataSource: ScrapEditActions) {
    suspend fun invoke(): Any {
        // Keys "p" and "rn" are the wire names; renaming them changes the query.
        val params = hashMapOf(
            "p" to pageNum,
            "rn" to rowNum
        )
        return dataSource.scrapService.getScrapTemplate(params = params)
    }

    private val dataSource = dataSource
    private val pageNum = pageNum
    private val rowNum = rowNum
}
