package com.zhy.qianyan.ui.found.article

import androidx.lifecycle.Observer

import app.ArticleCollectionCallback
import app.ArticleCollectionObserver

import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.model.ArticleInfo

import kotlinx.coroutines.CoroutineScope

// Coroutine body of MineArticleCollectionActivity's request: loads the collected articles and observes the result.
internal fun requestLambda(activity: MineArticleCollectionActivity, page: Int): suspend CoroutineScope.() -> Unit = {
    val liveData = activity.viewModel.loadArticles(-2, page, ArticleCollectionCallback(0, activity))
    liveData.observe(activity, Observer(ArticleCollectionObserver(0, activity)))
}

// Maps a collected entry to its article; the article info must be present.
internal val toArticleInfo: suspend (ArticleBean) -> ArticleInfo = { bean ->
    bean.articleInfo!!
}
