/*
 * Room DAO for followed users, user info cards, user info and user tags. Plain queries and inserts
 * are generated by Room, while the open @Transaction methods pair a lookup with an insert or
 * update so the check and the write run in one database transaction. updateUserInfo and
 * updateUserTag act as upserts keyed by userId and tagId, copying the stored row's id onto the
 * incoming entity before updating, and return the entity carrying the id that was used.
 */
package database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zhy.qianyan.core.data.database.entity.FocusUserEntity
import com.zhy.qianyan.core.data.database.entity.UserInfoCardEntity
import com.zhy.qianyan.core.data.database.entity.UserInfoEntity
import com.zhy.qianyan.core.data.database.entity.UserTagEntity

@Dao
abstract class UserRepository

{
    //------------------------------------------------------关注-----------------------------------------------
    @Query("SELECT * FROM focus_users WHERE userId = :userId AND tagId = :tagId")
    abstract suspend fun findFocusUser(
        userId: Int, tagId: Int
    ): FocusUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFocusUserEntity(focusUserEntity: FocusUserEntity):Long

    // Skips the insert when a row for this userId and tagId already exists, so an existing row
    // keeps its createdAt; otherwise a new row is built with null as the first argument and 0 as
    // the last.
    @Transaction
    open suspend fun insertFocusUser(userId: Int, tagId: Int, createdAt: String) {
        val focusUserEntity = findFocusUser(userId = userId, tagId = tagId)
        focusUserEntity?.let {
            return@insertFocusUser
        }
        insertFocusUserEntity(FocusUserEntity(null, userId, tagId, createdAt, 0))
    }

    @Update
    abstract suspend fun updateFocusUser(focusUserEntity: FocusUserEntity):Int

    //------------------------------------------------------小卡片-----------------------------------------------


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserInfoCard(userInfoCardEntity: UserInfoCardEntity): Long

    @Query("SELECT * FROM user_info_card WHERE ownerId = :userId AND type = :cardType")
    abstract suspend fun loadUserInfoCard(userId: Int, cardType: Int): UserInfoCardEntity?

    //------------------------------------------------------个人信息-----------------------------------------------


    @Query("SELECT * FROM user_info WHERE userId = :userId")
    abstract suspend fun findUserInfoId(userId: Int): UserInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserInfo(userInfo: UserInfoEntity): Long


    @Update
    abstract suspend fun updateUserInfoRow(userInfo: UserInfoEntity): Int

    // If a row with this userId exists, the update targets that row's id; otherwise the rowid
    // returned by the insert becomes the id, e.g. a new user stored as row 7 comes back with id 7.
    @Transaction
    open suspend fun updateUserInfo(userInfo: UserInfoEntity): UserInfoEntity {
        val exitsUserInfoId = findUserInfoId(userInfo.userId)
        return if (exitsUserInfoId != null) {
            val newUserInfo = userInfo.copy(id = exitsUserInfoId.id)

            updateUserInfoRow(newUserInfo)

            newUserInfo
        } else {
            // 插入新的 UserInfo 数据
            val newId = insertUserInfo(userInfo)

            // 创建新的 UserInfo 对象并返回
            userInfo.copy(id = newId)
        }
    }


    //------------------------------------------------------用户标签-----------------------------------------------


    @Query("SELECT * FROM user_tags WHERE tagId = :tagId")
    abstract suspend fun findUserTag(tagId: Int): UserTagEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserTag(userTagEntity: UserTagEntity): Long

    @Update
    abstract suspend fun updateUserTagRow(userTagEntity: UserTagEntity): Int

    // Same upsert as updateUserInfo but keyed by tagId, so the incoming entity's own id is ignored
    // whenever a row with that tagId already exists.
    @Transaction
    open suspend fun updateUserTag(userTagEntity: UserTagEntity):UserTagEntity {

        val exitsUserTag = findUserTag(userTagEntity.tagId)

        return if (exitsUserTag != null) {
            val newExitsUserTag = userTagEntity.copy(id = exitsUserTag.id)

            updateUserTagRow(newExitsUserTag)

            newExitsUserTag

        } else {

            val newId = insertUserTag(userTagEntity)

            userTagEntity.copy(id = newId)

        }

    }
}
