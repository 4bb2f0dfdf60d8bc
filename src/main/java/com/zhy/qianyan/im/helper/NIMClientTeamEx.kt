/*
 * Resolves a NIM team's tid into the app's own group id (targetId), and reads a member's title
 * index from that member's extension JSON. Resolution first asks IMUserAndTeamCache. If that gives
 * nothing, it parses "group_id" from the team's extServer JSON, taken from a given Team or from
 * one fetched with searchTeam. It then stores the tid-to-group_id pair through
 * NIMGroupInfoDBManager. Results come only through callbacks, and queryTargetIdByTid may deliver
 * them asynchronously.
 */
package com.zhy.qianyan.im.helper

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.zhy.qianyan.im.repository.local.NIMGroupInfoDBManager
import com.zhy.qianyan.utils.LogUtil
import org.json.JSONObject

object NIMClientTeamEx {

    private val TAG by lazy { this::class.java.simpleName }

    // 获取群服务
    private val teamService = NIMClient.getService(TeamService::class.java)

    /**
     * 通过群根据群tid获取targetId
     */
    fun queryTargetIdByTeam(
        team: Team,
        success: (targetId: String) -> Unit,
        fail: () -> Unit = {}
    ) {
        LogUtil.d(TAG, "[queryTargetIdByTeam] tid:${team.id}")

        // 根据群tid获取targetId
        val tid = team.id
        val targetId = IMUserAndTeamCache.getGroupIdByTid(tid)
        // A value equal to the tid is treated as "no cached mapping"; any other value is taken as
        // the group id.
        if (targetId != tid) {
            LogUtil.d(TAG, "[queryTargetIdByTeam] queryTargetIdByTid:$targetId")
            success(targetId)
        } else {
            // Without extServer there is no group_id to read, so fail is called at once.
            if (team.extServer == null) {
                fail()
                return
            }
            runCatching {
                // getString throws if extServer is not valid JSON or has no group_id key.
                // runCatching routes either case to fail.
                JSONObject(team.extServer).getString("group_id")
            }.onSuccess {
                LogUtil.d(TAG, "[queryTargetIdByTeam] onSuccess:${it}")
                // The pair is persisted before success runs.
                NIMGroupInfoDBManager.insertOrUpdateGroupInfo(tid, it)
                success(it)
            }.onFailure {
                LogUtil.d(TAG, "[queryTargetIdByTeam] onFailure:${it}")
                fail()
            }
        }
    }

    /**
     * 通过群根据群tid获取targetId
     */
    fun queryTargetIdByTid(
        tid: String,
        success: (targetId: String) -> Unit,
        fail: () -> Unit = {}
    ) {
        LogUtil.d(TAG, "[queryTargetIdByTid] tid:${tid}")

        // 根据群tid获取targetId
        val targetId = IMUserAndTeamCache.getGroupIdByTid(tid)
        if (targetId != tid) {
            LogUtil.d(TAG, "[queryTargetIdByTid] queryTargetIdByTid:$targetId")
            success(targetId)
        } else {

            // 根据群tid远程获取群信息
            teamService.searchTeam(tid).setCallback(object : RequestCallback<Team> {
                override fun onSuccess(team: Team) {

                    // 群类型
                    when (team.type) {
                        // 普通群
                        TeamTypeEnum.Normal -> {
                            LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onSuccess:群类型为普通群")
                            fail()
                        }
                        // 高级群
                        else -> {

                            // 是否在群内
                            if (!team.isMyTeam) {
                                LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onSuccess:已不在群内！")
                                fail()
                                return
                            }
                            if (team.extServer == null) {
                                fail()
                                return
                            }
                            runCatching {
                                // Same parsing as queryTargetIdByTeam: a missing key or invalid
                                // JSON ends in fail.
                                JSONObject(team.extServer).getString("group_id")
                            }.onSuccess {
                                LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onSuccess:${it}")
                                NIMGroupInfoDBManager.insertOrUpdateGroupInfo(tid, it)
                                success(it)
                            }.onFailure {
                                LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onFailure:${it}")
                                fail()
                            }

                        }
                    }
                }

                // An SDK error code or an exception both collapse into fail, so the caller cannot
                // tell them apart.
                override fun onFailed(code: Int) {
                    LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onFailed:${code}")
                    fail()
                }

                override fun onException(exception: Throwable?) {
                    LogUtil.d(TAG, "[queryTargetIdByTid] searchTeam onException:${exception}")
                    fail()
                }
            })
        }
    }

    /**
     * 根据成员账号查询群成员
     */
    fun queryTeamMember(teamId: String, account: String, onSuccess: (Int) -> Unit) {
        // onSuccess is called only after a full successful parse. A null member, missing
        // extension, bad JSON, absent titleId or non-numeric titleId ends silently, as do SDK
        // failures. In those cases no callback runs at all.
        teamService.queryTeamMember(teamId, account).setCallback(object : RequestCallback<TeamMember> {
            override fun onSuccess(teamMember: TeamMember?) {
                teamMember?.extension?.let { extension ->
                    runCatching {
                        JSONObject(extension)
                    }.onSuccess { obj ->
                        if (obj.has("titleId")) {
                            // getString turns a JSON null into the text "null", which maps to 0.
                            // For example, {"titleId":null} gives 0, while {"titleId":3} or
                            // {"titleId":"3"} gives 3.
                            val index = obj.getString("titleId")
                            runCatching {
                                if (index == "null") {
                                    0
                                } else {
                                    // Text such as "abc" makes parseInt throw. The failure is
                                    // swallowed below, so onSuccess is skipped.
                                    Integer.parseInt(index)
                                }
                            }.onSuccess { value ->
                                onSuccess(value)
                            }.onFailure {
                                // 不处理
                            }
                        }
                    }.onFailure {
                        // 不处理
                    }
                }
            }

            override fun onFailed(code: Int) {
            }

            override fun onException(exception: Throwable?) {
            }

        })
    }
}
