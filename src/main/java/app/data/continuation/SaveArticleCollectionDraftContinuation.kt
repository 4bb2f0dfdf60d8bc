package app.data.continuation

import article.ArticleDataSource
import com.zhy.qianyan.core.data.model.SaveArticleCollectionDraftRequest

internal suspend fun ArticleDataSource.saveArticleCollectionDraft(collectionId: Int): Any? {
   // Only the collection id goes into the request body; nothing else is sent.
   return this.collectionApi.saveDraft(SaveArticleCollectionDraftRequest(collectionId));
}
