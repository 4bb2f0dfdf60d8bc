package app.data.continuation

import com.zhy.qianyan.core.data.model.PersonalBagParam

suspend fun getPersonalBag(
  ids: List<Int>,
  pageNo: Int,
  pageSize: Int,
  category: Int,
  dataSource: QianyanDataSource,
): Any? {
  // The params are signed first, and the V2 service receives only the signed request.
  val request = dataSource.requestHelper.sign(PersonalBagParam(ids, pageNo, pageSize, category))
  return dataSource.qianyanV2Service.getPersonalBag(request)
}
