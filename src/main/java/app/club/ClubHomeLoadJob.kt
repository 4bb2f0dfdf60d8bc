/*
 * Loads the club's user list as paging data into the activity's adapter; ClubHomeLoadJob wraps the
 * same call as a suspend function that takes a scope.
 */
package app.club

import com.zhy.qianyan.ui.club.ClubHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun loadClubHome(
    activity: ClubHomeActivity,
    index: Int
) {
    // Index is passed to searchUsers as excepts.
    activity.viewModel.searchUsers(activity.clubId, excepts = index)
        .collect(ClubHomeResultCollector(activity))
}

/** Reloads the club's member list in the order [index] names. */
class ClubHomeLoadJob(
    private val activity: ClubHomeActivity,
    private val index: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadClubHome(activity, index)
}
