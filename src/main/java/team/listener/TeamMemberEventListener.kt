/*
 * Member add and remove callbacks with no-op defaults; subclasses override either one.
 */
package team.listener

import com.netease.nimlib.sdk.team.model.TeamMember

abstract class TeamMemberEventListener {
    open fun onMembersAdded(members: List<TeamMember>) {}

    open fun onMembersRemoved(members: List<TeamMember>) {}
}
