package app.chat

import app.team.TeamSearchCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamService
import kotlinx.coroutines.suspendCancellableCoroutine

object TeamSearcher {
    private val teamService by lazy { NIMClient.getService(TeamService::class.java) }

    private suspend fun searchTeam2(teamId: String): Any? {
        // Suspends until TeamSearchCallback resumes this continuation with the search result.
        return suspendCancellableCoroutine {
            teamService.searchTeam(teamId).setCallback(
                TeamSearchCallback(it)
            )
        }
    }

}
