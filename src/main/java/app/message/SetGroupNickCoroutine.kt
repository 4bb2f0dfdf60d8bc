/*
 * Shows the current user's team nickname from ClubCache in the option text. An uncached member
 * leaves the text untouched, and a null nickname clears it.
 */
package app.message

import app.cache.ClubCache
import com.zhy.qianyan.ui.message.GroupChatDetailActivity

suspend fun setGroupNickCoroutine(
    activity: GroupChatDetailActivity
) {
    val member = ClubCache.getTeamMember(activity.sessionId, activity.currentUserId.toString())
    member?.run {
        activity.mBinding.optionText.text = teamNick ?: ""
    }
}
