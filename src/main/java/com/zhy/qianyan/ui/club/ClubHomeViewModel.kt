/*
 * Backs the club home screen. Each action reports through postState, which replaces the single
 * ClubHomeState in homeState, so observers see one loading flag plus whichever one-shot events
 * were set. getClub fetches club details through Dispatcher and posts either the data or a
 * ClubError. joinClub logs analytics, posts a loading state, then posts a success event or the raw
 * error. Member lists come either from the cached paging flow of pagedClubUsers or from
 * fetchClubUsers, which starts at page 1.
 */
package com.zhy.qianyan.ui.club

import analytics.AnalyticsHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import club.ClubHomeState
import club.ClubUsersSource
import club.FetchClubUsersTask
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubUsers
import datasource.ClubRequest
import errors.ClubError
import app.event.Event
import kotlinx.coroutines.launch
import converters.date.Result2 as ApiResult
import pagination.PagedState
import app.account2.MessageRepository
import app.account2.QianyanRepository
import util.Dispatcher

class ClubHomeViewModel(
    private val messageRepository: MessageRepository,
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val homeState: MutableLiveData<ClubHomeState> =
        MutableLiveData()

    var clubUsers: PagedState<ChooseBean<ClubUsers>>? = null

    /**
     * Every call builds a fresh state, so any event not passed is null and loading falls back to
     * false. A later success or error post therefore also clears the loading flag that joinClub
     * set.
     */
    fun postState(
        loading: Boolean = false,
        event1: Event<Any>? = null,
        event2: Event<ClubError>? = null,
        event3: Event<Any>? = null,
        event4: Event<Any>? = null,
        event5: Event<Any>? = null,
        event6: Event<Any>? = null,
        event7: Event<Any>? = null,
        event8: Event<Any>? = null,
        event9: Event<Any>? = null,
        event10: Event<Unit>? = null,
        event11: Event<ApiResult<*>>? = null,
    ) {
        // the fifth state entry is always left empty
        homeState.value =
            ClubHomeState(
                loading,
                event1,
                event2,
                event3,
                null,
                event4,
                event5,
                event6,
                event7,
                event8,
                event9,
                event10,
                event11
            )
    }


    /**
     * Each call returns a new Pager with 10 items per page, which loads more when within 10 items
     * of the loaded edge. cachedIn keeps loaded pages for later collectors until the ViewModel is
     * cleared.
     */
    fun pagedClubUsers(
        clubId: Int,
        nickname: String = "",
        page: Int = 1,
        role: Int? = null
    ) =
        Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 10),
        ) {
            // This factory runs again whenever the source is invalidated. Each new source starts
            // from the same clubId, nickname, page and role captured here.
            ClubUsersSource(
                this,
                clubId, nickname, page, role
            )
        }.flow.cachedIn(this.viewModelScope)


    fun fetchClubUsers(
        clubId: Int,
        role: Int
    ) {
        // The task is constructed inside viewModelScope with this ViewModel, the club id, page 1
        // and the role, so it runs no longer than the ViewModel lives.
        viewModelScope.launch {
            FetchClubUsersTask(
                this@ClubHomeViewModel,
                clubId,
                1,
                role
            )
        }
    }

    fun getClub(clubId: Int) {
        viewModelScope.launch {
            // Dispatcher.run executes a request built from the club id and the repository's goods
            // local source. The when below handles the Success and Error cases.
            val requestResult = Dispatcher.run(
                ClubRequest(
                    clubId,
                    qianyanRepository.goodsLocalSource
                )
            )
            when (requestResult) {
                is ApiResult.Success -> {
                    postState(event1 = Event(requestResult.value))
                }
                is ApiResult.Error -> {
                    // A failure becomes a ClubError built from the result's hashCode and its
                    // message, and is posted as event2.
                    postState(
                        event2 = Event(
                            ClubError(
                                requestResult.hashCode(),
                                requestResult.message
                            )
                        )
                    )
                }
            }
        }
    }

    fun joinClub(clubId: Int) {
        MobclickAgent.onEvent(AnalyticsHolder.context, "club", "加入")
        this.viewModelScope.launch {
            // Loading is posted first. The next post, whether success or failure, resets it to
            // false because postState defaults loading.
            postState(loading = true)
            val result =
                qianyanRepository.joinClub(clubId)
            when (result) {
                is ApiResult.Success -> {
                    MobclickAgent.onEvent(AnalyticsHolder.context, "club", "加入成功")
                    postState(event10 = Event(Unit))
                }
                is ApiResult.Error -> {
                    // On failure the whole ApiResult goes out in event11, rather than being turned
                    // into a ClubError as getClub does.
                    postState(event11 = Event(result))
                }
            }
        }
    }
}
