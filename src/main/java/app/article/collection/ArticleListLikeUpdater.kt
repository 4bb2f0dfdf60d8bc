/*
 * Applies a like result to one article in the list by sending an edited copy of it to the pager.
 */
package app.article.collection

import app.paging2.PagingDataWrapper
import com.zhy.qianyan.core.data.bean.ArticleBean
import com.zhy.qianyan.core.data.model.ArticleInfo
import com.zhy.qianyan.ui.found.article.ArticleListFragment

class ArticleListLikeUpdater(
    val articleInfo: ArticleInfo,
    val owner: ArticleListFragment,
    val articleBean: ArticleBean
) : (Boolean, Int) -> Unit {
    override fun invoke(liked: Boolean, likeCount: Int) {
        if (!liked) {
            return
        }
        // A null likeNum counts as 0. For example, likeNum 4 with likeCount 1 gives a copy with
        // likeNum 5 and myLike 1.
        val info = articleInfo.copy(myLike = if (likeCount > 0) 1 else 0, likeNum = (articleInfo.likeNum ?: 0) + likeCount)
        val bean = articleBean.copy(articleInfo = info)
        owner.viewModel.pager?.onViewEvent(PagingDataWrapper.PagingViewEvent.Edit(bean))
    }
}
