// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.List;

public interface TeamService {
    InvocationFuture<Team> searchTeam(String teamId);

    Team queryTeamBlock(String teamId);

    InvocationFuture<TeamMember> queryTeamMember(String teamId, String account);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    void refreshTeamMessageReceipt(List<com.netease.nimlib.sdk.msg.model.IMMessage> messages);
}
