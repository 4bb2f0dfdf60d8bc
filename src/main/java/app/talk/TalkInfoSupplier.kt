package app.talk

import com.zhy.qianyan.core.data.model.TalkInfo
import com.zhy.qianyan.ui.found.talk.TalkEditActivity

/** The talk that the edit screen was opened with (its "talk" extra), or null. */
class TalkInfoSupplier(kind: Int, private val activity: TalkEditActivity) : () -> TalkInfo? {
    override fun invoke(): TalkInfo? = activity.intent.getParcelableExtra("talk")
}
