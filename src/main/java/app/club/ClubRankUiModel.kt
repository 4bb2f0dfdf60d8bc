/*
 * Holds the rank screen's state: nullable Event wrappers around API results for curtain messages
 * and for the club tab.
 */
package app.club

import app.event.Event
import converters.date.Result2 as ApiResult
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse
import com.zhy.qianyan.core.data.model.ClubTabResponse

data class ClubRankUiModel(
    val clubMsgtResponse: Event<ApiResult<ClubTabCurtainMsgListResponse>>?,
    val clubTabResponse: Event<ApiResult<ClubTabResponse>>?,
)
