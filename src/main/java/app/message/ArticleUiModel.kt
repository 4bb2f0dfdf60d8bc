package app.message

import app.event.Event
import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2

/**
 * Each outcome is wrapped in Event so it is consumed once; null means nothing pending.
 */
data class ArticleUiModel(
    @JvmField val showLoading: Boolean,
    @JvmField val getArticlePayInfoSuccess: Event<ArticleCollectionPayInfoResponse>?,
    @JvmField val getArticlePayInfoError: Event<Result2.Error<QianyanResponse>>?,
    @JvmField val payArticleSuccess: Event<Int>?,
    @JvmField val payArticleError: Event<Result2.Error<QianyanResponse>>?,
)
