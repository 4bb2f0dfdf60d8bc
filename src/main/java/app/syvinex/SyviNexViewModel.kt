package app.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.QianyanRepository
import com.zhy.qianyan.core.data.model.Goods

class SyviNexViewModel(val qianyanRepository: QianyanRepository) : ViewModel() {
    /**
     * Each tags load replaces the whole model rather than changing it.
     */
    val goodsTags = MutableLiveData<SyviNexUiModel>()

    /** The list's search word; null lists the goods tag without a word. */
    var word: String? = null

    /** A goods change that makes the list reload with its current word. */
    val goodsLiveData = MutableLiveData<Goods>()
}
