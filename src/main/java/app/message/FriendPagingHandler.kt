package app.message

import androidx.paging.PagingData
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.ui.message.FriendListFragment

/**
 * Kind 0: each page state of the friend list is handed to the FriendListFragment's adapter.
 */
class FriendPagingHandler(private val fragment: FriendListFragment, private val kind: Int) : (PagingData<Any>) -> Unit {
    override fun invoke(pagingData: PagingData<Any>) {
        @Suppress("UNCHECKED_CAST")
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData as PagingData<User>)
    }
}
