/*
 * Sends the group id, type and flag as an Int map under the keys groupId, type and flag to
 * qianyanService.setSwitchEntryEffectToIm.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun setSwitchEntryEffectToIm(
  dataSource: ServiceLocator,
  groupId: Int,
  type: Int,
  flag: Int,
): Response<QianyanResponse> {
  return dataSource.qianyanService.setSwitchEntryEffectToIm(hashMapOf<String, Int>("groupId" to groupId, "type" to type, "flag" to flag))
}
