/*
 * View model for the About screen; its updateResult LiveData receives AboutUiModel values set by
 * the updateselfNew extension.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository

class AboutViewModel constructor(
    val qianyanRepository: QianyanRepository
): ViewModel() {
    val updateResult = MutableLiveData<AboutUiModel>()
}
