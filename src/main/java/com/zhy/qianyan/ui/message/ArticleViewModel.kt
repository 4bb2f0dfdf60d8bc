/*
 * Publishes the article screen state as live data, which each emitUiState call replaces whole.
 */
package com.zhy.qianyan.ui.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.account2.DataSources as ArticleRepository
import app.account2.AccountRepository as UserRepository
import state.ArticleState

class ArticleViewModel(private val articleRepository: ArticleRepository, private val userRepository: UserRepository) : ViewModel() {

    val state = MutableLiveData<ArticleState>()

    fun emitUiState(
        isLoading: Boolean = false,
        firstResult: Event<*>? = null,
        secondResult: Event<*>? = null,
        thirdResult: Event<*>? = null,
        fourthResult: Event<*>? = null,
    ) {
        // Arguments map in order onto ArticleState. Omitted results become null rather than
        // keeping earlier ones, and isLoading defaults to false.
        val uiState = ArticleState(isLoading, firstResult, secondResult, thirdResult, fourthResult)
        state.value = uiState
    }
}
