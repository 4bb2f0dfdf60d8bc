package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zhy.qianyan.ui.message.GroupChatListActivity

/** Pulling the group chat list down loads it again from its first page. */
class GroupChatListRefreshListener(private val activity: GroupChatListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.groupAdapter.refresh()
    }
}
