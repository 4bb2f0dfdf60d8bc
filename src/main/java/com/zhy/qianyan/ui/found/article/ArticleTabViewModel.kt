/*
 * Fetches the discovery article listing in one call and flattens it into a single list of
 * ArticleBean rows, each tagged by viewType. The list is published through articleListState
 * wrapped in an Event. A failed call publishes the exception in failure instead, with articleList
 * set to null.
 */
package com.zhy.qianyan.ui.found.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.bean.ArticleRankBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import app.event.Event
import kotlinx.coroutines.launch
import app.signing.safeApiCall
import app.account2.DataSources as ArticleRepository
import app.account2.QianyanRepository
import converters.date.Result2
import state.ArticleListState

class ArticleTabViewModel(
    qianyanRepository: QianyanRepository,
    private val articleRepository: ArticleRepository
) : BaseDiaryViewModel(qianyanRepository) {

    private val _articleListState = MutableLiveData<ArticleListState>()
    val articleListState get() = _articleListState

    fun getArticleListByFind() {
        viewModelScope.launch {
            val remoteDataSource = articleRepository.store
            val result = safeApiCall { remoteDataSource.getArticleListByFind() }
            if (result is Result2.Success) {
                val articleList = arrayListOf<ArticleBean>()
                // The list always opens with a viewType 4 row, whether or not there are any tag
                // groups.
                articleList.add(ArticleBean(viewType = 4))
                // Built once from the three rank lists of the response and placed after the first
                // group.
                val articleRankBean = with(result.data) {
                    ArticleRankBean(rankByLikeCollList, rankByGainCandyCollList, rankByCommentCollList)
                }
                // Example: tags A with two articles and B with one give the viewTypes 4, 1(A), 2,
                // 2, 3, 1(B), 2, then the closing 1. If collListByTag is empty, no rank row is
                // added.
                result.data.collListByTag.forEachIndexed { index, article ->
                    val name = article.collTag.name
                    val tagId = article.collTag.tagId
                    articleList.add(ArticleBean(viewType = 1, tagId = tagId, name = name))
                    articleList.addAll(article.collList.map {
                        ArticleBean(viewType = 2, article = it)
                    })
                    // The rank block follows the first tag group
                    if (index == 0) {
                        articleList.add(ArticleBean(viewType = 3, articleRankBean = articleRankBean))
                    }
                }
                // A closing header row with a fixed tagId of 4 and a fixed label is always
                // appended after the groups.
                articleList.add(ArticleBean(viewType = 1, tagId = 4, name = "更多文集"))
                // toList hands observers a read-only copy of the list instead of the mutable
                // builder.
                _articleListState.value = ArticleListState(articleList = Event(articleList.toList()), failure = null)
            } else if (result is Result2.Error) {
                // Any other result type leaves the previous state in place.
                _articleListState.value = ArticleListState(articleList = null, failure = Event(result.exception))
            }
        }
    }


}
