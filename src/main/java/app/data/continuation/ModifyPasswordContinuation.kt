package app.data.continuation

import com.zhy.qianyan.core.data.model.ModifyPasswordParam

/**
 * The password is always sent; newPassword and confirmPassword may be null.
 */
suspend fun ModifyPasswordContinuation(password: String, phone: String?, code: String?, dataSource: ServiceLocator) = dataSource.qianyanV2Service.modifyPassword(dataSource.util.getQianyanV2Request(ModifyPasswordParam(password, phone, code)))
