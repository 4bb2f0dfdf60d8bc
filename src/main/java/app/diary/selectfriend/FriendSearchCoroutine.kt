/*
 * Runs one user search: observes searchViewModel's paged result for the view lifecycle and submits
 * it to the fragment's adapter, wrapping each user in a ChooseBean marked chosen when its userId
 * is already in selectedUsers.
 */
package app.diary.selectfriend

import androidx.paging.map
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.bean.ChooseBean

class FriendSearchCoroutine(
    private val fragment: SelectFriendDialogFragment,
    private val query: String
) {
    fun request() {
        fragment.searchViewModel.loadPagedData(
            0,
            query,
            0
        ) {}.observe(fragment.viewLifecycleOwner) { returned ->
            fragment.getPagingViewModel().submitData(
                fragment.viewLifecycleOwner.lifecycle,
                returned.map { user ->
                    ChooseBean(user as User, fragment.selectedUsers.keys.contains(user.userId))
                }
            )
        }
    }
}
