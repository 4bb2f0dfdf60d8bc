/*
 * Forwards each PagingData emitted by the pager flow to the fragment's adapter, creating the
 * adapter through its lazy on first use.
 */
package app.scrap

import androidx.paging.PagingData
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapBrushResource
import kotlinx.coroutines.flow.FlowCollector

class ScrapBrushStateCollector(
    private val fragment: ScrapBrushPagerFragment
) : FlowCollector<PagingData<ChooseBean<ScrapBrushResource>>> {
    override suspend fun emit(value: PagingData<ChooseBean<ScrapBrushResource>>) {
        fragment.adapterLazy.value.submitData(value)
    }
}
