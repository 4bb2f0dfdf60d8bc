package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.GoodsRequest
import com.zhy.qianyan.core.data.model.GoodsResponse
import retrofit2.Response

internal suspend fun ServiceLocator.getGoodsCall(page: Int, pageSize: Int, categoryId: Int?, keyword: String?, skinId: Int?): Response<GoodsResponse> {
    // Arguments are positional, so they must follow GoodsRequest's constructor order. Null
    // categoryId, keyword or skinId passes through.
    val param = GoodsRequest(
        page,
        pageSize,
        categoryId,
        keyword,
        skinId
    )
    return qianyanService.getGoods(param.toMap())
}
