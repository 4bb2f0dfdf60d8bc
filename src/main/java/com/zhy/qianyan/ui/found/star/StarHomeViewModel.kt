package com.zhy.qianyan.ui.found.star

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.account2.StarRepository
import app.event.Event
import app.paging2.PagedFansList
import com.zhy.qianyan.core.data.model.StarHomePageResponse
import com.zhy.qianyan.core.data.model.StarPost
import com.zhy.qianyan.media.model.SelectedImages
import converters.date.Result2
import kotlinx.coroutines.flow.collectLatest

/**
 * A star's home page: its profile, the user's fan and check-in state, and its posts.
 */
class StarHomeViewModel(val starRepository: StarRepository) : ViewModel() {

    /** The page as last loaded, changed in place as the user becomes a fan, checks in and cheers. */
    var starHomePage: StarHomePageResponse? = null

    val uiState = MutableLiveData<StarHomeUiModel>()

    val pageEvent = MutableLiveData<Event<PageEvent>>()

    suspend fun getStarHome(starId: Int) {
        when (val result = starRepository.getStarHomePage(starId)) {
            is Result2.Success -> {
                starHomePage = result.data
                uiState.value = StarHomeUiModel(result.data, null)
            }
            is Result2.Error -> uiState.value = StarHomeUiModel(null, Event(result.errorMessage))
        }
    }

    /** The page, then its posts into the list, newest first, as long as the screen lives. */
    suspend fun loadStarHome(activity: StarHomeActivity) {
        getStarHome(activity.starId)
        Pager(PagingConfig(10, initialLoadSize = 10)) {
            PagedFansList<StarPost>(1) { page, size ->
                when (val result = starRepository.getStarPostList(activity.starId, page, size)) {
                    is Result2.Success -> Result2.Success(result.data.result)
                    is Result2.Error -> Result2.Error(result.errorMessage, result.code)
                }
            }
        }.flow.collectLatest { activity.adapter.submitData(it) }
    }

    /** The list's loading: the pull to refresh's spinner stops once the posts have loaded again. */
    suspend fun observeStarStatus(activity: StarHomeActivity) {
        activity.adapter.loadStateFlow.collectLatest {
            if (it.refresh !is LoadState.Loading) activity.binding.refreshLayout.isRefreshing = false
        }
    }

    /** Becomes the star's fan; one who is already a fan (201) counts as one too. */
    suspend fun followStar(starId: Int) {
        when (val result = starRepository.becomeFans(starId)) {
            is Result2.Success -> pageEvent.value = Event(PageEvent.Followed)
            is Result2.Error -> pageEvent.value = Event(if (result.code == 201) PageEvent.Followed else PageEvent.Error(result.errorMessage))
        }
    }

    /** Today's check-in for the star. */
    suspend fun markStar(starId: Int) {
        when (val result = starRepository.doStarMark(starId)) {
            is Result2.Success -> pageEvent.value = Event(PageEvent.Marked)
            is Result2.Error -> pageEvent.value = Event(PageEvent.Error(result.errorMessage))
        }
    }

    /** Pictures picked for a post: the editor opens with them. */
    fun sendPost(images: SelectedImages) {
        pageEvent.value = Event(PageEvent.EditPost(images))
    }

    data class StarHomeUiModel(val starHome: StarHomePageResponse?, val error: Event<String>?)

    sealed class PageEvent {
        object Followed : PageEvent()
        object Marked : PageEvent()
        class Error(val message: String) : PageEvent()
        class EditPost(val images: SelectedImages) : PageEvent()
    }
}
