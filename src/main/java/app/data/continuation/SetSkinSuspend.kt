package app.data.continuation

import com.zhy.qianyan.core.data.model.SetSkinRequest

suspend fun setSkinSuspend(
    skinId: Int,
    dataSource: ServiceLocator
): Any? {
    // The skin id is wrapped in a SetSkinRequest, not passed bare.
    return dataSource.qianyanService.setSkin(SetSkinRequest(skinId))
}
