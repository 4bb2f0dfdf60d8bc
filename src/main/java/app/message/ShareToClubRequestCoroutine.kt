package app.message

import com.zhy.qianyan.ui.message.ShareToClubChatActivity

// Collects the club pages from the view model and submits them to the adapter
class ShareToClubRequestCoroutine(
    private val activity: ShareToClubChatActivity
) {

    suspend operator fun invoke() {
        val viewModel = activity.shareViewModel.value
        // Each emitted PagingData is submitted in turn; this call suspends as long as the flow
        // emits.
        viewModel.createPagingFlow().collect { pagingData ->
            activity.getClubAdapter().submitData(pagingData)
        }
    }
}
