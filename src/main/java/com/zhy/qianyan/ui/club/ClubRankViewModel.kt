/*
 * Holds club ranking state as LiveData for a screen to observe; nothing in this class writes to
 * it.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import club.ClubRankState
import app.account2.QianyanRepository
class ClubRankViewModel(
    private val qianyanRepository: QianyanRepository
) : ViewModel() {
    val rankResult = MutableLiveData<ClubRankState>()
}
