/*
 * Sets a remark name for a user through remarkNickName, sending a map of strings.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response
suspend fun RemarkNickNameContinuation(
    userId: Int,
    dataSource: ServiceLocator,
    remarkName: String
): Response<QianyanResponse> {
    val request = HashMap<String,String>()
    // Both keys are snake_case, and the numeric userId is sent as its decimal string.
    request["user_id"] = userId.toString()
    request["remark_name"] = remarkName
    return dataSource.qianyanService.remarkNickName(request)
}
