/*
 * Collects paging snapshots of card resources and hands each one to the fragment's adapter through
 * submitData; reading adapter.value creates that lazy adapter if needed.
 */
package app.scrap.card

import androidx.paging.PagingData
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import kotlinx.coroutines.flow.FlowCollector

class ScrapCardCollector(
    private val fragment: ScrapCardPanelPagerFragment
) : FlowCollector<PagingData<ChooseBean<ScrapToolResource>>> {
    override suspend fun emit(value: PagingData<ChooseBean<ScrapToolResource>>) {
        fragment.adapter.value.submitData(value)
    }
}
