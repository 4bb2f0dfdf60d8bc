package app.team

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.model.Team
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import team.TeamInfo

/**
 * Resumes TeamSearcher.searchTeam2 with the found team and code 200, or with no team and the
 * failure's code (-1 for an exception).
 */
class TeamSearchCallback(private val continuation: Continuation<Pair<TeamInfo?, Int>>) :
    RequestCallback<Team> {
    override fun onSuccess(result: Team) {
        continuation.resume(Pair(TeamInfo(result), 200))
    }

    override fun onFailed(code: Int) {
        continuation.resume(Pair(null, code))
    }

    override fun onException(exception: Throwable) {
        continuation.resume(Pair(null, -1))
    }
}
