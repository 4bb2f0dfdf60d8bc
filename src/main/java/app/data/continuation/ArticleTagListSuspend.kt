package app.data.continuation

import app.api.CollectionApi

/**
 * The tag list is always requested with type fixed at 1.
 */
suspend fun articleTagListSuspend(articleApi: ArticleApiHolder) = (articleApi.api as CollectionApi).getTagList(hashMapOf("type" to 1))
