/*
 * View model for the teenager-mode VIP purchase screen, exposing LiveData of
 * TeenagerModeVipUiModel and holding the three repositories the package's extension actions use.
 * loadPriceList and createOrder launch those actions in viewModelScope, while the activity's pay
 * launches the order check. Each action calls resetState first, then ends with one updateState
 * that turns loading off and sets a single event.
 */
package app.teenager

import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.account2.TeenagerModeRepository
import app.event.Event
import com.zhy.qianyan.core.data.model.CreatePaymentOrderData
import com.zhy.qianyan.core.data.model.TeenagerModeDiaryPriceData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TeenagerModeVipViewModel(
    val repository: TeenagerModeRepository,
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository
) : ViewModel() {

    val uiState = MutableLiveData<TeenagerModeVipUiModel>()

    /**
     * Every call replaces the whole model, so any omitted event becomes null and the previous one
     * is dropped; named arguments keep each parameter matched to its field.
     */
    fun updateState(
        showLoading: Boolean = false,
        diaryPriceDataSuccess: Event<TeenagerModeDiaryPriceData>? = null,
        diaryPriceDataError: Event<String>? = null,
        diaryBugOrderSuccess: Event<CreatePaymentOrderData>? = null,
        diaryBugOrderError: Event<String>? = null,
        checkOrderSuccess: Event<Unit>? = null,
        checkOrderError: Event<String>? = null
    ) {
        val uiModel = TeenagerModeVipUiModel(
            showLoading = showLoading,
            diaryPriceDataSuccess = diaryPriceDataSuccess,
            diaryPriceDataError = diaryPriceDataError,
            diaryBugOrderSuccess = diaryBugOrderSuccess,
            diaryBugOrderError = diaryBugOrderError,
            checkOrderSuccess = checkOrderSuccess,
            checkOrderError = checkOrderError
        )
        uiState.value = uiModel
    }

    /**
     * The coroutine is cancelled along with the view model, and its result arrives only through
     * uiState.
     */
    fun loadPriceList() {
        viewModelScope.launch { getTeenagerModeDiaryPriceList() }
    }

    fun createOrder(id: String, type: Int) {
        viewModelScope.launch { createTeenagerModeDiaryBuyOrder(id, type) }
    }

    /**
     * Sets loading on and clears every event before a request.
     */
    fun resetState() {
        updateState(showLoading = true)
    }
}
