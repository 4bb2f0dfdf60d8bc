package app.message.action

import app.model.CachedSerializableModel
import com.didi.drouter.api.DRouter

/** 浅记: the user's own diaries, one of which is shared into this conversation. */
class FourthActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        DRouter.build("qianyan://app/app/mine_diary")
            .putExtra("session_id", container.sessionId)
            .putExtra("session_type", container.sessionTypeEnum)
            .start(container.activity)
    }
}
