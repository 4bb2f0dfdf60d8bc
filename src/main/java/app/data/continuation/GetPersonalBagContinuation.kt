/*
 * Loads a page of personal bag data: the ids, page number, page size and category go into a
 * PersonalBagParam, util.getQianyanV2Request wraps it, and qianyanV2Service sends it.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.PersonalBagParam
import com.zhy.qianyan.core.data.model.PersonalBagData
import com.zhy.qianyan.core.data.model.QianyanV2Response
import retrofit2.Response

suspend fun getPersonalBag(
  ids: List<Int>,
  pageNo: Int,
  pageSize: Int,
  category: Int,
  dataSource: ServiceLocator,
): Response<QianyanV2Response<PersonalBagData>> {
  val request = dataSource.util.getQianyanV2Request(PersonalBagParam(ids, pageNo, pageSize, category))
  return dataSource.qianyanV2Service.getPersonalBag(request)
}
