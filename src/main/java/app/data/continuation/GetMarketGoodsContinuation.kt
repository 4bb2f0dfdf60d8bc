/*
 * Builds a string query map for one page of market goods and sends it through
 * clubChatApi.getMarketGoods.
 */
package app.data.continuation

import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.MarketGoodsResponse
import retrofit2.Response
suspend fun getMarketGoods(
  page: Int,
  pageSize: Int,
  tagId: Int?,
  goodsName: String?,
  shopId: Int?,
  holder: MessageApiHolder,
): Response<MarketGoodsResponse> {
  // col_id is always "11". The tag, name and shop filters are added only when they are non-null,
  // so a lone shopId of 5 adds only shop_id="5".
  val params = hashMapOf("p" to page.toString(), "rn" to pageSize.toString(), "col_id" to 11.toString())
  if (tagId != null) {
    params.put("goods_tag_id", tagId.toString())
  }
  if (goodsName != null) {
    params.put("goods_name", goodsName)
  }
  if (shopId != null) {
    params.put("shop_id", shopId.toString())
  }
  return holder.clubChatApi.getMarketGoods(params)
}
