/*
 * Feeds the scrap animation panel's list: loadData collects the view model's paged resources and
 * hands each PagingData to the panel's adapter. It suspends until the flow ends or the calling
 * coroutine is cancelled, and each emission waits for submitData before the next one is taken.
 */
package scrap.panel

import androidx.paging.PagingData
import app.scrap2.ScrapViewModel
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView
import kotlinx.coroutines.flow.FlowCollector

object LoadDataContinuation {
    suspend fun loadData(viewModel: ScrapViewModel, view: ScrapAnimPanelView) {
        viewModel.animResources().collect(LoadDataCollector(view))
    }

    private class LoadDataCollector(private val view: ScrapAnimPanelView) : FlowCollector<PagingData<ChooseBean<ScrapToolResource>>> {
        override suspend fun emit(value: PagingData<ChooseBean<ScrapToolResource>>) {
            view.adapter.submitData(value)
        }
    }
}
