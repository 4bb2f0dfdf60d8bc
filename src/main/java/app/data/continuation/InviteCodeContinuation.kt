package app.data.continuation

import com.zhy.qianyan.core.data.model.GetInviteCodeParam

// The parameter is first wrapped into a V2 request, which is then sent.
suspend inline fun ServiceLocator.getInviteCode(id: Int) = qianyanV2Service.getInviteCode(
    util.getQianyanV2Request(GetInviteCodeParam(id))
)
