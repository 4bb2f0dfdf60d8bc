/*
 * Fetches one page of scrapbook templates. invoke sends the page as p and pageSize as rn in a map
 * to scrapService.getScrapTemplate.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.ScrapTemplateResponse

class ScrapTemplateContinuation(page: Int, pageSize: Int, dao: ScrapEditActions) {
    suspend fun invoke(): Response<ScrapTemplateResponse> {
        val params = hashMapOf(
            "p" to pageNum,
            "rn" to rowNum
        )
        return dataSource.scrapService.getScrapTemplate(params)
    }

    private val dataSource = dao
    private val pageNum = page
    private val rowNum = pageSize
}
