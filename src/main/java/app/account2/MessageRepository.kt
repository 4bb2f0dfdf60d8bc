/*
 * Fetches club messages, group messages and user data through the remote API holder, and keeps
 * user and group-chat records in the local database. Remote calls go through safeApiCall, which
 * yields an ApiResult that callers check for Success or Error. User lookups fill the database as
 * they go: getUserInfo writes the fetched profile after a success, and getUserInfoList reads
 * cached rows first and fetches only the ids it lacks. Group-chat info is inserted or updated
 * depending on whether the entity already has an id.
 */
package app.account2

import holders.MessageApiHolder
import app.data.continuation.ClubInfoContinuation
import app.data.continuation.groupInfoSuspend
import app.data.continuation.UserInfoContinuation
import app.data.continuation.UserInfoListContinuation
import app.signing.safeApiCall
import converters.date.Result2 as ApiResult
import com.zhy.qianyan.core.data.database.IMDatabase
import com.zhy.qianyan.core.data.database.entity.ChatGroupInfoEntity
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity
import com.zhy.qianyan.core.data.model.CreateGroupChatRequest
import com.zhy.qianyan.core.data.model.User
import com.zhy.qianyan.core.data.model.UserDetailInfo

class MessageRepository constructor(
    val remote: MessageApiHolder,
    val database: IMDatabase
) {
    /**
     * Both paging queries pass the page number, page size and a fixed 0 to a continuation, along
     * with the remote holder and the club id or group key.
     */
    suspend fun queryMessages(clubId: String, pageNumber: Int = 1, pageSize: Int = 0) =
        safeApiCall { ClubInfoContinuation(pageNumber, pageSize, 0, remote, clubId) }

    suspend fun queryMessagesByKey(groupKey: String, pageNumber: Int = 1, pageSize: Int = 0) =
        safeApiCall { groupInfoSuspend(pageNumber, pageSize, 0, remote, groupKey) }

    suspend fun getUserInfo(userId: Int): ApiResult<UserDetailInfo> {
        // `also` returns the result unchanged, and only a Success triggers the database write, so
        // an Error leaves the cache untouched.
        return safeApiCall { UserInfoContinuation(userId, remote).invokeSuspend() }.also { result ->
            if (result is ApiResult.Success) {
                val userInfo = result.data
                // Each profile field is copied one to one into the entity, and the row is written
                // with updateUserInfo rather than an insert.
                database.messageDao.updateUserInfo(UserInfoEntity(
                    userId = userInfo.userId,
                    nickname = userInfo.nickname,
                    sex = userInfo.sex,
                    age = userInfo.age,
                    birthday = userInfo.birthday,
                    constellation = userInfo.constellation,
                    address = userInfo.address,
                    avatar = userInfo.avatar,
                    sign = userInfo.sign,
                    level = userInfo.level,
                    sLevel = userInfo.sLevel,
                    suffixLevel = userInfo.suffixLevel,
                    ifGuard = userInfo.isGuard,
                    growUp = userInfo.growUp,
                    vip = userInfo.vip,
                    createTime = userInfo.createTime,
                    actTime = userInfo.actTime,
                    status = userInfo.status,
                ))
            }
        }
    }

    /**
     * Cached users come first and remotely fetched ones after, so the order can differ from
     * userIds. For example, with ids [1, 2, 3] and only 2 cached, the result starts with user 2,
     * and 1 and 3 are requested together in one call.
     */
    suspend fun getUserInfoList(userIds: ArrayList<Int>): List<User> {
        val result = arrayListOf<User>()
        // 从本地缓存拿
        val unknownUserIds = arrayListOf<Int>()
        for (i in userIds) {
            val user = database.messageDao.findUserInfoId(i)?.toUser()
            if (user == null) {
                unknownUserIds.add(i)
            } else {
                result.add(user)
            }
        }

        // When every id was found in the cache, no remote call is made.
        if (unknownUserIds.isEmpty())
            return result

        // 去后台拿
        safeApiCall { UserInfoListContinuation(unknownUserIds, remote) }.apply {
            // On Error the method returns only the cached users, and ids it failed to fetch are
            // missing from the list.
            when (this) {
                is ApiResult.Success -> {
                    val userList = data.list
                    result.addAll(userList)

                    for (user in userList) {
                        // Nullable remote fields fall back to 0 or an empty string, so each
                        // fetched user can be stored as a local row.
                        database.messageDao.insertUserInfo(
                            UserInfoEntity(
                                userId = user.userId,
                                nickname = user.nickname,
                                sex = user.sex,
                                age = user.age ?: 0,
                                birthday = user.birthday ?: "",
                                constellation = user.constellation ?: "",
                                address = user.address ?: "",
                                avatar = user.avatar,
                                sign = user.sign ?: "",
                                level = user.level,
                                sLevel = user.sLevel ?: 0,
                                suffixLevel = user.suffixLevel,
                                ifGuard = user.ifGuard ?: 0,
                                growUp = user.growUp ?: 0,
                                vip = user.vip,
                                createTime = user.createTime,
                                actTime = user.actTime ?: "",
                                status = user.status ?: 0
                            )
                        )
                    }
                }
                is ApiResult.Error -> {
                    return result
                }
            }
        }

        return result
    }

    /**
     * A null id means a new row, and the insert call's result is returned. Otherwise the row is
     * updated and its existing id is returned, which is why the return type is Any.
     */
    suspend fun updateGroupChatInfo(chatGroupInfoEntity: ChatGroupInfoEntity): Any {
        return database.chatDao.let { chatDao ->
            if (chatGroupInfoEntity.id == null) {
                chatDao.insertChatGroupInfo(chatGroupInfoEntity)
            } else {
                chatDao.updateChatGroupInfo(chatGroupInfoEntity)
                return@let chatGroupInfoEntity.id!!
            }
        }
    }

    /**
     * Creates a group chat with these members; the response carries the VIP and balance change.
     */
    suspend fun createGroupChat(members: List<User>, topic: Int) =
        safeApiCall { remote.clubChatApi.createGroupChat(CreateGroupChatRequest(members.map { it.userId }, topic)) }
}
