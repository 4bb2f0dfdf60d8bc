package app.article.collection

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import com.zhy.qianyan.core.data.bean.ArticlePageBean
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity
import com.zhy.qianyan.core.data.model.ArticleCollectionDetailResponse
import com.zhy.qianyan.R
import com.zhy.qianyan.utils.StringUtil
import app.flags.FavoriteTipReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArticleDetailActivity.articleDetailRequestCoroutine() {
    // The flag is read on the IO dispatcher and stored in hasNextPage before paging starts.
    val dismissed = withContext(Dispatchers.IO) { FavoriteTipReader(flagUtils).read() }
    hasNextPage = dismissed
    // Paging starts at page 1. collect suspends for as long as the flow keeps emitting.
    viewModel.createPagedFlow(requestCode, 1) { bindArticleDetail(it) }.collect(ArticleCollector(this))
}

// The first page's response fills the screen's header: title, author, page and gift counts.
private fun ArticleDetailActivity.bindArticleDetail(detail: ArticleCollectionDetailResponse) {
    // articleDetail is stored even when the user is null and the early return skips every view.
    articleDetail = detail
    val collection = detail.collection
    val user = collection.user ?: return
    mBinding.titleBar.setTitle(collection.name)
    // The menu icon shows only when the viewer is not the collection's author.
    mBinding.titleBar.menuIconVisible = userId != collection.userId
    adapter.userName = user.nickname
    totalCount = collection.pageCount ?: 0
    mBinding.labelText.text = StringUtil.getNumFormat(collection.giftNum ?: 0)
    mBinding.infoText.text = StringUtil.getNumFormat(detail.likeNum)
    // Only myLike 1 shows the liked icon.
    mBinding.backButton.setImageResource(if (detail.myLike == 1) R.drawable.paiseselect else R.drawable.parise)
    setCountText(detail.comment?.totalNum ?: 0)
    currentPageId = user.userId
    mBinding.avatar.setAvatarFromUser(user)
}

// Turns each page bean into its page before handing the data to the adapter.
class ArticleCollector(private val activity: ArticleDetailActivity) : FlowCollector<PagingData<ArticlePageBean>> {
    override suspend fun emit(value: PagingData<ArticlePageBean>) {
        activity.adapter.submitData(value.map(articlePageExtractor))
    }
}
