package app.data.continuation

import com.zhy.qianyan.core.data.model.BindPhoneRequest

suspend fun bindPhoneContinuation(
    phone: String,
    code: String,
    unionId: String,
    dataSource: ServiceLocator
): Any? {
    // Phone, code and unionId go into one request body with no checks here.
    val request = BindPhoneRequest(phone = phone, code = code, unionId = unionId)
    return dataSource.qianyanService.bindPhone(request)
}
