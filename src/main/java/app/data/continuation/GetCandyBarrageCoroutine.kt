/*
 * Suspending call that fetches the candy barrage, sending the holeId argument under the owner_id
 * key.
 */
package app.data.continuation

suspend fun ServiceLocator.getCandyBarrageCoroutine(holeId: Int) =
    qianyanService.getCandyBarrage(
        hashMapOf(
            "owner_id" to holeId
        )
    )
