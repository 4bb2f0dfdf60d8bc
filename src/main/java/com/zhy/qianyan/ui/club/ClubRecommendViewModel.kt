/*
 * Loads recommended clubs on demand by starting a RecommendClubsTask in viewModelScope.
 * recommendResult is the observable state for this screen.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.RecommendClubsTask
import club.RecommendState
import kotlinx.coroutines.launch
import app.account2.QianyanRepository
class ClubRecommendViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val recommendResult = MutableLiveData<RecommendState>()

    fun loadRecommendClubs() {
        viewModelScope.launch {
            // The task receives this ViewModel itself, so recommendResult can be reached from it.
            RecommendClubsTask(this@ClubRecommendViewModel, 1)
        }
    }
}
