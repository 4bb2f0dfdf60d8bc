package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.ClubListRequest

/**
 * clubType, keyword and status may be null. They go to toMap inside the ClubListRequest.
 */
suspend fun getClubList(page: Int, pageSize: Int, clubType: Int?, keyword: String?, status: Int?, dataSource: ServiceLocator) =
    dataSource.qianyanService.getClubList(
        ClubListRequest(page, pageSize, clubType, keyword, status).toMap()
    )
