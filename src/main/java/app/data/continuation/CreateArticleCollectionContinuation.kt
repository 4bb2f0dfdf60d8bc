/*
 * Creates an article collection through the holder's collection API and returns the raw Retrofit
 * response without checking its status.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.CreateArticleCollectionRequest
import com.zhy.qianyan.core.data.model.CreateArticleCollectionResponse
import retrofit2.Response

suspend fun createArticleCollection(
  title: String,
  intro: String,
  cover: String,
  category: Int,
  privacy: Int,
  sort: Int,
  holder: ArticleApiHolder,
): Response<CreateArticleCollectionResponse> {
  // The cover value fills two request fields, the first field is null, and a fixed 0 follows
  // category.
  return holder.collectionApi.createCollection(CreateArticleCollectionRequest(null, title, intro, cover, cover, category, 0, privacy, sort))
}
