/*
 * Backs the article-collection screens with one LiveData of UI state. Every outcome is posted
 * through postState as a whole new MineArticleCollectionUiModel. Each call sets only the loading
 * flag or the Event it names and resets every other field to false or null. Events come from
 * upload and submit work such as SubmitArticleCoroutine, which reads the public repository and
 * uploader fields here. createPagedFlow builds a paged list of ArticlePageBean through
 * DetailPageProvider and keeps it alive for as long as the view model lives.
 */
package app.article.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.zhy.qianyan.core.data.bean.ArticlePageBean
import androidx.paging.cachedIn
import app.account2.DataSources
import app.account2.QianyanRepository
import app.flags.AttachmentUploader
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.Result2
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse
import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.core.data.model.ArticleTemplate
import com.zhy.qianyan.core.data.model.CreateArticleCollectionConfigResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import app.event.Event
import kotlinx.coroutines.flow.Flow

/**
 * articleRepository and uploadAttachmentManager are public so helpers that receive this view
 * model, such as SubmitArticleCoroutine, can reach the remote source and the uploader.
 */
class MineArticleCollectionViewModel(
    qianyanRepository: QianyanRepository,
    val articleRepository: DataSources,
    val uploadAttachmentManager: AttachmentUploader,
) : BaseDiaryViewModel(qianyanRepository) {

    /**
     * Only the latest model is kept, so an observer sees the newest outcome; any earlier,
     * unobserved event is replaced by it.
     */
    val stateLiveData = MutableLiveData<MineArticleCollectionUiModel>()

    /**
     * Posts loading = true with every event cleared, so an earlier success or error event is
     * dropped from the state.
     */
    fun showLoading() {
        postState(loading = true)
    }

    /**
     * All parameters default to false or null, so a call such as postState(getTemplateError =
     * Event(msg)) yields a model where only that field is set.
     */
    fun postState(
        loading: Boolean = false,
        getArticleDraftListSuccess: Event<List<ArticleInfo>>? = null,
        getArticleDraftListError: Event<String>? = null,
        deleteArticleCollectionSuccess: Event<Int>? = null,
        deleteArticleCollectionError: Event<String>? = null,
        getCreateArticleCollectionConfigSuccess: Event<CreateArticleCollectionConfigResponse>? = null,
        getCreateArticleCollectionConfigError: Event<String>? = null,
        checkCreateArticleCollectionSuccess: Event<Unit>? = null,
        checkCreateArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
        createArticleCollectionSuccess: Event<Int>? = null,
        createArticleCollectionError: Event<Pair<Int?, String?>>? = null,
        editArticleCollectionSuccess: Event<Unit>? = null,
        editArticleCollectionError: Event<String>? = null,
        deleteArticleSuccess: Event<Unit>? = null,
        deleteArticleError: Event<String>? = null,
        saveArticleCollectionDraftSuccess: Event<String>? = null,
        saveArticleCollectionDraftError: Event<String>? = null,
        publishArticleCollectionSuccess: Event<Unit>? = null,
        publishArticleCollectionError: Event<Result2.Error<QianyanResponse>>? = null,
        getTemplateSuccess: Event<List<ArticleTemplate>>? = null,
        getTemplateError: Event<String>? = null,
        submitPageSuccess: Event<Unit>? = null,
        submitPageError: Event<Result2.Error<QianyanResponse>>? = null,
        submitPageUploadError: Event<String>? = null,
        favoriteArticleSuccess: Event<Unit>? = null,
        favoriteArticleError: Event<String>? = null,
        deleteFavoriteArticleSuccess: Event<Unit>? = null,
        deleteFavoriteArticleError: Event<String>? = null,
    ) {
        // Arguments are passed by position, so their order must match the model's constructor;
        // many share the type Event<String>, and a swapped pair would still compile. Assigning
        // value is LiveData setValue, which must run on the main thread.
        stateLiveData.value = MineArticleCollectionUiModel(
            loading, getArticleDraftListSuccess, getArticleDraftListError, deleteArticleCollectionSuccess,
            deleteArticleCollectionError, getCreateArticleCollectionConfigSuccess, getCreateArticleCollectionConfigError,
            checkCreateArticleCollectionSuccess, checkCreateArticleCollectionError, createArticleCollectionSuccess,
            createArticleCollectionError, editArticleCollectionSuccess, editArticleCollectionError, deleteArticleSuccess,
            deleteArticleError, saveArticleCollectionDraftSuccess, saveArticleCollectionDraftError,
            publishArticleCollectionSuccess, publishArticleCollectionError, getTemplateSuccess, getTemplateError,
            submitPageSuccess, submitPageError, submitPageUploadError, favoriteArticleSuccess, favoriteArticleError,
            deleteFavoriteArticleSuccess, deleteFavoriteArticleError
        )
    }

    /**
     * startPage, pageSize and handler are passed only to DetailPageProvider; the PagingConfig
     * below fixes the page size, prefetch distance and initial load at 10.
     */
    fun createPagedFlow(startPage: Int, pageSize: Int, handler: (ArticleCollectionDetailResponse) -> Unit): Flow<PagingData<ArticlePageBean>> {
        // The first load is one page too, as the server counts pages of the size asked.
        val config = PagingConfig(10, 10, initialLoadSize = 10)
        // A single provider is built, and the Pager factory calls it on every refresh or
        // invalidation. Each new PagingSource therefore starts from the same startPage and reports
        // to the same handler.
        val provider = DetailPageProvider(this, startPage, pageSize, handler)
        // The provider result is cast without a check to PagingSource<Int, ArticlePageBean>; a
        // source of another type would only fail when paging uses it.
        val pager = Pager(config = config, initialKey = null) { provider.invoke() as PagingSource<Int, ArticlePageBean> }
        val flow = pager.flow
        // cachedIn(viewModelScope) shares the loaded pages among collectors and across
        // configuration changes until the view model is cleared, so re-collecting does not reload
        // from the first page.
        return flow.cachedIn(viewModelScope)
    }

}
