/*
 * Specialises the shared SearchViewModel, which is built on the app database, for searching clubs.
 * The club repository is taken as a constructor argument alongside the database.
 */
package com.zhy.qianyan.ui.club

import androidx.lifecycle.MutableLiveData
import club.ClubListState
import com.zhy.qianyan.core.data.database.QianyanDatabase
import com.zhy.qianyan.ui.search.SearchViewModel
import app.account2.QianyanRepository
class ClubSearchViewModel(
    qianyanRepository: QianyanRepository,
    qianyanDatabase: QianyanDatabase
) : SearchViewModel(qianyanDatabase) {
    init {
        MutableLiveData<ClubListState>()
    }

}
