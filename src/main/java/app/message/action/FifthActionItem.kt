package app.message.action

import app.model.CachedSerializableModel
import com.didi.drouter.api.DRouter

/** 话题: the user's own talks, one of which is shared into this conversation. */
class FifthActionItem(id: Int, name: String) : CachedSerializableModel(id, name) {
    override fun release() {
        val container = getCachedInstance() ?: return
        DRouter.build("qianyan://app/app/mine_talk")
            .putExtra("session_id", container.sessionId)
            .putExtra("session_type", container.sessionTypeEnum)
            .start(container.activity)
    }
}
