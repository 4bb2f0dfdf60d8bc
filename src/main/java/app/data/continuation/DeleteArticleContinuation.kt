/*
 * Deletes an article through the collection API's deleteChapter call, sending the article id and
 * reason together and returning the raw Retrofit response.
 */
package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.DeleteArticleRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun deleteArticle(
  articleId: Int,
  reason: String,
  holder: ArticleApiHolder,
): Response<QianyanResponse> {
  return holder.collectionApi.deleteChapter(DeleteArticleRequest(articleId, reason))
}
