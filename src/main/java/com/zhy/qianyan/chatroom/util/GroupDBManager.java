/*
 * Mirrors IM group chats in the local greenDAO tables for groups and group members, and keeps the
 * RongIM group and member info caches in step with those tables. createGroupDB is driven by a
 * custom group message: it ensures a group row exists, then acts on the message type and stores
 * the listed members. Where several rows share a group id, lookups sort by id descending and work
 * on the newest row. removeGroupDB also removes the RongIM conversation and reports the change to
 * the React Native layer, while deleteGroupFromDB and removeMemberFromGroup touch only the local
 * tables. editGroupName, setMicroPhoneAble and editClubInfo change only the newest row for the
 * given group.
 */
package com.zhy.qianyan.chatroom.util;

import android.net.Uri;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMGroup;
import com.zhy.qianyan.chatroom.bean.IMGroupUser;
import com.zhy.qianyan.greendao.DaoSession;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.greendao.IMGroupUserDao;
import com.zhy.qianyan.im.bean.ConversationModel;
import com.zhy.qianyan.im.bean.CustomGroupMessage;
import com.zhy.qianyan.module.IMConversationModule;
import com.zhy.qianyan.utils.StringUtils;
import com.zhy.qianyan.utils.rxbus.RxBus;
import com.zhy.qianyan.utils.rxbus.RxBusEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDBManager {
    /**
     * Created lazily on the first getInstance call, taking its DAOs from the application's
     * greenDAO session.
     */
    private static GroupDBManager mManager;
    private DaoSession daoSession;
    private IMGroupUserDao imGroupUserDao;
    private IMGroupDao imGroupDao;

    private GroupDBManager() {
        daoSession = MainApplication.getInstances().getGreenDaoSession();
        imGroupUserDao = daoSession.getIMGroupUserDao();
        imGroupDao = daoSession.getIMGroupDao();
    }

    public static GroupDBManager getInstance() {
        if (mManager == null) {
            mManager = new GroupDBManager();
        }
        return mManager;
    }


    /**
     * Removes the RongIM group conversation asynchronously and, only on success, sends the React
     * Native layer a group-type (2) conversation update carrying just the group id.
     */
    public void removeGroupDB(String id) {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                ConversationModel conversationModel = new ConversationModel();
                GroupDetailBean groupModel = new GroupDetailBean();
                groupModel.setGroup_id(id);
                conversationModel.setGroupModel(groupModel);
                conversationModel.setConversationType(2);
                IMConversationModule.nativeToReactUpdateConversation(conversationModel);//通信到RN层

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

        // The local group and member rows are deleted at once, without waiting for the RongIM
        // callback, so they are gone even if the conversation removal fails.
        imGroupDao.queryBuilder().where(IMGroupDao.Properties.GroupId
                .eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        imGroupUserDao.queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

    }

    public void createGroupDB(CustomGroupMessage customGroupMessage) {
        String groupId = customGroupMessage.getGroupId();
        // Sorting by id descending makes get(0) the most recently inserted row for this group.
        List<IMGroup> imGroups = imGroupDao.queryBuilder().where
                (IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id).list();
        IMGroup imGroup1 = null;
        if (imGroups == null || imGroups.size() <= 0) {//本地没有该群则新建
            String groupName = customGroupMessage.getGroupName();
            String groupAvatar = customGroupMessage.getGroupAvtar();
            // A new row gets a null id so greenDAO assigns one, zeros for the numeric fields, and
            // the current time as its last value.
            imGroup1 = new IMGroup(null, groupId, groupName, groupAvatar, 0, 0L, 0, System.currentTimeMillis());
            imGroupDao.insertOrReplace(imGroup1);
            // 刷新群组信息缓存
            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, Uri.parse(groupAvatar)));

        } else {
            imGroup1 = imGroups.get(0);
            if (imGroup1 == null) {
                String groupName = customGroupMessage.getGroupName();
                String groupAvatar = customGroupMessage.getGroupAvtar();
                imGroup1 = new IMGroup(null, groupId, groupName, groupAvatar, 0, 0L, 0, System.currentTimeMillis());
                imGroupDao.insertOrReplace(imGroup1);
                // 刷新群组信息缓存
                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, Uri.parse(groupAvatar)));
            }
        }

        String gettsers = customGroupMessage.getUsers();

        try {
            // The users string is parsed before any type branch, so malformed JSON skips
            // everything below, including the dissolve handling, and is only logged.
            JSONArray users = new JSONArray(gettsers);

            // For "createGroup", the sender is stored with role 1; the users in the list are
            // stored with role 0 in the loop below.
            if ("createGroup".equals(customGroupMessage.getType())) {
                //创建者身份为1
                IMGroupUser imGroupUser = new IMGroupUser(null, groupId, customGroupMessage.getUserId(), "", 1);
                imGroupUserDao.insertOrReplace(imGroupUser);
                RongIM.getInstance().refreshGroupUserInfoCache
                        (new GroupUserInfo(groupId, String.valueOf(customGroupMessage.getUserId()), customGroupMessage.getUsername()));
            }


            if ("addGroup".equals(customGroupMessage.getType())) {
                // For "addGroup", the whole message is posted as RxBus event 2022 before the
                // members are stored.
                RxBus.getDefault().post(new RxBusEvent(2022, customGroupMessage));
            }

            if ("dissolveGroup".equals(customGroupMessage.getType())) {
                // A group row inserted above for an unknown group is deleted again here, and the
                // return skips member storage.
                removeGroupDB(customGroupMessage.getGroupId());
                return;
            }
            //循环遍历添加入库
            for (int i = 0; i < users.length(); i++) {
                JSONObject userJSON = users.getJSONObject(i);
                // A missing "userId" yields 0 from optInt, so such an entry is still stored, under
                // user 0.
                int userId = userJSON.optInt("userId");
                //成员身份为0
                IMGroupUser imGroupUser = new IMGroupUser(null, groupId, userId, "", 0);
                String username = userJSON.optString("username");
                // 刷新群成员信息缓存
                RongIM.getInstance().refreshGroupUserInfoCache
                        (new GroupUserInfo(groupId, String.valueOf(userId), username));
                imGroupUserDao.insertOrReplace(imGroupUser);

                // When the signed-in user is among the listed members, the group conversation is
                // set to do-not-disturb; the result is ignored.
                if (userId == UserInfo.getUserInfo().getUserId()) {
                    RongIM.getInstance().setConversationNotificationStatus(
                            Conversation.ConversationType.GROUP, groupId,
                            Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                @Override
                                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void editGroupName(CustomGroupMessage customGroupMessage) {
        String groupId = customGroupMessage.getGroupId();
        String groupName = customGroupMessage.getGroupName();
        // The new name is posted as RxBus event 2018 before the lookup, so listeners get it even
        // when the group is not stored locally.
        RxBus.getDefault().post(new RxBusEvent(2018, groupName));
        List<IMGroup> imGroups = imGroupDao.queryBuilder().where
                (IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id).list();
        // Only the newest row is renamed; the cache refresh keeps that row's stored avatar.
        if (imGroups != null && imGroups.size() != 0) {
            IMGroup imGroup = imGroups.get(0);
            imGroup.setGroupName(groupName);
            imGroupDao.insertOrReplace(imGroup);
            // 刷新群组信息缓存
            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, Uri.parse(imGroup.getAvtar())));
        }
    }

    /**
     * Deletes only the local member row for this user in this group; RongIM caches are not
     * touched.
     */
    public void removeMemberFromGroup(String groupId, int userId) {
        imGroupUserDao
                .queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId), IMGroupUserDao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Local-only counterpart of removeGroupDB: member rows are deleted first, then group rows, and
     * the RongIM conversation is left as it is.
     */
    public void deleteGroupFromDB(String groupId) {
        imGroupUserDao
                .queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        imGroupDao
                .queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void setMicroPhoneAble(int microPhoneAble, String groupId) {
        List<IMGroup> results = imGroupDao
                .queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();
        // An unknown group id is ignored rather than creating a row.
        if (results == null || results.size() == 0) {
            return;
        }
        IMGroup imGroup = results.get(0);
        if (imGroup != null) {
            imGroup.setMicrophoneAble(microPhoneAble);
            imGroupDao.insertOrReplace(imGroup);
        }
    }

    //更新社团名字和头像
    public void editClubInfo(String groupId, String clubName, String clubAvatar) {
        // Empty id, missing group, or empty fields each lead to no change; name and avatar are
        // updated independently.
        if (StringUtils.isEmpty(groupId)) {
            return;
        }
        List<IMGroup> imGroups = imGroupDao.queryBuilder().where
                (IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id).list();
        if (imGroups == null || imGroups.size() == 0) {
            return;
        }
        IMGroup imGroup = imGroups.get(0);
        if (imGroup == null) {
            return;
        }
        if (!StringUtils.isEmpty(clubName)) {
            // The suffix "社" is appended to the club name, e.g. "A" is stored and cached as "A社".
            imGroup.setGroupName(clubName + "社");
            imGroupDao.insertOrReplace(imGroup);
            // 刷新群组信息缓存
            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, clubName + "社", Uri.parse(imGroup.getAvtar())));
        }

        if (!StringUtils.isEmpty(clubAvatar)) {
            imGroup.setAvtar(clubAvatar);
            // When both fields are given, the row is written twice; this second cache refresh uses
            // the name already updated above.
            imGroupDao.insertOrReplace(imGroup);
            // 刷新群组信息缓存
            RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, imGroup.getGroupName(), Uri.parse(clubAvatar)));
        }
    }
}
