/*
 * Fetches the VIP price list for one type, sent as a single-entry parameter map.
 */
package app.data.continuation

import retrofit2.Response
import com.zhy.qianyan.core.data.model.VipPriceListResponse

internal suspend fun ServiceLocator.getVipPriceList(type: Int): Response<VipPriceListResponse> {
   val params = hashMapOf("type" to type);
   return this.qianyanService.getVipPriceList(params);
}
