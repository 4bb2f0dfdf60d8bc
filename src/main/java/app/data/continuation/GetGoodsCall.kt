package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.GoodsRequest

internal suspend fun ServiceLocator.getGoodsCall(page: Int, rows: Int, categoryId: Int?, sort: String, option: Int?): Any? {
    // Arguments are positional, so they must follow GoodsRequest's constructor order. Null
    // categoryId or option passes through.
    val param = GoodsRequest(
        page,
        rows,
        categoryId,
        sort,
        option
    )
    return qianyanService.getGoods(param.toMap())
}
