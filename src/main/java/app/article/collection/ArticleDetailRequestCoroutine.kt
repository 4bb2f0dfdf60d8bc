package app.article.collection

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import com.zhy.qianyan.core.data.bean.ArticlePageBean
import com.zhy.qianyan.ui.found.article.ArticleDetailActivity
import callbacks.RequestCallback
import app.flags.FavoriteTipReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArticleDetailActivity.articleDetailRequestCoroutine() {
    // The flag is read on the IO dispatcher and stored in hasNextPage before paging starts.
    val dismissed = withContext(Dispatchers.IO) { FavoriteTipReader(mFlagUtils).read() }
    hasNextPage = dismissed
    // Paging starts at page 1. collect suspends for as long as the flow keeps emitting.
    viewModel.getArticlePagingData(requestCode, 1, RequestCallback(1, this)).collect(ArticleCollector(this))
}

// Turns each page bean into its page before handing the data to the adapter.
class ArticleCollector(private val activity: ArticleDetailActivity) : FlowCollector<PagingData<ArticlePageBean>> {
    override suspend fun emit(value: PagingData<ArticlePageBean>) {
        activity.adapter.submitData(value.map(articlePageExtractor))
    }
}
