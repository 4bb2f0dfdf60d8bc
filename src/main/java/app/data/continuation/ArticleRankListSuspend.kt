package app.data.continuation

import sources.ArticleApiHolder

import app.api.CollectionApi
import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleRankListRequest

/**
 * The request object is flattened to a map by toMap before sending.
 */
suspend fun articleRankListSuspend(page: Int, pageSize: Int, rankType: Int, articleApi: ArticleApiHolder) =
	articleApi.collectionApi.getRankList(
		ArticleRankListRequest(page, pageSize, rankType).toMap()
	)
