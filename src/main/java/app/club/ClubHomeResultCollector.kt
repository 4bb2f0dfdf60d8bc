package app.club

import androidx.paging.PagingData
import com.zhy.qianyan.ui.club.ClubHomeActivity
import kotlinx.coroutines.flow.FlowCollector

class ClubHomeResultCollector(
    private val activity: ClubHomeActivity
) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) {
        activity.adapter.submitData(value)
    }

}
