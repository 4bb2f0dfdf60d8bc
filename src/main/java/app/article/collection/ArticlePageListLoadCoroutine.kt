/*
 * Builds the paged flow for the activity's collId and hands every page to ArticlePageCollector.
 */
package app.article.collection

import com.zhy.qianyan.ui.found.article.ArticlePageListActivity

/**
 * 加载文集列表数据
 */
suspend fun ArticlePageListActivity.loadPageList(){
    viewModel.createPagedFlow(collId, 0) { CollectionDetailHandler(0, this).invoke(it) }.collect(ArticlePageCollector(this))
}
