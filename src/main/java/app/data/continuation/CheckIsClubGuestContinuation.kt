package app.data.continuation

import com.zhy.qianyan.core.data.model.CheckIsClubGuestParam

internal suspend fun ClubDataSource.checkIsClubGuest(clubId: Int): Any? {
   // The club id is wrapped by util.buildRequest before reaching the v2 service.
   return this.clubV2Service.checkIsClubGuest(this.util.getQianyanV2Request(CheckIsClubGuestParam(clubId)));
}
