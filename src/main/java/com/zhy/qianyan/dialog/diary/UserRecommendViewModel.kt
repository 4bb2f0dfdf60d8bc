/*
 * Holds user recommendation state: updateState posts a RecommendState carrying one-shot events for
 * a finished load, more users, refreshed users or an error.
 */
package com.zhy.qianyan.dialog.diary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.qianyan.core.data.model.User
import gi.RecommendState
import app.account2.QianyanRepository
import app.event.Event

class UserRecommendViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val recommendState = MutableLiveData<RecommendState>()

    /**
     * Every argument defaults to null and there is no loading flag, so each post clears whichever
     * events are not passed.
     */
    private fun updateState(
        loadFinish: Event<Pair<Boolean, List<User>>>? = null,
        loadMore: Event<MutableList<User>>? = null,
        refreshSuccess: Event<MutableList<User>>? = null,
        errorMessage: Event<String>? = null
    ) =
        recommendState.postValue(
            RecommendState(loadFinish, loadMore, refreshSuccess, errorMessage)
        )
}
