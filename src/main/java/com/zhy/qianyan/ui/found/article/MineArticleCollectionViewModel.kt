/*
 * Supplies a cached, paged stream of the user's article collections for a tag and type. It also
 * holds one CollectionState LiveData, which the companion's postState extension overwrites with a
 * new state built from named optional events. Each postState call replaces the previous state
 * entirely, so every field that is not passed becomes null or false. reset posts a state in which
 * only the reset flag is set.
 */
package com.zhy.qianyan.ui.found.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.event.Event
import kotlinx.coroutines.flow.Flow
import app.account2.DataSources as ArticleRepository
import app.account2.QianyanRepository
import state.CollectionState
import app.flags.AttachmentUploader
import app.flags.AttachmentUploader as ScrapPager

class MineArticleCollectionViewModel(
    qianyanRepository: QianyanRepository,
    private val articleRepository: ArticleRepository,
    private val uploadAttachmentManager: AttachmentUploader,
) : BaseDiaryViewModel(qianyanRepository) {

    /**
     * Each value is a complete snapshot rather than a merge with the previous one.
     */
    private val _collectionState = MutableLiveData<CollectionState>()
    val collectionState get() = _collectionState

    /**
     * Each call builds a fresh Pager. With pageSize 10 and prefetchDistance 10, the next page is
     * requested once the user scrolls within 10 items of the loaded end. refreshList goes to every
     * paging source the factory makes.
     */
    fun getCollectionFlow(
        tagId: Int,
        type: Int,
        refreshList: (Int) -> Unit
    ): Flow<PagingData<ArticleBean>> {
        val pager = Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10),
            pagingSourceFactory = {
                MineArticleCollectionPagingSource(articleRepository, tagId, type, refreshList)
            }
        )
        // cachedIn keeps loaded pages alive in viewModelScope, so collectors that arrive again
        // reuse them. A second call returns a separate cache.
        return pager.flow.cachedIn(viewModelScope)
    }
    companion object {
        /**
         * Posts a state in which reset is true and every event is null.
         */
        fun reset(viewModel: MineArticleCollectionViewModel) {
            viewModel.postState(reset = true)
        }

        /**
         * Because it is declared inside the companion, this extension can reach the private
         * _collectionState. Outside code must bring the companion into scope to call it, for
         * example with MineArticleCollectionViewModel.Companion.
         */
        fun MineArticleCollectionViewModel.postState(
            reset: Boolean = false,
            navigateToCollectionEdit: Event<*>? = null,
            navigateToMine: Event<*>? = null,
            isSharedAxisForwardNavigation: Event<*>? = null,
            navigateToDrawer: Event<*>? = null,
            scrollDrawerToTop: Event<*>? = null,
            toastStatus: Event<*>? = null,
            toastMessage: Event<*>? = null,
            navigateToCrop: Event<*>? = null,
            followEvent: Event<*>? = null,
            finishEvent: Event<*>? = null,
            navigateToPermission: Event<*>? = null,
            loadingState: Event<*>? = null,
            articles: Event<*>? = null,
            scrapId: Event<*>? = null,
            uploadSendProgress: Event<*>? = null,
            positionInTimeline: Event<*>? = null,
            firstScrapBean: Event<*>? = null,
            placeholders: Event<*>? = null,
            exception: Event<*>? = null,
            listState: Event<*>? = null,
            retryFailedScraps: Event<*>? = null,
            savingStatus: Event<*>? = null,
            discard: Event<*>? = null,
            createEvent: Event<*>? = null,
            updateEvent: Event<*>? = null,
            deleteEvent: Event<*>? = null,
            refreshEvent: Event<*>? = null,
        ) {
            // Arguments are passed by position, so their order must match CollectionState's
            // constructor. Swapping two Event arguments would still compile but would mislabel the
            // events.
            val new = CollectionState(
                reset,
                navigateToCollectionEdit,
                navigateToMine,
                isSharedAxisForwardNavigation,
                navigateToDrawer,
                scrollDrawerToTop,
                toastStatus,
                toastMessage,
                navigateToCrop,
                followEvent, finishEvent,
                navigateToPermission,
                loadingState,
                articles,
                scrapId,
                uploadSendProgress,
                positionInTimeline,
                firstScrapBean,
                placeholders,
                exception,
                listState,
                retryFailedScraps,
                savingStatus,
                discard,
                createEvent,
                updateEvent,
                deleteEvent,
                refreshEvent,
            )
            // Assigning value must happen on the main thread, so postState and reset must be
            // called there.
            _collectionState.value = new
        }
    }

}
