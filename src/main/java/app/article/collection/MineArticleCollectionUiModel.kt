package app.article.collection

import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.core.data.model.ArticleTemplate
import com.zhy.qianyan.core.data.model.CreateArticleCollectionConfigResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import app.event.Event

/**
 * One state snapshot per post. showLoading is the only required field. Every outcome field
 * defaults to null, so a state that sets one outcome leaves all the others absent. Most errors
 * carry only a message string. The check, publish and submit-page errors keep the whole
 * Result2.Error, so its code stays available. The create error pairs a nullable code with a
 * nullable message.
 */
data class MineArticleCollectionUiModel(
    val showLoading: Boolean,
    val getArticleDraftListSuccess: Event<List<ArticleInfo>>? = null,
    val getArticleDraftListError: Event<String>? = null,
    val deleteArticleCollectionSuccess: Event<Int>? = null,
    val deleteArticleCollectionError: Event<String>? = null,
    val getCreateArticleCollectionConfigSuccess: Event<CreateArticleCollectionConfigResponse>? = null,
    val getCreateArticleCollectionConfigError: Event<String>? = null,
    val checkCreateArticleCollectionSuccess: Event<Unit>? = null,
    val checkCreateArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
    val createArticleCollectionSuccess: Event<Int>? = null,
    val createArticleCollectionError: Event<Pair<Int?, String?>>? = null,
    val editArticleCollectionSuccess: Event<Unit>? = null,
    val editArticleCollectionError: Event<String>? = null,
    val deleteArticleSuccess: Event<Unit>? = null,
    val deleteArticleError: Event<String>? = null,
    val saveArticleCollectionDraftSuccess: Event<String>? = null,
    val saveArticleCollectionDraftError: Event<String>? = null,
    val publishArticleCollectionSuccess: Event<Unit>? = null,
    val publishArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
    val getTemplateSuccess: Event<List<ArticleTemplate>>? = null,
    val getTemplateError: Event<String>? = null,
    val submitPageSuccess: Event<Unit>? = null,
    val submitPageError: Event<Result2.Error<QianyanResponse>>? = null,
    val submitPageUploadError: Event<String>? = null,
    val favoriteArticleSuccess: Event<Unit>? = null,
    val favoriteArticleError: Event<String>? = null,
    val deleteFavoriteArticleSuccess: Event<Unit>? = null,
    val deleteFavoriteArticleError: Event<String>? = null,
)
