/*
 * Flips the user's focus on a talk: a nonzero myFocus calls the delete endpoint, otherwise the
 * focus endpoint, each through safeApiCall. On success the edited item goes to the paging source;
 * on error the message is shown as a toast.
 */
package app.talk

import app.paging2.PagingDataWrapper
import app.signing.safeApiCall
import app.data.continuation.deleteTalkFocus
import app.data.continuation.talkFocusSuspend
import app.toast.showToast
import com.zhy.qianyan.core.data.bean.TalkBean
import com.zhy.qianyan.core.data.model.TalkInfo
import converters.date.Result2

suspend fun TalkListFragment.toggleFocus(talk: TalkInfo, item: TalkBean) {
    val result = if (talk.myFocus != 0) {
        val talkId = talk.talkId
        val dataSource = viewModel.talkRepository.store
        safeApiCall { dataSource.deleteTalkFocus(talkId) }
    } else {
        val talkId = talk.talkId
        val dataSource = viewModel.talkRepository.store
        safeApiCall { talkFocusSuspend(talkId, dataSource) }
    }
    when (result) {
        is Result2.Success -> {
            // Derived from the value before the call: 0 becomes 1 and any nonzero value becomes 0,
            // matching whichever endpoint ran.
            val focus = if (talk.myFocus == 0) 1 else 0
            viewModel.talkPagingSource?.onViewEvent(
                PagingDataWrapper.PagingViewEvent.Edit(
                    item.copy(talkInfo = talk.copy(myFocus = focus))
                )
            )
        }
        is Result2.Error -> {
            showToast(result.errorMessage)
        }
    }
}
