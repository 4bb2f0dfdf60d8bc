package app.data.continuation

import com.zhy.qianyan.core.data.model.ClubUser
import com.zhy.qianyan.core.data.api.QianyanService
import com.zhy.qianyan.core.data.model.EditClubRequest

/**
 * 邀请
 */
suspend fun ServiceLocator.invitation(list: ArrayList<Int>) =
    (qianyanService as QianyanService).invitation(EditClubRequest(list.map { ClubUser(it) }))
