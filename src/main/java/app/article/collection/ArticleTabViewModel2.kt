/*
 * Turns one find call into a flat row list for the article tab and publishes either that list or
 * the error message through articleListLiveData. Each row is an ArticleBean whose leading number
 * is 4, 1, 2 or 3. The order is one 4 row, then a 1 row per tag group followed by its 2 rows, one
 * 3 row carrying the rankings after the first group only, and a closing 1 row labelled 更多文集.
 * pagingSource supplies the paged collections listed beneath these rows.
 */
package app.article.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account2.DataSources
import app.account2.QianyanRepository
import app.data.continuation.ArticleListByFindCall
import app.paging.ArticlePagingSource
import app.signing.WithContextHelper
import app.event.Event
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.bean.ArticleRankBean
import com.zhy.qianyan.ui.diary.BaseDiaryViewModel
import converters.date.Result2
import kotlinx.coroutines.launch

class ArticleTabViewModel2(qianyanRepository: QianyanRepository,val articleRepository: DataSources) : BaseDiaryViewModel(qianyanRepository) {

    val articleListLiveData = MutableLiveData<ArticleTabUiModel>()

    private fun postUiModel(articles: Event<List<ArticleBean>>? = null,
                            error: Event<String>? = null) {
        articleListLiveData.value = ArticleTabUiModel(articles, error)
    }

    /** The "more articles" list under the find rows: all collections, newest first. */
    fun pagingSource() = ArticlePagingSource(articleRepository, 1, null)

    fun loadArticleListByFind() {
        viewModelScope.launch {
            when (val result = WithContextHelper.safeApiCall { ArticleListByFindCall(articleRepository.remote) }) {
                is Result2.Error -> postUiModel(error = Event(result.errorMessage))
                is Result2.Success -> {
                    val list = mutableListOf<ArticleBean>()
                    list.add(ArticleBean(4))
                    val response = result.data
                    val bean = ArticleRankBean(response.rankByLikeCollList, response.rankByGainCandyCollList, response.rankByCommentCollList)
                    val allArticleTags = response.collListByTag
                    // With two tag groups holding 2 and 3 collections, the rows are 4, 1, 2, 2, 3,
                    // 1, 2, 2, 2 and then the final 1, which makes ten rows.
                    allArticleTags.forEachIndexed { index, findCollResponse ->
                        list.add(ArticleBean(1, findCollResponse.collTag.tagId, label = findCollResponse.collTag.name))
                        val articles = findCollResponse.collList.map {
                            ArticleBean(2, articleInfo = it)
                        }
                        list.addAll(articles)
                        // Because the 3 row is added only inside this loop, an empty collListByTag
                        // yields just the leading 4 row and the closing 1 row, with no rankings.
                        if (index == 0) {
                            list.add(ArticleBean(3, articleCollRankBean = bean))
                        }
                    }
                    list.add(ArticleBean(1, 4, label = "更多文集"))
                    // toList publishes a separate read-only copy instead of the mutable builder.
                    postUiModel(articles = Event(list.toList()))
                }
            }
        }
    }
}
