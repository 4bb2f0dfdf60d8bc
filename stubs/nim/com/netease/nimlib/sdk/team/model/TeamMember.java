// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.Map;

public interface TeamMember extends Serializable {
    String getTid();

    String getAccount();

    String getTeamNick();

    boolean isInTeam();

    boolean isMute();

    Map<String, Object> getExtension();
}
