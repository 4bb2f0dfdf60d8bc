/*
 * Fetches the article tag list and exposes each screen state as an ArticleUiModel through one
 * LiveData. getArticleTagList first publishes a progress-only state, then publishes the call
 * result, success or error, wrapped in an Event with progress turned off.
 */
package app.article.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.DataSources
import app.data.continuation.articleTagListSuspend
import app.signing.WithContextHelper
import app.event.Event
import com.zhy.qianyan.core.data.model.ArticleTagListResponse
import converters.date.Result2
import kotlinx.coroutines.launch

class ArticleAllTagViewModel(val articleRepository: DataSources) : ViewModel() {

    val uiModelLiveData = MutableLiveData<ArticleUiModel>()

    private fun postUiModel(showProgress: Boolean = false,
                            tagData: Event<Result2<ArticleTagListResponse>>? = null) {
        // Setting value instead of posting it needs the main thread; viewModelScope launches on
        // the main dispatcher, so both calls in getArticleTagList meet this.
        uiModelLiveData.value = ArticleUiModel(showProgress = showProgress, tagData = tagData)
    }

    fun getArticleTagList() {
        viewModelScope.launch {
            postUiModel(showProgress = true)
            val data = WithContextHelper.safeApiCall { articleTagListSuspend(articleRepository.remote) }
            // Each state replaces the whole model, so tagData is null in the loading state.
            postUiModel(showProgress = false, tagData = Event(data))
        }
    }
}
