/*
 * Declares user and group lookups that report through OnTasksCallback. Boolean flags choose
 * whether to force a refresh, whether to read the local database, and, for groups, whether to call
 * back with cached data. Group-member lookup and nickname change take no callback.
 */
package com.zhy.qianyan.im.data;

/**
 * Main entry point for accessing and modifying user/chat data.
 */
public interface TasksDataSource {

    /**
     * 请求用户信息
     */
    void getUserInfo(String targetId, OnTasksCallback callback, boolean forceUpdate, boolean loadDb);

    void getGroupUserInfo(String userId, String groupId);

    /**
     * 请求群信息
     */
    void getGroupInfo(String groupId, OnTasksCallback callback, boolean forceUpdate, boolean loadDb, boolean callWhenCache);

    void getClubInfo(String groupId, OnTasksCallback callback);

    /**
     * 强制刷新
     */
    void refreshGroupInfo(String groupId, OnTasksCallback callback);

    /**
     * 更改用户昵称
     */
    void modifyGroupUserNickname(String nickName);
}
