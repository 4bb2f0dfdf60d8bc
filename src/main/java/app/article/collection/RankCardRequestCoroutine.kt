package app.article.collection

import com.zhy.qianyan.ui.found.article.ArticleRankCardFragment

/**
 * Only delegates to the view model's find-list load; the fragment adds nothing.
 */
internal suspend fun ArticleRankCardFragment.cardRequestCoroutine() {
    viewModel.loadArticleListByFind()
}
