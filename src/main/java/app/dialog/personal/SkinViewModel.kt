package app.dialog.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.data.continuation.setWorldSkinContinuation
import app.event.Event
import app.flags.ReminderToasts
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.CreateMarketOrderResponse
import com.zhy.qianyan.core.data.model.Goods
import converters.date.Result2
import kotlinx.coroutines.launch

/**
 * The skin dialog's state: the goods shown in the preview, the orders for skins and the applied
 * world skin.
 */
class SkinViewModel(
    val qianyanRepository: QianyanRepository,
    val messageRepository: MessageRepository,
    val accountRepository: AccountRepository,
) : ViewModel() {

    val goodsPreview = MutableLiveData<Goods>()

    val worldSkinLive = MutableLiveData<SkinUiModel>()

    val messageApiHolder get() = messageRepository.remote

    fun postEvent(
        createMarketOrderSuccess: Event<CreateMarketOrderResponse>? = null,
        createMarketOrderFail: Event<Result2.Error<CreateMarketOrderResponse>>? = null,
    ) {
        worldSkinLive.postValue(SkinUiModel(createMarketOrderSuccess, createMarketOrderFail))
    }

    /**
     * Applies the skin as the world skin. On success a level-up refreshes the account's level and
     * the reminder shows; the result, success or failure, is posted either way.
     */
    fun applySkin(goodsId: Int) {
        viewModelScope.launch {
            val result = WithContextHelper.safeApiCall { setWorldSkinContinuation(goodsId, qianyanRepository.store) }
            if (result is Result2.Success) {
                val response = result.data
                if (response.levelUp == 1) accountRepository.clearDatabase()
                ReminderToasts.showReminder(response)
            }
            worldSkinLive.value = SkinUiModel(worldSkinResponse = Event(result))
        }
    }
}
