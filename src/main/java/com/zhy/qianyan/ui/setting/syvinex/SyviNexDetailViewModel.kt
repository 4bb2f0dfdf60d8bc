/*
 * Loads the detail of one goods item and posts the outcome as a single state. getGoodsDetail
 * builds a fetch from the item id and the repository's local goods source, then runs it through
 * Fetcher. The result is wrapped in an event and posted whether or not it succeeded. Each post
 * replaces the whole state, so the other event fields are left null.
 */
package com.zhy.qianyan.ui.setting.syvinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppViewModel
import datasource.GoodsDetailFetch
import datasource.GoodsLocalSource
import syvinex.SyviNexDetailState
import app.event.Event
import fetcher.Fetcher
import kotlinx.coroutines.launch
import app.account2.MessageRepository
import app.account2.QianyanRepository
import app.account2.AccountRepository as UserRepository
import converters.date.Result2 as Result

class SyviNexDetailViewModel(
    private val qianyanRepository: QianyanRepository,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    val detailState = MutableLiveData<SyviNexDetailState>()

    var goodsDetail: AppViewModel? = null

    fun getGoodsDetail(itemId: Int) {
        viewModelScope.launch {
            val source: GoodsLocalSource = qianyanRepository.goodsLocalSource
            val result = Fetcher.execute(GoodsDetailFetch(itemId, source, null))
            // The result is posted unchecked, so whoever observes it must tell success from error.
            detailState.postState(loadGoodsDetailSuccess = Event(result))
        }
    }

    private fun MutableLiveData<SyviNexDetailState>.postState(
        loadGoodsDetailSuccess: Event<Result<*>>? = null,
        buyFailure: Event<Pair<Int?, String>>? = null,
        buySuccess: Event<String>? = null,
        wearSuccess: Event<String>? = null,
        removeSuccess: Event<String>? = null,
        shareSuccess: Event<String>? = null
    ) {
        // Assigning value directly is allowed only on the main thread, which viewModelScope uses
        // by default.
        value = SyviNexDetailState(
            loadGoodsDetailSuccess = loadGoodsDetailSuccess,
            buyFailure = buyFailure,
            buySuccess = buySuccess,
            wearSuccess = wearSuccess,
            removeSuccess = removeSuccess,
            shareSuccess = shareSuccess
        )
    }
}
