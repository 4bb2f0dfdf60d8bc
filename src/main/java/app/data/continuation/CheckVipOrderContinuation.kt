package app.data.continuation

import com.zhy.qianyan.core.data.model.CheckVipOrderResponse
import retrofit2.Response

suspend fun CheckVipOrderContinuation(type:Int,store: ServiceLocator,orderCode:String):Response<CheckVipOrderResponse>{
    // Argument order is orderCode then type, the reverse of this function's parameters.
    return store.qianyanService.checkVipOrder(orderCode,type)
}
