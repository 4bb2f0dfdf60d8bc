/*
 * Runs a member search for the activity's club and submits each page, pairing every member with
 * whether its userId is already a clubUsers key.
 */
package app.club

import androidx.paging.map
import com.zhy.qianyan.core.data.bean.ChooseBean
import com.zhy.qianyan.ui.club.ClubRemoveActivity

internal suspend fun searchClubUsers(activity: ClubRemoveActivity, text: String) {
    activity.viewModel.searchUsers(activity.clubId, text, userId = activity.userId).collect {
        activity.helper.submitData(
            activity.lifecycle, it.map { item ->
                ChooseBean(item, activity.clubUsers.keys.contains(item.member.userId))
            }
        )
    }
}
