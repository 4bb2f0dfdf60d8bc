/*
 * Resolves IM user and group details by asking a local data source first and falling back to a
 * remote one. Remote results are written into greenDAO tables, and display names and avatars are
 * pushed into the RongIM caches. Each lookup takes two flags that decide whether the caller hears
 * the local answer, the remote answer, or both, so one group request can reach its callback twice.
 * Club groups, picked out by ChatUtil.isClub, go through getClubInfo and are stored with club id,
 * tag id, voice flag and theme, while other groups go through getGroupInfo. The DAOs and user id
 * are read once when the shared instance is built, so the greenDAO session and user info must
 * exist before the first getInstance call.
 */
package com.zhy.qianyan.im.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
import com.zhy.qianyan.chatroom.util.ChatUtil;
import com.zhy.qianyan.greendao.DaoSession;
import com.zhy.qianyan.greendao.IMGroupDao;
import com.zhy.qianyan.greendao.IMGroupUserDao;
import com.zhy.qianyan.greendao.IMThemeDao;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.repository.ChatRepository;
import com.zhy.qianyan.utils.JSONUtils;
import com.zhy.qianyan.utils.PatternUtil;
import com.zhy.qianyan.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;

import java.util.List;

/**
 * Loads IM user and group data from the local and remote data sources and keeps the local
 * database and the RongIM caches up to date.
 */
public class TasksRepository implements TasksDataSource {

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private volatile static TasksRepository INSTANCE = null;

    /**
     * Backend source, used when the local source has nothing, when a group is refreshed or when a
     * club is fetched.
     */
    private TasksDataSource mTasksRemoteDataSource;

    /**
     * Device source, asked before the remote one in getUserInfo, getGroupInfo and
     * refreshGroupInfo.
     */
    private TasksDataSource mTasksLocalDataSource;

    private DaoSession mGreenDaoSession;
    /**
     * DAOs taken from the session once and reused; the update helpers below write through them
     * directly rather than through the local data source.
     */
    private IMUserDao imUserDao;
    private IMGroupDao imGroupDao;
    private IMGroupUserDao imGroupUserDao;
    private IMThemeDao imThemeDao;
    /**
     * Read once at construction, so it keeps the user id that was current when the instance was
     * built.
     */
    private int mUid;

    // by default 5 minutes caching
    private long cacheTime = 300000;


    // Prevent direct instantiation.
    private TasksRepository(@NonNull TasksDataSource tasksLocalDataSource,
                            @NonNull TasksDataSource tasksRemoteDataSource) {
        // Fails fast with a NullPointerException, since @NonNull is only a hint and is not checked
        // at runtime.
        mTasksRemoteDataSource = checkNotNull(tasksRemoteDataSource);
        mTasksLocalDataSource = checkNotNull(tasksLocalDataSource);

        // Needs the application's greenDAO session to be ready; each DAO is fetched here and
        // reused for every write.
        mGreenDaoSession = MainApplication.getInstances().getGreenDaoSession();
        imUserDao = mGreenDaoSession.getIMUserDao();
        imGroupDao = mGreenDaoSession.getIMGroupDao();
        imGroupUserDao = mGreenDaoSession.getIMGroupUserDao();
        imThemeDao = mGreenDaoSession.getIMThemeDao();
        mUid = UserInfo.getUserInfo().getUserId();
    }

    /**
     * Returns its argument unchanged, or throws a NullPointerException with no message when it is
     * null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param tasksLocalDataSource  the device storage data source
     * @param tasksRemoteDataSource the backend data source
     * @return the {@link TasksRepository} instance
     */
    public static TasksRepository getInstance(TasksDataSource tasksLocalDataSource,
                                              TasksDataSource tasksRemoteDataSource) {
        // Only the first call's data sources are used; on later calls the arguments are ignored.
        if (INSTANCE == null) {
            INSTANCE = new TasksRepository(tasksLocalDataSource, tasksRemoteDataSource);
        }
        return INSTANCE;
    }

