package app.data.continuation

import com.zhy.qianyan.core.data.model.PersonalBagParam

suspend fun getPersonalBag(
  ids: List<Int>,
  pageNo: Int,
  pageSize: Int,
  category: Int,
  dataSource: ServiceLocator,
): Any? {
  // The params are signed first, and the V2 service receives only the signed request.
  val request = dataSource.util.getQianyanV2Request(PersonalBagParam(ids, pageNo, pageSize, category))
  return dataSource.qianyanV2Service.getPersonalBag(request)
}
