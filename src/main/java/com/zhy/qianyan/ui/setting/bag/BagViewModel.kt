package com.zhy.qianyan.ui.setting.bag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bag.BagUiModel
import app.account2.QianyanRepository
import app.data.continuation.getNewGift
import app.paging.BagGiftsReceivedPagingSource
import app.paging.BagGiftsSendPagingSource
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.NewGiftResponse
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
class BagViewModel(
    val qianyanRepository: QianyanRepository
) : ViewModel() {
    /** The repository the bag's record pages load through. */
    val repository: QianyanRepository get() = qianyanRepository

    /** The gifts the user received, a new source on each refresh. */
    fun giftPagingSource(userId: Int) = BagGiftsReceivedPagingSource(qianyanRepository, userId)

    /** The gifts the user sent, a new source on each refresh. */
    fun logPagingSource(userId: Int) = BagGiftsSendPagingSource(qianyanRepository, userId)

    /**
     * Nothing in this class assigns bagState.
     */
    val bagState = MutableLiveData<BagUiModel>()

    /** The newly got gifts, set when a request for them succeeds. */
    val newGift = MutableLiveData<NewGiftResponse>()

    suspend fun requestNewGift() {
        val result = WithContextHelper.safeApiCall { getNewGift(qianyanRepository.store) }
        if (result is Result2.Success) {
            withContext(Dispatchers.Main) {
                newGift.value = result.data
            }
        }
    }
}
