package app.message

import app.event.OneShotEvent
import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2

/**
 * Each outcome is wrapped in OneShotEvent so it is consumed once; null means nothing pending.
 */
data class ArticleUiModel(
    @JvmField val showLoading: Boolean,
    @JvmField val getArticlePayInfoSuccess: OneShotEvent<ArticleCollectionPayInfoResponse>?,
    @JvmField val getArticlePayInfoError: OneShotEvent<Result2.Error<QianyanResponse>>?,
    @JvmField val payArticleSuccess: OneShotEvent<Int>?,
    @JvmField val payArticleError: OneShotEvent<Result2.Error<QianyanResponse>>?,
)
