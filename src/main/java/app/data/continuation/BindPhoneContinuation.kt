package app.data.continuation

import com.zhy.qianyan.core.data.model.BindPhoneRequest
import com.zhy.qianyan.core.data.model.QianyanResponse
import retrofit2.Response

suspend fun bindPhoneContinuation(
    phone: String,
    code: String,
    oldPhone: String?,
    dataSource: ServiceLocator
): Response<QianyanResponse> {
    // Phone, code and oldPhone go into one request body with no checks here.
    val request = BindPhoneRequest(phone = phone, code = code, oldPhone = oldPhone)
    return dataSource.qianyanService.bindPhone(request)
}
