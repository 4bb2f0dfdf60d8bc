/*
 * Wraps the room id and join type in a JoinChatRoomParam, converts it with
 * util.getQianyanV2Request, then calls joinChatRoom.
 */
package app.data.continuation

import com.zhy.qianyan.core.data.model.JoinChatRoomParam

suspend fun joinChatRoom(roomId: String, joinType: Int, dataSource: ServiceLocator) =
    dataSource.qianyanV2Service.joinChatRoom(
        dataSource.util.getQianyanV2Request(
            JoinChatRoomParam(roomId, joinType)
        )
    )
