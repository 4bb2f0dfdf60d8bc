/*
 * Runs a one-shot sync when the service is created: it reads every locally stored IMUser, sends
 * all their user ids in one JSON request, and merges the returned profiles back into the local
 * greenDAO table. All the work happens in onCreate and the asynchronous callback it registers. The
 * service stops itself early when there is no DAO session or no stored user, after the callback
 * handles a success or failure, or when building the JSON fails. Rows whose profile changed are
 * rewritten, and RongIM's cached user info for that id is refreshed. The service does not support
 * binding.
 */
package com.zhy.qianyan.im.server;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.gson.reflect.TypeToken;
import com.zhy.qianyan.MainApplication;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.greendao.DaoSession;
import com.zhy.qianyan.greendao.IMUserDao;
import com.zhy.qianyan.im.api.UserInfoApi;
import com.zhy.qianyan.im.bean.UserInfoRes;
import com.zhy.qianyan.net.OnRepositoryCallback;
import com.zhy.qianyan.net.RepositoryUtils;
import com.zhy.qianyan.net.http.HttpMethods;

import io.rong.imkit.RongIM;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将所有会话中用户信息更新完善
 */
public class UpdateUsersDbServer extends Service {

    /**
     * Assigned in onCreate before the request is sent, because the success callback reads it later
     * to look up and write rows.
     */
    private IMUserDao imUserDao;
    private UserInfoApi mUserInfoApi;
    private DaoSession mGreenDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a DAO session there is nothing to read or write, so the service stops before
        // touching the network.
        mGreenDaoSession = MainApplication.getInstances().getGreenDaoSession();
        if (mGreenDaoSession == null) {
            stopSelf();
            return;
        }
        imUserDao = mGreenDaoSession.getIMUserDao();
        // Loads the whole table; an empty result means there are no ids to ask about, so no
        // request is made.
        List<IMUser> localImUserList = imUserDao.queryBuilder().list();
        if (localImUserList.isEmpty()) {
            stopSelf();
            return;
        }
        mUserInfoApi = HttpMethods.getInstance().createApi(UserInfoApi.class);
        try {
            JSONObject jsonObject = new JSONObject();
            // Builds a body like {"userIds":[{"user_id":3},{"user_id":8}]} for two stored users
            // with ids 3 and 8.
            JSONArray jsonArray = new JSONArray();
            for (IMUser imUser : localImUserList) {
                JSONObject jsonIn = new JSONObject();
                jsonIn.put("user_id", imUser.getUserId());
                jsonArray.put(jsonIn);
            }
            jsonObject.put("userIds", jsonArray);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The call is asynchronous, so stopSelf cannot follow this statement; each callback
            // stops the service itself once it is done.
            RepositoryUtils.extractDataAsynchronous(mUserInfoApi.getUserInfo(body), new TypeToken<UserInfoRes>() {
                    },
                    new OnRepositoryCallback<UserInfoRes>() {
                        @Override
                        public void onSuccess(UserInfoRes userInfoRes) {
                            // Each returned profile is matched against the local table; an empty
                            // list skips straight to stopping.
                            final List<UserInfoRes.UsersBean> users = userInfoRes.getUsers();
                            if (!users.isEmpty()) {
                                for (UserInfoRes.UsersBean usersBean : users) {
                                    // Looks the row up by its row id, using the server's user id;
                                    // null means this user has no row yet, so a new one is built
                                    // from all seven returned fields.
                                    IMUser imUser = imUserDao.loadByRowId(usersBean.getUser_id());
                                    if (imUser == null) {//存储用户信息
                                        IMUser imUserData = new IMUser();
                                        imUserData.setUserId((long) usersBean.getUser_id());
                                        imUserData.setUserName(usersBean.getNickname());
                                        imUserData.setPortrait(usersBean.getAvtar());
                                        imUserData.setLvl(usersBean.getLvl());
                                        imUserData.setSuffixLvl(usersBean.getSuffix_lvl());
                                        imUserData.setSex(usersBean.getSex());
                                        imUserData.setVip(usersBean.getVip());
                                        imUserDao.insertOrReplace(imUserData);
                                    } else if (usersBean.getNickname().equals(imUser.getUserName())
                                            && usersBean.getAvtar().equals(imUser.getPortrait())
                                            && usersBean.getLvl() == imUser.getLvl()
                                            && usersBean.getSex() == imUser.getSex()
                                            && usersBean.getSuffix_lvl() == imUser.getSuffixLvl()
                                            && usersBean.getVip() == imUser.getVip()) {//防止用户信息重复存储
                                    } else {
                                        // Reached only when at least one of the six compared
                                        // fields (name, portrait, level, suffix level, sex, vip)
                                        // differs; matching rows fall into the empty branch above
                                        // and cause no write or cache refresh.
                                        imUser.setUserName(usersBean.getNickname());
                                        imUser.setPortrait(usersBean.getAvtar());
                                        imUser.setLvl(usersBean.getLvl());
                                        imUser.setSuffixLvl(usersBean.getSuffix_lvl());
                                        imUser.setSex(usersBean.getSex());
                                        imUser.setVip(usersBean.getVip());
                                        // Replaces the existing row, keeping the local fields this
                                        // code does not set, such as the remark name.
                                        imUserDao.insertOrReplace(imUser);
                                        //刷新用户信息
                                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(String.valueOf(imUser.getUserId()), imUser.getUserName(), Uri.parse(imUser.getPortrait())));
                                    }
                                }
                            }
                            // Stops after the whole list is processed, including when the server
                            // returned no users.
                            UpdateUsersDbServer.this.stopSelf();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // On a failed request the local table stays unchanged and the service
                            // still stops.
                            UpdateUsersDbServer.this.stopSelf();
                        }
                    }, false);
        } catch (JSONException e) {
            // Only JSON construction can throw here; the request has not been sent, so stopping is
            // the only cleanup.
            e.printStackTrace();
            UpdateUsersDbServer.this.stopSelf();
        }

    }

    /**
     * Keeps the default behaviour; because the sync runs in onCreate, further starts of an already
     * running instance do not trigger another sync.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
