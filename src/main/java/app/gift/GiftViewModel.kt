/*
 * Runs the two gift network calls on the view model's coroutine scope and turns each outcome into
 * a GiftUiModel pushed through stateLiveData. giveGift posts a loading state and calls
 * sendGiftSuspend through WithContextHelper.safeApiCall. It then updates the account balance and
 * posts success, or posts an error triple. loadGifts fetches the list once and posts either the
 * list or the error message. Every post builds a whole new model, so a result set by one post is
 * null in the next.
 */
package app.gift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.data.continuation.GiftListContinuation
import app.data.continuation.sendGiftSuspend
import app.event.Event
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.Change
import com.zhy.qianyan.core.data.model.MessageLine
import com.zhy.qianyan.core.data.model.GiftInfo
import converters.date.Result2
import kotlinx.coroutines.launch

class GiftViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository
) : ViewModel() {

    /**
     * Written with value, which needs the main thread; viewModelScope's default dispatcher is the
     * main one, so posts from these coroutines qualify.
     */
    val stateLiveData = MutableLiveData<GiftUiModel>()

    /**
     * Any argument left out falls back to false or null, so a call such as postState(true) also
     * clears every earlier result.
     */
    private fun postState(
        isLoading: Boolean = false,
        giftGiven: Event<Change>? = null,
        giftGiveError: Event<Triple<Int, String, List<MessageLine>?>>? = null,
        giftListFetched: Event<List<GiftInfo?>?>? = null,
        fetchGiftListError: Event<String?>? = null
    ) {
        stateLiveData.value = GiftUiModel(
            isLoading,
            giveGiftSuccess = giftGiven,
            giveGiftError = giftGiveError,
            getGiftListSuccess = giftListFetched,
            getGiftListError = fetchGiftListError
        )
    }

    /**
     * When the caller omits them, targetId is 0, price is 1 and payType is null; all are passed
     * unchanged to sendGiftSuspend with the repository's store.
     */
    fun giveGift(
        giftId: Int,
        amount: Int,
        sourceId: Int,
        targetId: Int = 0,
        price: Int = 1,
        payType: Int? = null
    ) {
        viewModelScope.launch {
            // Every later postState in this coroutine leaves isLoading false, which is what ends
            // the loading state.
            postState(true)
            val response = WithContextHelper.safeApiCall { sendGiftSuspend(
                    giftId = giftId,
                    amount = amount,
                    sourceId = sourceId,
                    targetId = targetId,
                    price = price,
                    payType = payType,
                    store = qianyanRepository.store
                ) }

            when (response) {
                is Result2.Success -> {
                    // A success whose body has no data or no change is handled as a failure rather
                    // than a given gift.
                    val change = response.data.data?.change
                    if (change == null) {
                        // Reported with code -1, a fixed message and no message lines, in the same
                        // triple shape the Error branch uses.
                        postState(giftGiveError = Event(Triple(-1, "似乎网络开小差了哦~", null)))
                        return@launch
                    }
                    // The account keeps the balance left after the gift (the change) before success
                    // is posted, so observers see it after this call.
                    userRepository.updateBalance(change.change.toInt())
                    postState(giftGiven = Event(change))
                }
                is Result2.Error -> {
                    // The triple carries the server code, its message and the messageMode lines
                    // from the error body, which are null when that body is absent.
                    postState(
                        giftGiveError = Event(
                            Triple(
                                response.code,
                                response.errorMessage,
                                response.data?.messageMode
                            )
                        )
                    )
                }
            }
        }
    }

    /** The first page of the gift list, for the chat's MC gift panel. */
    fun loadGifts() {
        viewModelScope.launch {
            // No loading state is posted for this call, and a null data or list reaches observers
            // as a null list inside the event.
            when (val response = WithContextHelper.safeApiCall { GiftListContinuation(1, 1, 50, qianyanRepository.store) }) {
                is Result2.Success -> postState(giftListFetched = Event(response.data.data?.list))
                is Result2.Error -> postState(fetchGiftListError = Event(response.errorMessage))
            }
        }
    }
}
