package app.data.continuation

import com.zhy.qianyan.core.data.model.GetGiftListParam

suspend fun GiftListContinuation(
    type: Int,
    pageIndex: Int,
    pageSize: Int,
    dataSource: ServiceLocator,
): BaseResponse<BaseResponse<MutableList<Gift>>>{
    // The return type nests BaseResponse twice, so callers unwrap both layers.
    return dataSource.qianyanV2Service.getGiftList(dataSource.util.getQianyanV2Request(GetGiftListParam(type,pageIndex,pageSize)))
}
