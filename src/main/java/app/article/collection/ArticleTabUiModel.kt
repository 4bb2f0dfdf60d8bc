/*
 * Pairs an optional article list with an optional error message, each wrapped in an Event.
 */
package app.article.collection

import app.event.Event
import com.zhy.qianyan.core.data.bean.ArticleBean

data class ArticleTabUiModel(
    @JvmField val articles: Event<List<ArticleBean>>?,
    @JvmField val error: Event<String>?
)
