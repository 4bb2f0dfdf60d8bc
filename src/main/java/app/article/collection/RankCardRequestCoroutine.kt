/*
 * Reloads the rank fragment's article list through its view model.
 */
package app.article.collection

import com.zhy.qianyan.ui.found.article.ArticleRankFragment

internal suspend fun ArticleRankFragment.cardRequestCoroutine() {
    viewModel.loadArticleListByFind()
}
