package app.data.continuation

import app.signing.toSignMap
import com.zhy.qianyan.core.data.model.PageRequest

internal suspend fun TalkDataSource.getTalkFocusListCall(page: Int, rows: Int): Any? {
    // PageRequest goes through toSignMap, unlike the plain map in getTalkDiaryListCall.
    val param = PageRequest(page, rows)
    return talkService.getFocusedTalks(param.toSignMap())
}
