package app.message

import com.zhy.qianyan.ui.message.ClubChatDetailActivity

suspend fun ClubChatDetailActivity.ClubChatLoadCoroutine(clubId: Int) {
    viewModel.value.searchUsers(
        userId, searchClubId = clubId
    ).collect {
        chatAdapter.submitData(it)
    }
}
