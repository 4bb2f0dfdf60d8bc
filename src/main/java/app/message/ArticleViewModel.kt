/*
 * Holds the UI state for paid articles and reads a chat's stored article record on request. Every
 * UI update goes through postState, which replaces the whole ArticleUiModel in state. Any argument
 * left out resets to its default, false or null, rather than keeping the previous value.
 */
package app.message

import app.event.Event
import com.zhy.qianyan.core.data.model.ArticleCollectionPayInfoResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.database.entity.ChatArticleInfoEntity
import kotlinx.coroutines.launch
import app.account2.DataSources
import app.account2.AccountRepository

class ArticleViewModel(val articleRepository: DataSources, val userRepository: AccountRepository) : ViewModel() {
    /**
     * Observers get a brand-new ArticleUiModel on each postState call, and one-off outcomes arrive
     * wrapped in Event.
     */
    val state = MutableLiveData<ArticleUiModel>()

    /** The chat's stored record of a paid article, or null, handed to onResult. */
    fun getChatArticleInfo(articleId: Int, chatId: Int, onResult: (ChatArticleInfoEntity?) -> Unit) {
        viewModelScope.launch { onResult(articleRepository.database.chatDao.queryChatArticleInfo(chatId, articleId)) }
    }

    companion object {
        /**
         * Writes state.value directly instead of posting, so LiveData requires the call to run on
         * the main thread.
         */
        inline fun ArticleViewModel.postState(
            showLoading: Boolean = false,
            getArticlePayInfoSuccess: Event<ArticleCollectionPayInfoResponse>? = null,
            getArticlePayInfoError: Event<Result2.Error<QianyanResponse>>? = null,
            payArticleSuccess: Event<Int>? = null,
            payArticleError: Event<Result2.Error<QianyanResponse>>? = null,
        ) {
            state.value = ArticleUiModel(
                showLoading, getArticlePayInfoSuccess, getArticlePayInfoError,
                payArticleSuccess, payArticleError,
            )
        }
    }
}
