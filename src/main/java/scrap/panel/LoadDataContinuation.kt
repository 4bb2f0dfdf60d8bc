package scrap.panel

import androidx.paging.PagingData
import app.club.flow.ClubHotFlow
import com.zhy.qianyan.core.data.model.ScrapToolResource
import com.zhy.qianyan.view.scrap.panel.anim.ScrapAnimPanelView
import kotlinx.coroutines.flow.FlowCollector

object LoadDataContinuation {
    /**
     * collect suspends the caller for as long as the flow emits. Each PagingData is submitted to
     * the adapter in emission order.
     */
    suspend fun loadData(hotFlow: ClubHotFlow, view: ScrapAnimPanelView) {
        hotFlow.flux.collect(LoadDataCollector(view))
    }

    private class LoadDataCollector(private val view: ScrapAnimPanelView) : FlowCollector<PagingData<ScrapToolResource>> {
        override suspend fun emit(value: PagingData<ScrapToolResource>) {
            view.adapterOf().submitData(value)
        }
    }
}
