package app.data.continuation

import sources.ArticleApiHolder
import com.zhy.qianyan.core.data.model.DeleteArticleRequest

suspend fun deleteArticle(
  articleId: Int,
  reason: String,
  holder: ArticleApiHolder,
): Any? {
  // This calls deleteChapter, with articleId and reason sent in one request.
  return holder.collectionApi.deleteChapter(DeleteArticleRequest(articleId, reason))
}
