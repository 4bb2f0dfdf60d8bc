/*
 * Serves IM user, group and club details from the local greenDAO database and pushes display names
 * and avatars into RongIM's group caches. One lazily built instance takes the user, group and
 * group-member DAOs from the application's session and reads through them. Group and club lookups
 * take the IMGroup row with the highest Id for a group id. They then join each IMGroupUser row to
 * an IMUser by row id, and one missing user abandons the whole result. Where a method takes
 * requestRemoteSign, its callback fires only when that flag is set and passes true as the second
 * argument. Names resolve with a user's remark name first, ahead of the group nickname and the
 * plain user name.
 */
package com.zhy.qianyan.im.data.local;

import android.net.Uri;
import android.text.TextUtils;

import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.ClubThemeBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMGroup;
import com.zhy.qianyan.chatroom.bean.IMGroupUser;
import com.zhy.qianyan.chatroom.bean.IMTheme;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.greendao.DaoSession;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.greendao.IMGroupUserDao;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksDataSource;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TasksLocalDataSource implements TasksDataSource {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    private static volatile TasksLocalDataSource INSTANCE;

    private DaoSession mGreenDaoSession;
    private IMUserDao imUserDao;
    private IMGroupDao imGroupDao;
    private IMGroupUserDao imGroupUserDao;

    // Prevent direct instantiation.
    private TasksLocalDataSource() {
        // The application's greenDAO session must already exist when the first getInstance call
        // runs, because the DAOs are captured here once and never refreshed.
        mGreenDaoSession = MainApplication.getInstances().getGreenDaoSession();
        imUserDao = mGreenDaoSession.getIMUserDao();
        imGroupDao = mGreenDaoSession.getIMGroupDao();
        imGroupUserDao = mGreenDaoSession.getIMGroupUserDao();
    }

    public static TasksLocalDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (TasksLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TasksLocalDataSource();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Looks up by the UserId column; greenDAO's unique() returns null for no match and throws if
     * more than one row matches.
     */
    @Override
    public void getUserInfo(String userId, OnTasksCallback onTasksCallback, boolean requestRemoteSign, boolean requestRemoteResponse) {
        IMUser imUser = imUserDao
                .queryBuilder()
                .where(IMUserDao.Properties.UserId.eq(userId))
                .unique();
        // A miss still reports success, with null, so the caller can tell "not cached" apart from
        // an error and go to the remote source.
        if (imUser != null) {
            if(requestRemoteSign) {
                onTasksCallback.onSuccess(imUser, true);
            }
        } else {
            if(requestRemoteSign) {
                onTasksCallback.onSuccess(null, true);
            }
        }
    }

    @Override
    public void getGroupInfo(String groupId, OnTasksCallback onTasksCallback, boolean requestRemoteSign, boolean requestRemoteResponse, boolean hasPermission) {
        int curUserId = UserInfo.getUserInfo().getUserId();
        // Descending Id order puts the newest row first when the same group id was stored more
        // than once, so get(0) below picks the latest copy.
        List<IMGroup> imGroups = imGroupDao
                .queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();

        if (imGroups == null || imGroups.size() == 0) {
            if(requestRemoteSign) {
                onTasksCallback.onSuccess(null, true);
            }
            return;
        }

        IMGroup imGroup = imGroups.get(0);
        if (imGroup == null) {
            if(requestRemoteSign) {
                onTasksCallback.onSuccess(null, true);
            }
            return;
        }

        GroupDetailBean detailBean = new GroupDetailBean();
        // Ascending Id keeps members in the order their rows were stored.
        List<IMGroupUser> imGroupUserList = imGroupUserDao.queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .orderAsc(IMGroupUserDao.Properties.Id)
                .list();
        int error = 0;
        int create_user_id = 0;
        String nickname = "";
        int group_admin = 0;

        List<UserBean> members = new ArrayList<>();
        for (IMGroupUser groupUser : imGroupUserList) {
            // The member's user id is used directly as the IMUser row id.
            IMUser imUser = imUserDao.loadByRowId(groupUser.getUserId());
            if (imUser == null) {
                // The callback has already fired with null at this point, and the error check
                // after the loop returns early so no second callback carries a partial member
                // list.
                error = 1;
                if (requestRemoteSign) {
                    onTasksCallback.onSuccess(null, true);
                }
                break;
            }
            UserBean member = imUser.toUserBean();
            member.setNickname(groupUser.getGroupUserName());
            members.add(member);
            //获取当前用户信息和群管理员信息
            if(curUserId == groupUser.getUserId()){
                nickname = groupUser.getGroupUserName();
                group_admin = groupUser.getUserPower();
            }
            // Power 1 marks the creator; if several rows have it, the last one in Id order wins,
            // e.g. rows with ids 3 and 7 both at power 1 leave create_user_id from row 7.
            if (groupUser.getUserPower() == 1) {
                create_user_id = groupUser.getUserId();
            }
        }

        if (error != 0) {
            return;
        }
        detailBean.setCreate_user_id(create_user_id);
        detailBean.setGroup_name(imGroup.getGroupName());
        detailBean.setGroup_id(imGroup.getGroupId());
        detailBean.setAvtar(imGroup.getAvtar());
        detailBean.setMembers(members);
        detailBean.setNickname(nickname);
        detailBean.setGroup_admin(group_admin);
        detailBean.setIfVoice(imGroup.getMicrophoneAble());
        if (requestRemoteSign) {
            onTasksCallback.onSuccess(detailBean, true);
        }
    }

    /**
     * Never calls onTasksCallback; it only refreshes RongIM's group and member caches from the
     * local rows.
     */
    @Override
    public void refreshGroupInfo(String groupId, OnTasksCallback onTasksCallback) {
        List<IMGroup> imGroups = imGroupDao
                .queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();

        if (imGroups == null || imGroups.size() == 0) {
            return;
        }

        IMGroup imGroup = imGroups.get(0);
        if (imGroup == null) {
            return;
        }
        // Both name and avatar must be present, otherwise nothing is refreshed, not even the
        // member names.
        if (TextUtils.isEmpty(imGroup.getGroupName()) || TextUtils.isEmpty(imGroup.getAvtar())) {
            return;
        }
        RongIM.getInstance().refreshGroupInfoCache(new Group(imGroup.getGroupId(), imGroup.getGroupName(), Uri.parse(imGroup.getAvtar())));

        List<IMGroupUser> imGroupUserList = imGroupUserDao.queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .list();
        if (imGroupUserList == null || imGroupUserList.isEmpty()) {
            return;
        }
        for (IMGroupUser imGroupUser : imGroupUserList) {
            int userId = imGroupUser.getUserId();
            IMUser imUser = imUserDao.loadByRowId(userId);
            // A missing user stops the loop, so members handled earlier keep their refreshed names
            // and later ones are skipped.
            if (imUser == null) {
                return;
            }
            // Remark name wins; with no remark, an empty group nickname falls back to the user
            // name, e.g. remark "", group name "", user name "Ann" gives "Ann".
            if (!TextUtils.isEmpty(imUser.getRemarkName())) {
                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, String.valueOf(userId), imUser.getRemarkName()));
            } else if (TextUtils.isEmpty(imGroupUser.getGroupUserName())) {
                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, String.valueOf(userId), imUser.getUserName()));
            } else {
                RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, String.valueOf(userId), imGroupUser.getGroupUserName()));
            }
        }
    }

    /**
     * Same join as getGroupInfo, but the callback always fires, uses the one-argument onSuccess
     * and carries no local/remote flag.
     */
    @Override
    public void getClubInfo(String groupId, OnTasksCallback onTasksCallback) {
        int curUserId = UserInfo.getUserInfo().getUserId();
        List<IMGroup> imGroups = imGroupDao
                .queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();

        if (imGroups == null || imGroups.size() == 0) {
            onTasksCallback.onSuccess(null);
            return;
        }

        IMGroup imGroup = imGroups.get(0);
        if (imGroup == null) {
            onTasksCallback.onSuccess(null);
            return;
        }

        ClubChatDetailBean detailBean = new ClubChatDetailBean();
        List<IMGroupUser> imGroupUserList = imGroupUserDao.queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .orderAsc(IMGroupUserDao.Properties.Id)
                .list();
        int error = 0;
        int create_user_id = 0;
        String nickname = "";
        int group_admin = 0;

        List<UserBean> members = new ArrayList<>();
        for (IMGroupUser groupUser : imGroupUserList) {
            IMUser imUser = imUserDao.loadByRowId(groupUser.getUserId());
            if (imUser == null) {
                error = 1;
                // Reports null and breaks; the error check after the loop keeps detailBean from
                // being sent as well.
                onTasksCallback.onSuccess(null);
                break;
            }
            UserBean member = imUser.toUserBean();
            member.setNickname(groupUser.getGroupUserName());
            members.add(member);
            //获取当前用户信息和群管理员信息
            if(curUserId == groupUser.getUserId()){
                nickname = groupUser.getGroupUserName();
                group_admin = groupUser.getUserPower();
            }
            if (groupUser.getUserPower() == 1) {
                create_user_id = groupUser.getUserId();
            }
        }

        if (error != 0) {
            return;
        }
        IMTheme imTheme = imGroup.getImTheme();
        // The theme is stored as a JSON string and is parsed into ClubThemeBean only when it is
        // non-empty.
        if (imTheme != null && !TextUtils.isEmpty(imTheme.getTheme())) {
            ClubThemeBean clubTheme = JSONUtils.parseObject(imTheme.getTheme(), ClubThemeBean.class);
            detailBean.setImClubTheme(clubTheme);
        }
        detailBean.setCreate_user_id(create_user_id);
        detailBean.setClub_id(imGroup.getClubId());
        detailBean.setGroup_name(imGroup.getGroupName());
        detailBean.setGroup_id(imGroup.getGroupId());
        detailBean.setAvtar(imGroup.getAvtar());
        detailBean.setMembers(members);
        detailBean.setNickname(nickname);
        detailBean.setGroup_admin(group_admin);
        onTasksCallback.onSuccess(detailBean);
    }

    @Override
    public void getGroupUserInfo(String groupId, String userId) {
        // Long.valueOf throws NumberFormatException when userId is not numeric.
        IMUser user = imUserDao.loadByRowId(Long.valueOf(userId));
        IMGroupUser group = imGroupUserDao.queryBuilder()
                .where(IMGroupUserDao.Properties.GroupId.eq(groupId), IMGroupUserDao.Properties.UserId.eq(userId))
                .unique();
        // Each later step overrides the earlier one: user name, then the group nickname whenever a
        // membership row exists (even an empty one), then a non-empty remark name.
        String userName = "";
        if (null != user) {
            userName = user.getUserName();
        }
        if (null != group) {
            userName = group.getGroupUserName();
        }
        if (null != user) {
            if (!TextUtils.isEmpty(user.getRemarkName())) {
                userName = user.getRemarkName();
            }
        }
        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, userId, userName));
    }

    /**
     * Expects a JSON object with groupId, userId and nickname; optString gives "" for a missing
     * key, and Long.valueOf("") then throws NumberFormatException, which this catch does not
     * handle.
     */
    @Override
    public void modifyGroupUserNickname(String data) {
        String groupId;
        String userId;
        String nickname;
        try {
            JSONObject jsonObject = new JSONObject(data);
            groupId = jsonObject.optString("groupId");
            userId = jsonObject.optString("userId");
            nickname = jsonObject.optString("nickname");
            IMUser imUser = imUserDao
                    .queryBuilder()
                    .where(IMUserDao.Properties.UserId.eq(Long.valueOf(userId)))
                    .unique();
            IMGroupUser imGroupUser = imGroupUserDao.queryBuilder()
                    .where(IMGroupUserDao.Properties.GroupId.eq(groupId), IMGroupUserDao.Properties.UserId.eq(Integer.valueOf(userId)))
                    .unique();
            // The raw nickname is saved to the database before it is replaced by the remark or
            // user name below, so the stored value and the cached display name can differ.
            if (imGroupUser != null) {
                imGroupUser.setGroupUserName(nickname);
                imGroupUserDao.insertOrReplace(imGroupUser);
            }
            if(null != imUser){
                if (!TextUtils.isEmpty(imUser.getRemarkName())) {
                    nickname = imUser.getRemarkName();
                }
                // An empty nickname with no remark falls back to the user name, e.g. nickname "",
                // user name "Ann" puts "Ann" in the cache.
                if (StringUtils.isEmpty(nickname)) {
                    nickname = imUser.getUserName();
                }
            }
            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, userId, nickname));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
