package app.message

import app.cache.ClubCache
import com.zhy.qianyan.ui.message.ClubChatDetailActivity

/**
 * Reloads the member list with the role option picked in the popup (1 or 2), leaving the current
 * user out.
 */
suspend fun ClubChatDetailActivity.ClubChatLoadCoroutine(option: Int) {
    viewModel.searchUsers(
        ClubCache.toClubId(sessionId).replace("club_", "").toInt(), excepts = option, userId = currentUserId
    ).collect {
        searchAdapter.submitData(it)
    }
}
