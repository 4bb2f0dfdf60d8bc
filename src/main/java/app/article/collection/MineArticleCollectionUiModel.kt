/*
 * Holds one snapshot of the article-collection screen state: a loading flag plus a success and an
 * error Event for each operation. Every Event field defaults to null, so a state can set only the
 * outcome it reports, as the coroutines in this package do by naming one field in postState.
 */
package app.article.collection

import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.core.data.model.ArticleTemplate
import com.zhy.qianyan.core.data.model.CreateArticleCollectionConfigResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import app.event.Event

data class MineArticleCollectionUiModel(
    @JvmField val showLoading: Boolean,
    @JvmField val getArticleDraftListSuccess: Event<List<ArticleInfo>>? = null,
    @JvmField val getArticleDraftListError: Event<String>? = null,
    @JvmField val deleteArticleCollectionSuccess: Event<Int>? = null,
    @JvmField val deleteArticleCollectionError: Event<String>? = null,
    @JvmField val getCreateArticleCollectionConfigSuccess: Event<CreateArticleCollectionConfigResponse>? = null,
    @JvmField val getCreateArticleCollectionConfigError: Event<String>? = null,
    @JvmField val checkCreateArticleCollectionSuccess: Event<Unit>? = null,
    @JvmField val checkCreateArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
    @JvmField val createArticleCollectionSuccess: Event<Int>? = null,
    @JvmField val createArticleCollectionError: Event<Pair<Int?, String?>>? = null,
    @JvmField val editArticleCollectionSuccess: Event<Unit>? = null,
    @JvmField val editArticleCollectionError: Event<String>? = null,
    @JvmField val deleteArticleSuccess: Event<Unit>? = null,
    @JvmField val deleteArticleError: Event<String>? = null,
    @JvmField val saveArticleCollectionDraftSuccess: Event<String>? = null,
    @JvmField val saveArticleCollectionDraftError: Event<String>? = null,
    @JvmField val publishArticleCollectionSuccess: Event<Unit>? = null,
    @JvmField val publishArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
    @JvmField val getTemplateSuccess: Event<List<ArticleTemplate>>? = null,
    @JvmField val getTemplateError: Event<String>? = null,
    @JvmField val submitPageSuccess: Event<Unit>? = null,
    @JvmField val submitPageError: Event<Result2.Error<QianyanResponse>>? = null,
    @JvmField val submitPageUploadError: Event<String>? = null,
    @JvmField val favoriteArticleSuccess: Event<Unit>? = null,
    @JvmField val favoriteArticleError: Event<String>? = null,
    @JvmField val deleteFavoriteArticleSuccess: Event<Unit>? = null,
    @JvmField val deleteFavoriteArticleError: Event<String>? = null,
)
