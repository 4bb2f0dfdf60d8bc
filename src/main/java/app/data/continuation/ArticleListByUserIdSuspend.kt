/*
 * Fetches one page of a user's articles through the collection API's getMyCollections call.
 */
package app.data.continuation

import sources.ArticleApiHolder

import app.api.CollectionApi
import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleListByUserIdRequest

/**
 * toMap flattens the built request into the map that is sent.
 */
suspend fun articleListByUserIdSuspend(
	sortType: Int,
	page: Int,
	pageSize: Int,
	userId: Long,
	articleApi: ArticleApiHolder,
) = articleApi.collectionApi.getMyCollections(
	ArticleListByUserIdRequest(sortType, page, pageSize, userId).toMap()
)
