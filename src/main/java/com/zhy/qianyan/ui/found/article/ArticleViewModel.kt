/*
 * Exposes article state as read-only LiveData backed by a private mutable holder; no method here
 * sets a value, and the repository is only stored.
 */
package com.zhy.qianyan.ui.found.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.DataSources as ArticleRepository
import state.ArticleState

class ArticleViewModel(
    private val articleRepository: ArticleRepository,
) : ViewModel() {

    private val _articleState = MutableLiveData<ArticleState>()
    val articleState: LiveData<ArticleState> get() = _articleState


}
