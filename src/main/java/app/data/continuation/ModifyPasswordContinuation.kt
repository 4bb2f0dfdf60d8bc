package app.data.continuation

import com.zhy.qianyan.core.data.model.ModifyPasswordParam

/**
 * addSalt is false when newPassword is null; the other two are always sent.
 */
suspend fun ServiceLocator.modifyPassword(password: String, newPassword: String?, confirmPassword: String) = qianyanV2Service.modifyPassword(util.getQianyanV2Request(ModifyPasswordParam(password, newPassword, confirmPassword), addSalt = newPassword != null))
