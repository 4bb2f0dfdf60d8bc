package app.chat

import app.team.TeamSearchCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamService
import kotlinx.coroutines.suspendCancellableCoroutine
import team.TeamInfo

object TeamSearcher {
    val teamService by lazy { NIMClient.getService(TeamService::class.java) }

    /**
     * The team of this id and the answer's code: (team, 200), or (null, NIM's error code).
     */
    suspend fun searchTeam2(teamId: String): Pair<TeamInfo?, Int> {
        // Suspends until TeamSearchCallback resumes this continuation with the search result.
        return suspendCancellableCoroutine {
            teamService.searchTeam(teamId).setCallback(
                TeamSearchCallback(it)
            )
        }
    }

}
