package footer

import com.zhy.qianyan.ui.message.MineTalkActivity

/** The list footer's retry: loads the failed page again (kind 1: my talks). */
class FooterAction(private val kind: Int, private val activity: MineTalkActivity) : () -> Unit {
    override fun invoke() {
        activity.talkAdapter.retry()
    }
}
