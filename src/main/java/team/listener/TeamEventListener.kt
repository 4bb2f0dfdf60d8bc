/*
 * Team change callbacks with no-op defaults; subclasses override what they need.
 */
package team.listener

import com.netease.nimlib.sdk.team.model.Team

abstract class TeamEventListener {
    open fun onTeamUpdated(team: Team) {}

    open fun onTeamsUpdated(teams: List<Team>) {}
}