    /**
     * A non-null local user is final and the remote source is not asked. Only a null local value
     * triggers the remote fetch, whose result is stored and then passed on. The flags gate each
     * stage: with requestLocalResponse false and requestRemoteResponse true, a local hit produces
     * no callback at all, and only a remote fetch is reported.
     */
    @Override
    public void getUserInfo(final String userId, final OnTasksCallback onTasksCallback, final boolean requestLocalResponse, final boolean requestRemoteResponse) {
        mTasksLocalDataSource.getUserInfo(userId, new OnTasksCallback<IMUser>() {
            @Override
            public void onSuccess(IMUser value, boolean extra) {
                if (value != null) {
                    if (requestLocalResponse) {
                        onTasksCallback.onSuccess(value, extra);
                    }
                } else {
                    mTasksRemoteDataSource.getUserInfo(userId, new OnTasksCallback<IMUser>() {
                        @Override
                        public void onSuccess(IMUser value, boolean extra) {
                            // Stored before the caller is notified, so the next local lookup for
                            // this id finds it.
                            imUserDao.insertOrReplace(value);
                            if (requestRemoteResponse) {
                                onTasksCallback.onSuccess(value, extra);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, boolean extra) {
                            if (requestRemoteResponse) {
                                onTasksCallback.onFailure(e, extra);
                            }
                        }
                    }, requestLocalResponse, requestRemoteResponse);
                }
            }

            @Override
            public void onFailure(Throwable e, boolean extra) {
                // A local failure does not fall back to the remote source; it is only reported
                // when local responses are wanted.
                if (requestLocalResponse) {
                    onTasksCallback.onFailure(e, extra);
                }
            }
        }, requestLocalResponse, requestRemoteResponse);
    }

    /**
     * A non-null local group is reported first, and the remote source is normally asked anyway to
     * refresh the stored copy. Example: local hit, onlyCache false, both flags true gives two
     * onSuccess calls, first the local bean with its extra value, then the remote one.
     */
    @Override
    public void getGroupInfo(final String groupId, final OnTasksCallback onTasksCallback, final boolean requestLocalResponse, final boolean requestRemoteResponse, final boolean onlyCache) {
        mTasksLocalDataSource.getGroupInfo(groupId, new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean value, boolean extra) {
                if (value != null) {
                    if (requestLocalResponse) {
                        onTasksCallback.onSuccess(value, extra);
                    }
                }
                // onlyCache only stops after a hit; a null local value still leads to the remote
                // fetch.
                if (onlyCache && value != null) {
                    return;
                }
                // Clubs use a separate remote call whose result also carries the theme, club id
                // and voice flag.
                if (ChatUtil.isClub(groupId)) {
                    mTasksRemoteDataSource.getClubInfo(groupId, new OnTasksCallback<ClubChatDetailBean>() {
                        @Override
                        public void onSuccess(ClubChatDetailBean clubChatDetailBean) {
                            // Stays 0 when the club has no theme, and that 0 is then stored on the
                            // group row.
                            long tagId = 0;
                            if (clubChatDetailBean.getImClubTheme() != null) {
                                tagId = clubChatDetailBean.getImClubTheme().getClub_tag_id();
                            }
                            updateClubGroupDB(clubChatDetailBean.getGroup_id(), clubChatDetailBean.getIs_muted(),
                                    clubChatDetailBean.getGroup_name(), clubChatDetailBean.getAvtar(),
                                    clubChatDetailBean.getCreate_user_id(), clubChatDetailBean.getMembers(),
                                    tagId, clubChatDetailBean.getClub_id(), clubChatDetailBean.getImClubTheme(),
                                    clubChatDetailBean.getIfVoice());
                            if (requestRemoteResponse) {
                                // For clubs the callback gets a ClubChatDetailBean with extra
                                // false, not a GroupDetailBean, so callbacks must accept both
                                // types.
                                onTasksCallback.onSuccess(clubChatDetailBean, false);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (requestRemoteResponse) {
                                onTasksCallback.onFailure(e, false);
                            }
                        }
                    });
                } else {
                    mTasksRemoteDataSource.getGroupInfo(groupId, new OnTasksCallback<GroupDetailBean>() {
                        @Override
                        public void onSuccess(GroupDetailBean value, boolean extra) {
                            // The database and RongIM caches are updated before the caller hears
                            // of the result.
                            updateGroupDB(
                                    value.getGroup_id(), value.getIs_muted(), value.getGroup_name(),
                                    value.getAvtar(), value.getCreate_user_id(), value.getMembers());
                            if (requestRemoteResponse) {
                                onTasksCallback.onSuccess(value, extra);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, boolean extra) {
                            if (requestRemoteResponse) {
                                onTasksCallback.onFailure(e, extra);
                            }
                        }
                    }, requestLocalResponse, requestRemoteResponse, onlyCache);
                }
            }

            @Override
            public void onFailure(Throwable e, boolean extra) {
                if (requestLocalResponse) {
                    onTasksCallback.onFailure(e, extra);
                }
            }
        }, requestLocalResponse, requestRemoteResponse, onlyCache);
    }

    /**
     * Reloads from the remote source whatever the local state is, and writes the result to the
     * database and RongIM caches. Nothing is done on failure, so the stored data stays as it was.
     */
    @Override
    public void refreshGroupInfo(final String groupId, final OnTasksCallback callback) {
        // The local source is told first with a null callback, and the remote fetch below goes
        // ahead without waiting on it.
        mTasksLocalDataSource.refreshGroupInfo(groupId, null);
        if (ChatUtil.isClub(groupId)) {
            mTasksRemoteDataSource.getClubInfo(groupId, new OnTasksCallback<ClubChatDetailBean>() {
                @Override
                public void onSuccess(ClubChatDetailBean clubChatDetailBean) {
                    long tagId = 0;
                    if (clubChatDetailBean.getImClubTheme() != null) {
                        tagId = clubChatDetailBean.getImClubTheme().getClub_tag_id();
                    }
                    updateClubGroupDB(clubChatDetailBean.getGroup_id(), clubChatDetailBean.getIs_muted(),
                            clubChatDetailBean.getGroup_name(), clubChatDetailBean.getAvtar(),
                            clubChatDetailBean.getCreate_user_id(), clubChatDetailBean.getMembers(),
                            tagId, clubChatDetailBean.getClub_id(), clubChatDetailBean.getImClubTheme(),
                            clubChatDetailBean.getIfVoice());
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        } else {
            mTasksRemoteDataSource.refreshGroupInfo(groupId, new OnTasksCallback<GroupDetailBean>() {
                @Override
                public void onSuccess(GroupDetailBean value) {
                    updateGroupDB(
                            value.getGroup_id(), value.getIs_muted(), value.getGroup_name(),
                            value.getAvtar(), value.getCreate_user_id(), value.getMembers());
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    /**
     * Upserts the group row, updates RongIM's cached group, then rebuilds this group's member rows
     * from members. Rows are sorted by Id descending, so if one groupId has several rows, the
     * newest is the one updated.
     */
    private void updateGroupDB(String groupId, int isMuted, String groupName, String avatar, int createUserId, List<UserBean> members) {
        List<IMGroup> imGroups = imGroupDao.queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();
        if (imGroups == null || imGroups.size() == 0) {
            // A new row gets club id 0, tag id 0 and voice flag 0; the null key is left for
            // greenDAO to assign.
            IMGroup group = new IMGroup(null, groupId, groupName, avatar, 0, 0L, 0, System.currentTimeMillis());
            imGroupDao.insertOrReplace(group);
        } else {
            // Only the name, avatar and update time change; club fields already on the row are
            // kept.
            IMGroup group = imGroups.get(0);
            group.setGroupName(groupName);
            group.setAvtar(avatar);
            group.setUpdateTime(System.currentTimeMillis());
            imGroupDao.insertOrReplace(group);
        }
        // Updates RongIM's cached group name and avatar so they match what was just stored.
        RongIM.getInstance().refreshGroupInfoCache(
                new Group(groupId, groupName, Uri.parse(avatar)));
        // Every member row for the group is deleted in one statement before the reinsert, so
        // members missing from the new list are dropped. Entities already loaded in the session
        // are not detached by this delete.
        imGroupUserDao.queryBuilder().where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // members must be non-null; an empty list leaves the group with no member rows.
        for (UserBean userBean : members) {
            String nickName = userBean.getNickname();
            IMGroupUser imGroupUser;
            // The creator's row gets 1 as its last argument and every other member gets 0.
            if (createUserId == userBean.getUser_id()) {
                imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 1);
            } else {
                imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 0);
            }

            String userName = userBean.getUser_name();
            // The full profile is upserted too, so one group fetch fills the user table for every
            // member.
            IMUser imUser = new IMUser(
                    Long.valueOf(userBean.getUser_id()), userBean.getAvtar(),
                    userName, userBean.getRemark_name(),
                    userBean.getLvl(), userBean.getVip(), userBean.getSex(),
                    userBean.getFocus_me(), userBean.getMy_focus(), userBean.getSuffix_lvl());
            // The RongIM display name prefers the remark name, then the nickname, then the user
            // name. Example: empty remark, empty nickname and user name u100 give u100, while the
            // IMGroupUser built above keeps the original empty nickname.
            if (TextUtils.isEmpty(userBean.getRemark_name())) {
                if (TextUtils.isEmpty(nickName)) {
                    nickName = userName;
                }
            } else {
                nickName = userBean.getRemark_name();
            }
            GroupUserInfo groupUserInfo = new GroupUserInfo(groupId,
                    String.valueOf(userBean.getUser_id()), nickName);
            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

            // Each member's cache entry is refreshed before its rows are written.
            imGroupUserDao.insertOrReplace(imGroupUser);
            imUserDao.insertOrReplace(imUser);
        }
    }

    /**
     * Same steps as updateGroupDB, plus club id, tag id, voice flag and theme. An existing row
     * gets its club id and tag id overwritten, but the voice flag is only set when the row is
     * first created.
     */
    private void updateClubGroupDB(String groupId, int isMuted, String groupName, String avatar, int createUserId,
                                   List<UserBean> members, long tagId, int clubId, ClubThemeBean clubTheme, int isVoice) {
        List<IMGroup> imGroups = imGroupDao.queryBuilder()
                .where(IMGroupDao.Properties.GroupId.eq(groupId))
                .orderDesc(IMGroupDao.Properties.Id)
                .list();
        if (imGroups == null || imGroups.size() == 0) {
            IMGroup group = new IMGroup(null, groupId, groupName, avatar, clubId, tagId, isVoice, System.currentTimeMillis());
            imGroupDao.insertOrReplace(group);
        } else {
            IMGroup group = imGroups.get(0);
            group.setGroupName(groupName);
            group.setAvtar(avatar);
            group.setClubId(clubId);
            group.setTagId(tagId);
            group.setUpdateTime(System.currentTimeMillis());
            imGroupDao.insertOrReplace(group);
        }
        // The theme is stored as JSON keyed by tag id, so clubs with the same tag share one theme
        // row and the last write wins.
        if (clubTheme != null) {
            IMTheme imTheme = new IMTheme(tagId, JSONUtils.toJSONString(clubTheme));
            imThemeDao.insertOrReplace(imTheme);
        }
        // Only refresh the RongIM group cache when the group id is present
        if (!StringUtils.isEmpty(groupId)) {
            RongIM.getInstance().refreshGroupInfoCache(
                    new Group(groupId, groupName, Uri.parse(avatar)));
        }
        imGroupUserDao.queryBuilder().where(IMGroupUserDao.Properties.GroupId.eq(groupId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // members must be non-null here too; membership is rebuilt in the same way as for ordinary
        // groups.
        for (UserBean userBean : members) {
            String nickName = userBean.getNickname();
            IMGroupUser imGroupUser;
            if (createUserId == userBean.getUser_id()) {
                imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 1);
            } else {
                imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 0);
            }

            String userName = userBean.getUser_name();
            IMUser imUser = new IMUser(
                    Long.valueOf(userBean.getUser_id()), userBean.getAvtar(),
                    userName, userBean.getRemark_name(),
                    userBean.getLvl(), userBean.getVip(), userBean.getSex(),
                    userBean.getFocus_me(), userBean.getMy_focus(), userBean.getSuffix_lvl());
            if (TextUtils.isEmpty(userBean.getRemark_name())) {
                if (TextUtils.isEmpty(nickName)) {
                    nickName = userName;
                }
            } else {
                nickName = userBean.getRemark_name();
            }
            GroupUserInfo groupUserInfo = new GroupUserInfo(groupId,
                    String.valueOf(userBean.getUser_id()), nickName);
            RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

            imGroupUserDao.insertOrReplace(imGroupUser);
            imUserDao.insertOrReplace(imUser);
        }
    }

    /**
     * Remote only, with no local lookup. The response is stored through updateClubGroupDB before
     * the caller's onSuccess runs, so a reader of the database at that point already sees the new
     * data.
     */
    @Override
    public void getClubInfo(String groupId, final OnTasksCallback onTasksCallback) {
        mTasksRemoteDataSource.getClubInfo(groupId, new OnTasksCallback<ClubChatDetailBean>() {
            @Override
            public void onSuccess(ClubChatDetailBean clubChatDetailBean) {
                long tagId = 0;
                if (clubChatDetailBean.getImClubTheme() != null) {
                    tagId = clubChatDetailBean.getImClubTheme().getClub_tag_id();
                }
                updateClubGroupDB(clubChatDetailBean.getGroup_id(), clubChatDetailBean.getIs_muted(),
                        clubChatDetailBean.getGroup_name(), clubChatDetailBean.getAvtar(),
                        clubChatDetailBean.getCreate_user_id(), clubChatDetailBean.getMembers(),
                        tagId, clubChatDetailBean.getClub_id(), clubChatDetailBean.getImClubTheme(),
                        clubChatDetailBean.getIfVoice());
                onTasksCallback.onSuccess(clubChatDetailBean);
            }

            @Override
            public void onFailure(Throwable e) {
                onTasksCallback.onFailure(e);
            }
        });
    }

    /**
     * Fetches one member of one group and writes the result to both tables and RongIM's member
     * cache. A non-numeric user id returns at once with no lookup. Nothing is handed back to the
     * caller; results only show up in storage and in the cache.
     */
    @Override
    public void getGroupUserInfo(final String groupId, String userId) {
        if (!PatternUtil.isNumeric(userId)) {
            return;
        }
        // The local source is told first, and the remote call below runs without waiting on any
        // result from it.
        mTasksLocalDataSource.getGroupUserInfo(groupId, userId);
        // This lookup goes to ChatRepository directly rather than through mTasksRemoteDataSource.
        ChatRepository.getInstance().getGroupUserInfo(groupId, userId, new OnRepositoryCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
                // A null body or an empty member list ends quietly; otherwise only the first
                // member in the list is used.
                if (groupDetailBean == null || groupDetailBean.getMembers() == null
                        || groupDetailBean.getMembers().size() == 0) {
                    return;
                }
                UserBean userBean = groupDetailBean.getMembers().get(0);
                String nickName = userBean.getNickname();
                IMGroupUser imGroupUser;
                // The creator check compares against the group's creator id from the same
                // response.
                if (groupDetailBean.getCreate_user_id() == userBean.getUser_id()) {
                    imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 1);
                } else {
                    imGroupUser = new IMGroupUser(null, groupId, userBean.getUser_id(), nickName, 0);
                }

                String userName = userBean.getUser_name();
                IMUser imUser = new IMUser(
                        Long.valueOf(userBean.getUser_id()), userBean.getAvtar(),
                        userName, userBean.getRemark_name(),
                        userBean.getLvl(), userBean.getVip(), userBean.getSex(),
                        userBean.getFocus_me(), userBean.getMy_focus(), userBean.getSuffix_lvl());
                // Same naming order as in updateGroupDB: remark name, then nickname, then user
                // name.
                if (TextUtils.isEmpty(userBean.getRemark_name())) {
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = userName;
                    }
                } else {
                    nickName = userBean.getRemark_name();
                }
                GroupUserInfo groupUserInfo = new GroupUserInfo(groupId,
                        String.valueOf(userBean.getUser_id()), nickName);
                RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

                imGroupUserDao.insertOrReplace(imGroupUser);
                imUserDao.insertOrReplace(imUser);
            }

            // Failures leave the stored data and the RongIM cache unchanged.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Passed only to the local source; no remote update or cache refresh happens here.
     */
    @Override
    public void modifyGroupUserNickname(String nickName) {
        mTasksLocalDataSource.modifyGroupUserNickname(nickName);
    }
}
