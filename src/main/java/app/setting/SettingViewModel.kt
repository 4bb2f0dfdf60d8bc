/*
 * Holds the settings screen state in LiveData and exposes the account repository and app view
 * model that logout uses.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.AppViewModel
import com.zhy.qianyan.core.data.model.ModeInfo
import app.event.Event

class SettingViewModel(
    qianyanRepository: QianyanRepository,
    val userRepository: AccountRepository,
) : ViewModel() {
    /**
     * Must be assigned before logout runs, or reading it throws.
     */
    lateinit var mAppViewModel: AppViewModel

    val uiModel = MutableLiveData<SettingUiModel>()

    /**
     * Each call replaces the whole model, so a left-out argument becomes false or null.
     */
    fun updateUiModel(
        showProgress: Boolean = false,
        logoutSuccess: Event<Unit>? = null,
        msgUnReadResponse: Event<List<ModeInfo>>? = null,
    ) {
        uiModel.value = SettingUiModel(
            showProgress = showProgress,
            logoutSuccess = logoutSuccess,
            msgUnReadResponse = msgUnReadResponse
        )

    }

}
