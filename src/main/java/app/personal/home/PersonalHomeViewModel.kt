/*
 * A ViewModel for a personal home screen that loads a user's account data, bag, privacy settings
 * and remark name through the two repositories and publishes every outcome on uiState as a whole
 * new PersonalHomeUiModel built by updateState. The launching methods run in viewModelScope and
 * wrap each payload or error message in an Event. The candy gain and steal calls suspend instead,
 * returning their Result to the caller and updating the stored balance on success. Because each
 * updateState call rebuilds the model from defaults, only the newest result is present in uiState
 * at any time.
 */
package app.personal.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.data.continuation.getCandyGainCoroutine
import app.data.continuation.getCandySteal
import app.data.continuation.getPersonalBag
import app.data.continuation.getUserSettingStateCoroutine
import app.data.continuation.RemarkNickNameContinuation
import app.signing.safeApiCall
import com.zhy.qianyan.core.data.model.CandyBarrageResponse
import com.zhy.qianyan.core.data.model.QianyanV2Response
import com.zhy.qianyan.core.data.model.CandyGainResponse
import com.zhy.qianyan.core.data.model.CandyStealResponse
import com.zhy.qianyan.core.data.model.LoginData
import com.zhy.qianyan.core.data.model.PersonalBagData
import com.zhy.qianyan.core.data.model.UserSettingData
import converters.date.Result2 as Result
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalHomeViewModel(
    val qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {
    /**
     * Holds only the latest model; it is set through value, so writes must happen on the main
     * thread, which viewModelScope's default dispatcher provides.
     */
    val uiState = MutableLiveData<PersonalHomeUiModel>()


    /**
     * Every parameter defaults to false or null, so a call such as updateState(personalData = x)
     * also sets showProgress back to false and clears every other field of the previous model.
     */
    fun updateState(
        showProgress: Boolean = false,
        personalBagData: Event<PersonalBagData>? = null,
        personalBagError: Event<String>? = null,
        personalData: Event<Pair<LoginData, Boolean>>? = null,
        personalDataError: Event<Pair<Int, String>>? = null,
        gainResponse: Event<Result<CandyGainResponse>>? = null,
        barrageResponse: Event<Result<CandyBarrageResponse>>? = null,
        doUserFocusSuccess: Event<Int>? = null,
        doUserFocusError: Event<String>? = null,
        deleteUserFocusSuccess: Event<Int>? = null,
        deleteUserFocusError: Event<String>? = null,
        addBlackUserSuccess: Event<Unit>? = null,
        addBlackUserError: Event<String>? = null,
        privacyResponse: Event<UserSettingData>? = null,
        remarkNameSuccess: Event<String>? = null,
        remarkNameError: Event<String>? = null,
    ) {
        uiState.value = PersonalHomeUiModel(
                showProgress = showProgress,
                personalBagData = personalBagData,
                personalBagError = personalBagError,
                personalData = personalData,
                personalDataError = personalDataError,
                gainResponse = gainResponse,
                barrageResponse = barrageResponse,
                doUserFocusSuccess = doUserFocusSuccess,
                doUserFocusError = doUserFocusError,
                deleteUserFocusSuccess = deleteUserFocusSuccess,
                deleteUserFocusError = deleteUserFocusError,
                addBlackUserSuccess = addBlackUserSuccess,
                addBlackUserError = addBlackUserError,
                privacyResponse = privacyResponse,
                remarkNameSuccess = remarkNameSuccess,
                remarkNameError = remarkNameError
        )
    }

    fun getPersonalInfo(userId: Int, rememberLogin: Boolean = false, showProgress: Boolean = true) {
        viewModelScope.launch {
            if (showProgress) {
                // The result published later in this coroutine goes through updateState without
                // showProgress, which is what hides the progress again.
                updateState(showProgress = true)
            }
            when (val response = userRepository.checkUserAccount(userId)) {
                is Result.Success -> {
                    // The payload is cast twice, to QianyanV2Response and then to a nullable
                    // LoginData; a payload of another type throws instead of reaching the error
                    // branch.
                    val data = (response.data as QianyanV2Response<*>).data as LoginData?
                    if (data != null) {
                        updateState(personalData = Event(Pair(data, rememberLogin)))
                    } else {
                        // A success with no LoginData is reported as an error with code -1 and a
                        // fixed message, so observers see the same shape as a server error.
                        updateState(personalDataError = Event(Pair(-1, "请求错误")))
                    }
                }
                is Result.Error -> {
                    // The repository's error code and message are passed through unchanged as the
                    // pair.
                    updateState(personalDataError = Event(Pair(response.code, response.errorMessage)))
                }
            }
        }
    }

    /**
     * Suspends instead of launching, so the caller picks the scope and gets the Result itself. The
     * balance goes to updateBalance only on success, and the result is returned unchanged
     * either way.
     */
    suspend fun getCandyGain(holeId: Int, shareCandy: Int): Result<CandyGainResponse> {
        val result = safeApiCall { qianyanRepository.store.getCandyGainCoroutine(holeId, shareCandy) }
        if (result is Result.Success) {
            val response = result.data
            userRepository.updateBalance(response.balance)
        }
        return result
    }

    /**
     * Follows the same steps as getCandyGain: the balance from a successful response is stored,
     * and the Result is returned either way.
     */
    suspend fun getCandySteal(holeId: Int, userId: Int): Result<CandyStealResponse> {
        val result = safeApiCall { qianyanRepository.store.getCandySteal(holeId, userId) }
        if (result is Result.Success) {
            val response = result.data
            userRepository.updateBalance(response.balance)
        }
        return result
    }

    fun getPersonalBag(userId: Int) {
        viewModelScope.launch {
            val result = safeApiCall {
                // The fixed arguments and the user id are handed to getPersonalBag with the
                // repository's store; safeApiCall turns the call's outcome into a Result.
                getPersonalBag(listOf(-1), 0, 3, userId, qianyanRepository.store)
            }

            // A success whose data is null publishes nothing, so uiState keeps its previous model.
            when (result) {
                is Result.Success -> result.data.data?.let { updateState(personalBagData = Event(it)) }
                is Result.Error -> updateState(personalBagError = Event(result.errorMessage))
            }
        }
    }

    fun getUserPrivacyState(userId: Int) {
        viewModelScope.launch {
            val result = safeApiCall { qianyanRepository.store.getUserSettingStateCoroutine(userId) }

            // The state is published from the main thread
            withContext(Dispatchers.Main) {
                // Errors and null data are dropped without publishing anything, so the screen gets
                // no signal that this request failed.
                when (result) {
                    is Result.Success -> result.data.data?.let { updateState(privacyResponse = Event(it)) }
                    is Result.Error -> {}
                }
            }
        }
    }

    fun remarkNickName(userId: Int, nickName: String) {
        viewModelScope.launch {
            val result = safeApiCall {
                RemarkNickNameContinuation(userId, qianyanRepository.store, nickName)
            }

            // On success the requested nickName itself is published, not any value taken from the
            // response.
            when (result) {
                is Result.Success -> updateState(remarkNameSuccess = Event(nickName))
                is Result.Error -> updateState(remarkNameError = Event(result.errorMessage))
            }
        }
    }

    fun updateLightStatus() {
        viewModelScope.launch {
            // Runs the DAO's updatePoints in viewModelScope; nothing is published to uiState,
            // whatever the outcome.
            userRepository.database.accountDao.updatePoints()
        }
    }
}
