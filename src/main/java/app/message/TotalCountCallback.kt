package app.message

import com.zhy.qianyan.ui.message.FriendListFragment

/**
 * Kind 0: the total count of a friend list page goes into the FriendListFragment's header.
 */
class TotalCountCallback(private val fragment: FriendListFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.updateTitle(count)
    }
}
