/*
 * Holds one state of the tag screen: whether progress shows, and the tag result, which is null
 * while loading.
 */
package app.article.collection

import app.event.Event
import com.zhy.qianyan.core.data.model.ArticleTagListResponse
import converters.date.Result2

data class ArticleUiModel(@JvmField val showProgress: Boolean,
                          @JvmField val tagData: Event<Result2<ArticleTagListResponse>>?)
