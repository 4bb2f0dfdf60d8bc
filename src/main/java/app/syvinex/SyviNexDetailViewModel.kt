/*
 * Holds the goods detail screen's state and the repositories used by the extension functions in
 * this package. Each operation posts a new SyviNexDetailUiModel through postDetailState with only
 * its own field set, so an observer sees one outcome per update.
 */
package app.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.GoodsDetailResponse
import com.zhy.qianyan.core.data.model.QianyanResponse
import com.zhy.qianyan.core.data.model.ReminderResponse
import app.event.Event
import kotlinx.coroutines.launch
import app.signing.WithContextHelper
import app.data.continuation.getGoodsDetailCall
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import converters.date.Result2

class SyviNexDetailViewModel(
    val qianyanRepository: QianyanRepository,
    val messageRepository: MessageRepository,
    val userRepository: AccountRepository
) : ViewModel() {
    /**
     * Must be assigned before setTheme succeeds, because it is read then; reading a lateinit
     * property before assignment throws.
     */
    lateinit var mAppViewModel: AppViewModel
    val detailState = MutableLiveData<SyviNexDetailUiModel>()

    /**
     * Builds a new model from the given fields, leaving the rest null, and posts it. postValue may
     * be called from any thread, but when several posts arrive before the main thread runs, only
     * the last one is delivered.
     */
    fun postDetailState(
        detailResponse: Event<Result2<GoodsDetailResponse>>? = null,
        createMarketOrderSuccess: Event<QianyanResponse>? = null,
        createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
        themeResponse: Event<Result2<ReminderResponse>>? = null,
        skinResponse: Event<Result2<ReminderResponse>>? = null,
        worldSkinResponse: Event<Result2<ReminderResponse>>? = null
    ) {
        detailState.postValue(
            SyviNexDetailUiModel(
                detailResponse, createMarketOrderSuccess, createMarketOrderFail,
                themeResponse, skinResponse, worldSkinResponse
            )
        )
    }

    fun loadGoodsDetail(id: Int) {
        // viewModelScope cancels this request when the view model is cleared.
        viewModelScope.launch {
            val response = WithContextHelper.safeApiCall { qianyanRepository.store.getGoodsDetailCall(id) }
            postDetailState(detailResponse = Event(response))
        }
    }
}
