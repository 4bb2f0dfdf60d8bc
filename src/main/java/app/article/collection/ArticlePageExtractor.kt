/*
 * Maps each paging bean to its page, throwing when the page is null.
 */
package app.article.collection

import com.zhy.qianyan.core.data.bean.ArticlePageBean
import com.zhy.qianyan.core.data.model.ArticlePage

internal val articlePageExtractor: suspend (ArticlePageBean) -> ArticlePage = { it.page!! }
