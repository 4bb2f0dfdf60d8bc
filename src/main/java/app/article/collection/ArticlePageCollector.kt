/*
 * Feeds each page of article beans to ArticlePageListActivity's adapter, first setting every
 * item's isDeleteModel to the activity's current refreshing flag.
 */
package app.article.collection

import androidx.paging.PagingData
import androidx.paging.map
import com.zhy.qianyan.core.data.bean.ArticlePageBean
import com.zhy.qianyan.ui.found.article.ArticlePageListActivity
import kotlinx.coroutines.flow.FlowCollector

class ArticlePageCollector(private val activity: ArticlePageListActivity) :FlowCollector<PagingData<ArticlePageBean>> {
    override suspend fun emit(value: PagingData<ArticlePageBean>) {
        // apply changes each bean in place and returns it, so map passes on the same objects.
        activity.pageAdapter.submitData(value.map { it.apply {
            isDeleteModel = activity.refreshing
        } })
    }
}
