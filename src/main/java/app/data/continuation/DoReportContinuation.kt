/*
 * Files a report on a target, given as a type and an id, with a reason through
 * qianyanService.doReport.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.ReportRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun doReportContinuation(
    targetType: Int,
    targetId: Int,
    serviceLocator: ServiceLocator,
    reportReason: String
): Response<QianyanResponse> {
    // ReportRequest takes the reason first, then the type and the id, which is not the order of
    // the parameters.
    return serviceLocator.qianyanService.doReport(
        ReportRequest(
            reportReason,
            targetType,
            targetId
        )
    )
}
