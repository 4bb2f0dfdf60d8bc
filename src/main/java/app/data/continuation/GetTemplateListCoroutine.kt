/*
 * Suspending call that fetches one page of templates, sending pageNo as p and pageSize as rn.
 */
package app.data.continuation

import sources.ArticleApiHolder
suspend fun ArticleApiHolder.getTemplateListCoroutine(pageNo: Int, pageSize: Int) =
        collectionApi.getTemplateList(hashMapOf("p" to pageNo, "rn" to pageSize))
