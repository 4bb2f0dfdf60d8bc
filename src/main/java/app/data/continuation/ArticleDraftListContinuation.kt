package app.data.continuation

import article.ArticleApiHolder

suspend fun ArticleDraftListContinuation(repository: ArticleApiHolder) = repository.collectionApi.getDraftList()
