package app.data.continuation

import com.zhy.qianyan.core.data.model.SetSkinRequest

/**
 * The skin id is sent wrapped in a SetSkinRequest body.
 */
suspend fun setWorldSkinContinuation(skinId: Int, serviceLocator: ServiceLocator): Any {
    return serviceLocator.qianyanService.setWorldSkin(
        SetSkinRequest(
            skinId
        )
    )
}
