package com.zhy.qianyan.ui.setting.bag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bag.BagUiModel
import app.account2.QianyanRepository
import app.data.continuation.getNewGift
import app.signing.WithContextHelper
import com.zhy.qianyan.core.data.model.NewGiftResponse
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
class BagViewModel(
    val qianyanRepository: QianyanRepository
) : ViewModel() {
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
