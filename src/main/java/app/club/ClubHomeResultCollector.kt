/*
 * Hands each paging snapshot of club users from the flow to the activity's adapter, which then
 * updates the list it shows.
 */
package app.club

import androidx.paging.PagingData
import com.zhy.qianyan.core.data.model.ClubUsers
import com.zhy.qianyan.ui.club.ClubHomeActivity
import kotlinx.coroutines.flow.FlowCollector

class ClubHomeResultCollector(
    private val activity: ClubHomeActivity
) : FlowCollector<PagingData<ClubUsers>> {

    override suspend fun emit(value: PagingData<ClubUsers>) {
        activity.adapter.submitData(value)
    }

}
