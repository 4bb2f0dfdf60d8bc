/*
 * Suspending call that pays for an article by wrapping articleId in ArticleIdRequest, converting
 * it with toMap and passing the map to doPay.
 */
package app.data.continuation

import sources.ArticleApiHolder
import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleIdRequest

suspend fun ArticleApiHolder.payArticleCoroutine(articleId: Int) =
        collectionApi.doPay(ArticleIdRequest(articleId).toMap())
