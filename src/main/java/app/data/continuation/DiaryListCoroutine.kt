package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.GetDiaryListRequest

/**
 * 日记系列
 */
suspend fun ServiceLocator.getDiaryList(
    dataType: Int,
    id: Int,
    userId: Int,
    startDate: Int?,
    endDate: Int?,
    timeOrder: Long?,
    colorDirection: Int,
) = (this.qianyanService as QianyanService).getDiaryList(
    (GetDiaryListRequest(
            dataType,
            id,
            userId,
            startDate,
            endDate,
            timeOrder = timeOrder,
            colorDirection = colorDirection
        )).toMap()
)
