/*
 * Suspending call that fetches user tags from qianyanService without sending any parameters.
 */
package app.data.continuation

suspend fun ServiceLocator.getUserTagCoroutine() =
    qianyanService.getUserTag()
