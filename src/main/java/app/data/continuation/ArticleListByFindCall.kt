package app.data.continuation

import sources.ArticleApiHolder
/** 获取发现页文章列表 */
suspend fun ArticleListByFindCall(source: ArticleApiHolder) =
    source.collectionApi.getFindCollections()
