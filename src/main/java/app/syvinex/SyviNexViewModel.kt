package app.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository

class SyviNexViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    /**
     * Each tags load replaces the whole model rather than changing it.
     */
    val goodsTags = MutableLiveData<SyviNexUiModel>()
}
