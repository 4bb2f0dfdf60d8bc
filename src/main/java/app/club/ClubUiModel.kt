/*
 * Immutable state for the club tab screen: a progress flag and nullable one-shot Event fields,
 * with the guest check split into a data field and an error-message field.
 */
package app.club

import com.zhy.qianyan.core.data.model.ClubRecommendListResponse
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse
import com.zhy.qianyan.core.data.model.ClubTabResponse
import com.zhy.qianyan.core.data.model.SimpleClubInfoData
import converters.date.Result2
import app.event.Event

data class ClubUiModel (
    val showProgress:Boolean,
    val clubMsgtResponse:Event<Result2<ClubTabCurtainMsgListResponse>>?,
    val clubTabResponse:Event<Result2<ClubTabResponse>>?,
    val clubRecommendListList:Event<ClubRecommendListResponse>?,
    val checkIsClubGuestSuccess: Event<SimpleClubInfoData>?,
    val checkIsClubGuestError: Event<String>?
)
