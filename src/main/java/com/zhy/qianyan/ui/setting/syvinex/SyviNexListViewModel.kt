/*
 * Holds goods list state along with a filter and a search keyword that callers can set. postState
 * replaces the whole state on each call, but nothing here calls it.
 */
package com.zhy.qianyan.ui.setting.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppViewModel
import syvinex.SyviNexListState
import app.event.Event
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
class SyviNexListViewModel(
    private val qianyanRepository: QianyanRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val state = MutableLiveData<SyviNexListState>()
    var syviNexFilter: AppViewModel? = null
    var searchKeyword: String? = null

    private fun MutableLiveData<SyviNexListState>.postState(
        loadListFailure: Event<Pair<Int?, String>>? = null,
        loadListSuccess: Event<List<AppViewModel>>? = null,
        searchGoodsSuccess: Event<Pair<String, List<AppViewModel>>>? = null
    ) {
        // Any event not passed becomes null, so posting a success clears an earlier failure.
        value = SyviNexListState(
            loadListFailure = loadListFailure,
            loadListSuccess = loadListSuccess,
            searchGoodsSuccess = searchGoodsSuccess
        )
    }
}
