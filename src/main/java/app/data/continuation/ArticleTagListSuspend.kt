/*
 * Requests the tag list through the collection API, always passing type 1.
 */
package app.data.continuation

import sources.ArticleApiHolder

import app.api.CollectionApi

suspend fun articleTagListSuspend(articleApi: ArticleApiHolder) = articleApi.collectionApi.getTagList(hashMapOf("type" to 1))
