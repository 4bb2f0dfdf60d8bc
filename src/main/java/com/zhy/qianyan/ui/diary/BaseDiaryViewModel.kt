package com.zhy.qianyan.ui.diary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.AccountRepository
import app.account2.QianyanRepository
import app.diary.LikeUiModel
import app.diary.ResultHolder
import kotlinx.coroutines.launch

/**
 * The base of the diary, article, talk and comment view models: the repositories they read, and the
 * like action that their screens share.
 */
open class BaseDiaryViewModel(
    @JvmField val repository: QianyanRepository,
    @JvmField val accountRepository: AccountRepository? = null
) : ViewModel() {

    val qianyanRepository: QianyanRepository get() = repository

    val likeLiveData = MutableLiveData<LikeUiModel>()

    /** The page position that the list's host activity is told of (IndexCallback). */
    val loadState = MutableLiveData<ResultHolder>()

    /** What is liked; the id is the business type that the comment calls send for the same object. */
    enum class LikeTarget(val id: Int) { ARTICLE(2), DIARY(3), SCRAP(4) }

    /**
     * Likes [businessId] of [target]; [callback] gets whether it went through and the new count.
     */
    fun like(
        businessId: Int,
        target: LikeTarget,
        targetId: Int? = null,
        type: Int? = null,
        callback: Function2<Boolean, Int?, *>
    ) {
        viewModelScope.launch { doLikeCoroutine(this@BaseDiaryViewModel, businessId, target, targetId, type, callback) }
    }
}
