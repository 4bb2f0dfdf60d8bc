package app.data.continuation

import app.api.ClubChatApi
import holders.MessageApiHolder
import com.zhy.qianyan.core.data.model.BindingAlipayRequest

/**
 * 绑定支付宝
 */
suspend fun MessageApiHolder.bindingAlipay(
    alipayAccountAuthType: Int,
    code: String,
    realName: String
) = (clubChatApi as ClubChatApi).bindAlipay(
    BindingAlipayRequest(alipayAccountAuthType, code, realName)
)
