/*
 * Runs the exchange request in viewModelScope and turns the repository Result into an
 * ExchangeHintUiModel on resultLiveData. ExchangeDialog observes that value to close or toast, and
 * a successful exchange also pushes the new balance to the account repository.
 */
package app.account.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2 as Result
import app.event.Event
import com.zhy.qianyan.core.data.model.PiecesExchangeData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExchangeViewModel @Inject constructor(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Each emission carries exactly one event, either success or error, with the other field null.
     */
    val resultLiveData = MutableLiveData<ExchangeHintUiModel>()

    private fun emitUiState(
        exchangeSuccess: Event<PiecesExchangeData>? = null,
        exchangeError: Event<String>? = null
    ) {
        val uiModel = ExchangeHintUiModel(exchangeSuccess, exchangeError)
        // Setting value directly relies on viewModelScope launching on the main dispatcher.
        resultLiveData.value = uiModel
    }

    fun doPiecesExchange(pid: Int, num: Int) {
        viewModelScope.launch {
            when (val result = qianyanRepository.piecesExchange(pid, num)) {
                is Result.Success -> {
                    // A success without data is reported as an error, so the dialog's loading
                    // indicator is dismissed.
                    val data = result.data.data ?: run {
                        emitUiState(exchangeError = Event("兑换失败~"))
                        return@launch
                    }
                    // The balance from the response is stored before the dialog learns of the
                    // success.
                    userRepository.updateBalance(data.change.balance)
                    emitUiState(exchangeSuccess = Event(data))
                }
                is Result.Error -> {
                    // The repository's error message is passed through unchanged and shown as a
                    // toast.
                    emitUiState(exchangeError = Event(result.errorMessage))
                }
            }
        }
    }
}
