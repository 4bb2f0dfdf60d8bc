package app.club

import app.flags.SaveClubMsgLastTime
import com.zhy.qianyan.core.data.model.ClubTabCurtainMsgListResponse
import converters.date.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remembers the time of the newest curtain message that the club tab showed; the next curtain
 * load sends it as lastTime.
 */
suspend fun ClubRankFragment.CurtainMsgCoroutine(result: Result2<ClubTabCurtainMsgListResponse>) {
    if (result is Result2.Success) {
        val timeStamp = result.data.result.last().timeStamp
        withContext(Dispatchers.IO) {
            SaveClubMsgLastTime(flagUtils)(timeStamp)
        }
    }
}
