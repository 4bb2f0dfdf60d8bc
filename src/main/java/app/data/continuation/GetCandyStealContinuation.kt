/*
 * Asks the main service about candy stealing for a hole and its owner, sending both IDs as a key
 * map.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CandyStealResponse
import retrofit2.Response

internal suspend fun ServiceLocator.getCandySteal(holeId: Int, ownerId: Int): Response<CandyStealResponse> {
   val params = hashMapOf("hole_id" to holeId, "owner_id" to ownerId);
   return this.qianyanService.getCandySteal(params);
}
