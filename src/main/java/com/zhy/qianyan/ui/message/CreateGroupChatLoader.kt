/*
 * Loads the group-chat user list from the activity's groupViewModel with type 0 and user 0,
 * filtered by keyword. Each emitted page is mapped to ChooseBean entries and submitted to the
 * activity's list adapter.
 */
package com.zhy.qianyan.ui.message

import androidx.paging.map
import app.message.IntegerConsumer
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.core.data.model.User

class CreateGroupChatLoader(private val activity: CreateGroupChatActivity, private val keyword: String?) {

    fun load() {
        val viewModel = activity.groupViewModel
        val loadCallback = IntegerConsumer()
        // Every emission is resubmitted on the activity lifecycle, and each item is cast to User
        // before mapping.
        viewModel.loadPagedData(0, keyword, 0, loadCallback::invoke).observe(activity) { pagingData ->
            activity.listAdapter.submitData(activity.lifecycle, pagingData.map { CreateGroupChatUserMapper(activity)(it as User) })
        }
    }

    /** Pairs a user with whether that user is already selected. */
    class CreateGroupChatUserMapper(private val activity: CreateGroupChatActivity) {
        operator fun invoke(user: User): ChooseBean<User> {
            // An item is marked selected only if its userId is already a key of userChooseMap when
            // it is mapped.
            val selected = activity.userChooseMap.keys.contains(user.userId)
            return ChooseBean(user, selected)
        }
    }
}
