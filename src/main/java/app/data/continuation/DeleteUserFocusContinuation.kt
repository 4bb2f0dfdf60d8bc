/*
 * Removes the focus on a user by id through qianyanService and returns the raw Retrofit response.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun deleteUserFocus(userId: Int, dataSource: ServiceLocator): Response<QianyanResponse> {
  return dataSource.qianyanService.deleteUserFocus(userId)
}
