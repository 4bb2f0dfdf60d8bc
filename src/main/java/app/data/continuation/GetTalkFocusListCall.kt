package app.data.continuation

import app.signing.toMap
import com.zhy.qianyan.core.data.model.PageRequest

internal suspend fun TalkDataSource.getTalkFocusListCall(page: Int, rows: Int): Any? {
    // PageRequest goes through toSignMap, unlike the plain map in getTalkDiaryListCall.
    val param = PageRequest(page, rows)
    return talkService.getFocusedTalks(param.toMap())
}
