package app.data.continuation

import com.zhy.qianyan.core.data.api.QianyanService

/**
 * 获取圈子详情
 */
suspend fun ServiceLocator.getClub(clubId: Int) =
    (qianyanService as QianyanService).getClub(clubId)
