/*
 * A suspend block that can run wherever a coroutine body is expected; its only work is one call to
 * getUserTag.
 */
package app.userinfo

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the tag catalogue into [viewModel]'s userTagData. */
class GetUserTagCoroutine(
    private val viewModel: UserTagViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getUserTag()
    }
}
