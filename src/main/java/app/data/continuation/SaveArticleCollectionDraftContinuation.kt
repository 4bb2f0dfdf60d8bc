/*
 * Saves a collection as a draft by sending only its ID to the collection API, and returns the raw
 * response.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.SaveArticleCollectionDraftRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

internal suspend fun ArticleApiHolder.saveArticleCollectionDraft(collectionId: Int): Response<QianyanResponse> {
   return this.collectionApi.saveDraft(SaveArticleCollectionDraftRequest(collectionId));
}
