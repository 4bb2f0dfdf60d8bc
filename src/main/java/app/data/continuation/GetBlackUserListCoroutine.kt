/*
 * Suspending call that fetches the black user list from qianyanService, always sending flag set to
 * 1.
 */
package app.data.continuation

suspend fun ServiceLocator.getBlackUserListCoroutine() =
        qianyanService.getBlackUserList(hashMapOf("flag" to 1))
