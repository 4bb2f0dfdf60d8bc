package app.message

import android.view.View
import com.zhy.qianyan.ui.message.FriendListFragment

/** Retry on the error hint of a friend list: the list loads again. */
class RetryAction(private val fragment: FriendListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.adapter.refresh()
    }
}
