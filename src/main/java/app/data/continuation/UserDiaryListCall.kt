package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.GetUserDiaryListRequest

/** 获取用户下的日记，hash payload */
suspend fun UserDiaryListCall(
    page: Int,
    rowCount: Int,
    userId: Int,
    startDate: Int?,
    endDate: Int?,
    source: ServiceLocator,
) =
    source.qianyanService.getUserDiaryList(
        GetUserDiaryListRequest(page, rowCount, userId, startDate, endDate).toMap()
    )
