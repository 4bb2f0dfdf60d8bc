/*
 * Supplies group chat details from two sources: getClubInfoFromNet forwards a server request to
 * the caller's callback, and getGroupInfoFromDB rebuilds a group from the local greenDAO group,
 * group-member and user tables. The single instance comes only from get(), which on first use
 * copies the three DAOs from the application's session into companion fields before creating it,
 * so they are set before any instance method reads them. The caller's nickname and admin level are
 * matched against mUid, the user logged in at call time.
 */
package com.zhy.qianyan.im.manager

import com.zhy.qianyan.MainApplication
import com.zhy.qianyan.bean.UserBean
import com.zhy.qianyan.bean.UserInfo
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean
import com.zhy.qianyan.chatroom.bean.GroupDetailBean
import com.zhy.qianyan.chatroom.bean.IMGroup
import com.zhy.qianyan.greendao.DaoSession
import com.zhy.qianyan.greendao.IMGroupDao
import com.zhy.qianyan.greendao.IMGroupUserDao
import com.zhy.qianyan.greendao.IMUserDao
import com.zhy.qianyan.im.data.OnTasksCallback
import com.zhy.qianyan.net.OnRepositoryCallback
import com.zhy.qianyan.net.repository.ChatRepository

/**
 * 聊天的数据管理 IM
 */
class ChatDataManager private constructor() {
    /**
     * 从服务器获取群组的详细信息
     */
    fun getClubInfoFromNet(groupId: String, listener: OnRepositoryCallback<GroupDetailBean>){
        // The ClubChatDetailBean result goes to the GroupDetailBean callback unchanged, and
        // failures are passed on as the same Throwable.
        ChatRepository.getInstance().getClubDetail(groupId,object :OnTasksCallback<ClubChatDetailBean>(){
            override fun onSuccess(response: ClubChatDetailBean) {
                listener.onSuccess(response)
            }

            override fun onFailure(throwable: Throwable) {
                listener.onFailure(throwable)
            }

        })
    }
    /**
     * 从本地数据库中加载群信息
     *
     * @param groupId 群组ID
     * @return 查找到组，通过拼装进行返回
     */
    fun getGroupInfoFromDB(groupId: String): GroupDetailBean? {
        // Ordering by Id descending makes index 0 the row with the highest Id when several rows
        // share this groupId.
        val imGroups = imGroupDao.queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id).list()
        var mGroup: IMGroup? = null
        if (imGroups == null || imGroups.size == 0) {
            return null
        } else {
            mGroup = imGroups[0]
        }
        if (mGroup != null) {
            val mGroupInfo = ClubChatDetailBean()
            val groupUsers = imGroupUserDao.queryBuilder()
                    .where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                    .orderAsc(IMGroupUserDao.Properties.Id).list()
            val members: MutableList<UserBean> = ArrayList()
            var nickName: String = ""
            var createUserId = 0
            var groupAdmin = 0
            for (groupUser in groupUsers) {
                // Members whose user row is missing locally are skipped, so they count in neither
                // the member list nor the creator or admin lookup.
                val user = imUserDao.loadByRowId(groupUser.userId.toLong())
                if (user != null) {
                    val userBean = user.toUserBean()
                    // The group-specific name replaces the user's own nickname in the member
                    // entry.
                    userBean.nickname = groupUser.groupUserName
                    members.add(userBean)
                    if (mUid == groupUser.userId) {
                        nickName = groupUser.groupUserName
                        groupAdmin = groupUser.userPower
                    }
                    // Rows with power 1 supply create_user_id; because members are read in
                    // ascending Id order, the last such row wins if several have it.
                    if (groupUser.userPower == 1) {
                        createUserId = groupUser.userId
                    }
                }
            }
            // With no matching member these keep their defaults: an empty nickname and 0 for both
            // creator and admin.
            mGroupInfo.create_user_id = createUserId
            mGroupInfo.club_id = mGroup.clubId
            mGroupInfo.group_name = mGroup.groupName
            mGroupInfo.group_id = mGroup.groupId
            mGroupInfo.avtar = mGroup.avtar
            mGroupInfo.members = members
            mGroupInfo.nickname = nickName
            mGroupInfo.group_admin = groupAdmin
            return mGroupInfo
        }
        return null
    }

    companion object {
        private var instance: ChatDataManager? = null
        private lateinit var mGreenDaoSession: DaoSession
        /**
         * Read from UserInfo on each access, so it follows the user currently logged in.
         */
        val mUid: Int
            get() = UserInfo.getUserInfo().userId
        private lateinit var imUserDao: IMUserDao
        private lateinit var imGroupDao: IMGroupDao
        private lateinit var imGroupUserDao: IMGroupUserDao
        private fun setInstance(manager: ChatDataManager?) {
            instance = manager
        }

        private fun getInstance(): ChatDataManager? {
            if (instance == null) {
                mGreenDaoSession = MainApplication.getInstances().greenDaoSession
                imUserDao = mGreenDaoSession.imUserDao
                imGroupDao = mGreenDaoSession.imGroupDao
                imGroupUserDao = mGreenDaoSession.imGroupUserDao
                instance = ChatDataManager()
            }
            return instance
        }

        /**
         * Synchronized so two threads cannot both see a null instance and initialize the DAOs and
         * instance twice.
         */
        @Synchronized
        fun get(): ChatDataManager {
            return getInstance() ?: throw NullPointerException()
        }
    }
}
