package app.data.continuation

import com.zhy.qianyan.core.data.model.LikeParam

/**
 * Likes object [id] of business type [likeType]; ownerId and bookId are sent as given.
 */
suspend fun LikeCall(id: Int, likeType: Int, ownerId: Int?, bookId: Int?, dataSource: ServiceLocator) =
    dataSource.qianyanV2Service.like(dataSource.util.getQianyanV2Request(LikeParam(id, likeType, ownerId, bookId)))
