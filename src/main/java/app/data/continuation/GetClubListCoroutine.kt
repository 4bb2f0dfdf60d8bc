package app.data.continuation

import app.signing.DensityUtils
import com.zhy.qianyan.core.data.model.ClubListRequest

/**
 * clubType and status may be null. They go to DensityUtils.toHashMap inside the ClubListRequest.
 */
suspend fun getClubList(page: Int, pageSize: Int, clubType: Int?, keyword: String, status: Int?, dataSource: ServiceLocator) =
    dataSource.qianyanService.getClubList(
        DensityUtils.toHashMap(ClubListRequest(page, pageSize, clubType, keyword, status))
    )
