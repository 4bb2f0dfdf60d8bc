/*
 * Keeps the club screen's state as one LiveData of ClubInfoUiModel and drives club loading,
 * joining and member search. Every result goes through updateState, which builds a whole new
 * model, so any field not passed falls back to its default (false or null) and earlier values are
 * cleared. getClub and joinClub launch in viewModelScope, wrap the store call in
 * WithContextHelper.safeApiCall and turn Success or Error into a one-shot Event. searchUsers hands
 * this view model and its filters to ClubRequestFactory and returns a paging flow cached for the
 * view model's lifetime.
 */
package app.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.di.AppContext
import app.data.continuation.getClub
import app.data.continuation.joinClubCall
import app.event.Event
import app.login.ShowErrorObject
import app.paging2.PagingDataWrapper
import app.signing.WithContextHelper
import com.umeng.analytics.MobclickAgent
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ClubResponse
import com.zhy.qianyan.core.data.model.ClubUsers
import com.zhy.qianyan.core.data.model.QianyanResponse
import converters.date.Result2
import kotlinx.coroutines.launch

class ClubHomeViewModel(
    val messageRepository: MessageRepository,
    val qianyanRepository: QianyanRepository
) : ViewModel() {

    /**
     * Observers only ever see the latest model, and each update replaces it wholesale rather than
     * merging into it.
     */
    val state = MutableLiveData<ClubInfoUiModel>()

    /**
     * Starts null, and nothing in this class assigns it.
     */
    var chooseUsers: PagingDataWrapper<ChooseBean<ClubUsers>>? = null

    /**
     * Callers name only the fields they set; for example, updateState(showLoading = true) followed
     * by updateState(joinClubSuccess = Event(Unit)) ends with showLoading back at false, because
     * the second call takes the default.
     */
    fun updateState(
        showLoading: Boolean = false,
        clubResponse: Event<ClubResponse>? = null,
        clubError: Event<ShowErrorObject>? = null,
        exitResponse: Event<Result2<QianyanResponse>>? = null,
        deleteResponse: Event<Result2<QianyanResponse>>? = null,
        switchEntryEffectToImRequest: Event<Result2<QianyanResponse>>? = null,
        setManagerSuccess: Event<Unit>? = null,
        setManagerFail: Event<String>? = null,
        getClubMemberListByNicknameSuccess: Event<List<ClubUsers>>? = null,
        getClubMemberListByNicknameFail: Event<String>? = null,
        joinClubSuccess: Event<Unit>? = null,
        joinClubError: Event<Result2.Error<QianyanResponse>>? = null
    ) {
        // The fifth ClubInfoUiModel argument is always null, since updateState has no parameter
        // for it.
        state.value = ClubInfoUiModel(
            showLoading, clubResponse, clubError,
            exitResponse, null, deleteResponse,
            switchEntryEffectToImRequest,
            setManagerSuccess, setManagerFail, getClubMemberListByNicknameSuccess,
            getClubMemberListByNicknameFail,
            joinClubSuccess, joinClubError
        )
    }

    /**
     * Pages hold 10 items, and the next page is requested once the list is within 10 items of its
     * end; the null initial key lets the factory's source pick the first page.
     */
    fun searchUsers(
        clubId: Int,
        nickname: String = "",
        excepts: Int = 1,
        userId: Int? = null
    ) =
        Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 10),
            null,
            ClubRequestFactory(this, clubId, nickname, excepts, userId)
        ).flow.cachedIn(viewModelScope)

    fun getClub(clubId: Int) {
        viewModelScope.launch {
            // On Error, the result's hashCode becomes the first ShowErrorObject argument,
            // alongside its error message.
            when (val result = WithContextHelper.safeApiCall { qianyanRepository.store.getClub(
                    clubId) }) {
                is Result2.Success -> {
                    val club = result.data
                    updateState(clubResponse = Event(club))
                }
                is Result2.Error -> updateState(clubError = Event(ShowErrorObject(result.hashCode(), result.errorMessage)))
            }
        }
    }

    fun joinClub(clubId: Int) {
        // This event is logged for every join attempt, before the request; the success event is
        // logged only after a Success result.
        MobclickAgent.onEvent(AppContext.context, "club", "加入")
        viewModelScope.launch {
            // The loading flag stays set until the next updateState, which resets it to false.
            updateState(showLoading = true)
            when (val result = WithContextHelper.safeApiCall { joinClubCall(clubId, null, null, qianyanRepository.store) }) {
                is Result2.Success -> {
                    MobclickAgent.onEvent(AppContext.context, "club", "加入成功")
                    updateState(joinClubSuccess = Event(Unit))
                }
                is Result2.Error -> updateState(joinClubError = Event(result))
            }
        }
    }

}
