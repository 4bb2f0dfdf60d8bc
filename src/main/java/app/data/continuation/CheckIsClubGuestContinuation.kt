/*
 * Wraps the club ID in a V2 request envelope and sends it to the club visitor check.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.CheckIsClubGuestParam

internal suspend fun ClubServiceHolder.checkIsClubGuest(clubId: Int) =
   this.clubV2Service.checkClubVisitor(this.util.getQianyanV2Request(CheckIsClubGuestParam(clubId)))
