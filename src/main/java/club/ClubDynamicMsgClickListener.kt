package club

import app.club.ClubRankFragment
import app.toast.ToastUtils
import com.zhy.qianyan.core.data.model.MessageItem

/**
 * A tap on the club tab's news shows the whole line, which the flipper cuts to one row.
 */
class ClubDynamicMsgClickListener(private val fragment: ClubRankFragment) : (MessageItem) -> Unit {
    override fun invoke(item: MessageItem) {
        ToastUtils.showToast(fragment, item.tagName + item.contentList.joinToString("") { it.text })
    }
}
