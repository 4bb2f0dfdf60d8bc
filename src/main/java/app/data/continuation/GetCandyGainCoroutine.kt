/*
 * Suspending call to getCandyGain that sends holeId as hole_id and watchVideoFlag as watchVideo in
 * one map.
 */
package app.data.continuation

suspend fun ServiceLocator.getCandyGainCoroutine(holeId: Int, watchVideoFlag: Int) =
    qianyanService.getCandyGain(
        hashMapOf(
            "hole_id" to holeId,
            "watchVideo" to watchVideoFlag
        )
    )
