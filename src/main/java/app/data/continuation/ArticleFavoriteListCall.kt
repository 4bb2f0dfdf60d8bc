package app.data.continuation

import sources.ArticleApiHolder
import app.signing.toMap
import com.zhy.qianyan.core.data.model.ArticleListByUserIdRequest

/** 用户下的收藏列表，hash payload */
suspend fun ArticleFavoriteListCall(
    page: Int,
    rowCount: Int,
    userId: Int,
    source: ArticleApiHolder,
) =
    source.collectionApi.getFavoriteList(
        ArticleListByUserIdRequest(page, rowCount, userId).toMap()
    )
