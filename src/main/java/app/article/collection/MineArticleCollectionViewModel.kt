package app.article.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.account2.DataSources
import app.account2.QianyanRepository
import app.flags.AttachmentUploader
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.Result2
import app.event.Event
import kotlinx.coroutines.flow.Flow

/**
 * All UI state goes through one LiveData, and each update replaces the whole model.
 */
class MineArticleCollectionViewModel(
    qianyanRepository: QianyanRepository,
    val articleRepository: DataSources,
    val uploadAttachmentManager: AttachmentUploader,
) : BaseDiaryViewModel(qianyanRepository) {

    val stateLiveData = MutableLiveData<MineArticleCollectionUiModel>()

    fun showLoading() {
        postState(loading = true)
    }

    /**
     * Each call builds a new model from its arguments alone. Events from an earlier call are never
     * carried over, and loading goes back to false unless it is passed. For example, posting only
     * a toast also clears the loading flag.
     */
    fun postState(
        loading: Boolean = false,
        deleteFavoriteArticleSuccess: Event<Unit>? = null,
        deleteFavoriteArticleError: Event<Result2.Error<*>>? = null,
        articleDraftListSuccess: Event<List<ArticlePostItem>>? = null,
        articleDraftListError: Event<Result2.Error<*>>? = null,
        deleteArticleCollectionSuccess: Event<Int>? = null,
        deleteArticleCollectionError: Event<Result2.Error<*>>? = null,
        getCreateArticleCollectionConfigSuccess: Event<ArticlePostForm>? = null,
        getCreateArticleCollectionConfigError: Event<Result2.Error<*>>? = null,
        checkCreateArticleCollectionSuccess: Event<Unit>? = null,
        checkCreateArticleCollectionError: Event<Result2.Error<*>>? = null,
        createArticleCollectionSuccess: Event<Unit>? = null,
        createArticleCollectionError: Event<Result2.Error<*>>? = null,
        editArticleCollectionSuccess: Event<Unit>? = null,
        editArticleCollectionError: Event<Result2.Error<*>>? = null,
        deleteArticleError: Event<Result2.Error<*>>? = null,
        publishArticleCollectionError: Event<Result2.Error<*>>? = null,
        favoriteArticleError: Event<Result2.Error<*>>? = null,
        uploadScreenshotSuccess: Event<String>? = null,
        uploadImageSuccess: Event<String>? = null,
        sensitiveResultFailureEvent: Event<Unit>? = null,
        submitArticlePageSuccess: Event<Unit>? = null,
        submitArticlePageError: Event<Result2.Error<*>>? = null,
        toastMessage: Event<String>? = null,
        deleteArticleSuccessEvent: Event<Unit>? = null,
        publishArticleCollectionEvent: Event<Unit>? = null,
        cancelFavoriteArticleEvent: Event<Unit>? = null,
        favoriteArticleEvent: Event<Unit>? = null
    ) {
        // Assigning value rather than calling postValue means this must run on the main thread.
        // LiveData throws otherwise.
        stateLiveData.value = MineArticleCollectionUiModel(
            loading,
            deleteFavoriteArticleSuccess,
            deleteFavoriteArticleError,
            articleDraftListSuccess,
            articleDraftListError,
            deleteArticleCollectionSuccess,
            deleteArticleCollectionError,
            getCreateArticleCollectionConfigSuccess,
            getCreateArticleCollectionConfigError,
            checkCreateArticleCollectionSuccess,
            checkCreateArticleCollectionError,
            createArticleCollectionSuccess,
            createArticleCollectionError,
            editArticleCollectionSuccess,
            editArticleCollectionError,
            deleteArticleError,
            publishArticleCollectionError,
            favoriteArticleError,
            uploadScreenshotSuccess,
            uploadImageSuccess,
            sensitiveResultFailureEvent,
            submitArticlePageSuccess,
            submitArticlePageError,
            toastMessage,
            deleteArticleSuccessEvent,
            publishArticleCollectionEvent,
            cancelFavoriteArticleEvent,
            favoriteArticleEvent
        )
    }

    /**
     * startPage and pageSize go only to the provider. The Pager config is fixed at a page size of
     * 10 and a prefetch distance of 10, whatever pageSize is. cachedIn keeps the loaded pages in
     * viewModelScope, so a new collector reuses them until the view model is cleared.
     */
    fun createPagedFlow(startPage: Int, pageSize: Int, handler: Function1<Int, Any>): Flow<PagingData<ArticlePostItem>> {
        val config = PagingConfig(10, 10)
        val provider = DetailPageProvider(this, startPage, pageSize, handler)
        val pager = Pager(config = config, initialKey = null, pagingSourceFactory = provider)
        val flow = pager.flow
        return flow.cachedIn(viewModelScope)
    }

}
