/*
 * Fetches user, group and club details from the server and relays them through OnTasksCallback,
 * using false as the second argument to mark remote origin. One lazily built instance holds a
 * Retrofit UserInfoApi for user lookups, while group and club lookups go through ChatRepository.
 * getUserInfo sends a JSON body with a one-element user id list and turns the first returned user
 * into an IMUser. getUserInfo and getGroupInfo pass results on only when requestRemoteResponse is
 * set. refreshGroupInfo and getClubInfo always forward them.
 */
package com.zhy.qianyan.im.data.remote;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.qianyan.chatroom.bean.ClubChatDetailBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.chatroom.bean.IMUser;
import com.zhy.qianyan.im.api.UserInfoApi;
import com.zhy.qianyan.im.bean.UserIdInfoReq;
import com.zhy.qianyan.im.bean.UserIdsInfoReq;
import com.zhy.qianyan.im.bean.UserInfoRes;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksDataSource;
import com.zhy.qianyan.net.RepositoryUtils;
import com.zhy.qianyan.net.http.RetrofitClient;
import com.zhy.qianyan.net.http.ResponseException;
import com.zhy.qianyan.net.repository.ChatRepository;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TasksRemoteDataSource implements TasksDataSource {
    private static volatile TasksRemoteDataSource INSTANCE;
    /**
     * Created once in the constructor from the shared RetrofitClient; every getUserInfo call
     * reuses it.
     */
    private UserInfoApi mUserInfoApi;

    // Prevent direct instantiation.
    private TasksRemoteDataSource() {
        mUserInfoApi = RetrofitClient.Companion.getInstance().createApi(UserInfoApi.class);
    }

    public static TasksRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            synchronized (TasksRemoteDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TasksRemoteDataSource();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getUserInfo(String userId, OnTasksCallback onTasksCallback, boolean requestRemoteSign, boolean requestRemoteResponse) {
        // The request body always takes a list of ids, so the single id is wrapped in a
        // one-element list.
        UserIdInfoReq userId_info = new UserIdInfoReq(userId);
        List<UserIdInfoReq> user_ids = new ArrayList<>();
        user_ids.add(userId_info);

        // Tells extractDataAsynchronous which type to parse the response data into.
        TypeToken type = new TypeToken<UserInfoRes>() {
        };
        Gson gson = new Gson();
        UserIdsInfoReq userIdsInfoReq = new UserIdsInfoReq();
        userIdsInfoReq.setUserIds(user_ids);
        String requestJson = gson.toJson(userIdsInfoReq);
        // Sent as a raw JSON body rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

        RepositoryUtils.extractDataAsynchronous(mUserInfoApi.getUserInfo(requestBody), type, new OnTasksCallback<UserInfoRes>() {
            @Override
            public void onSuccess(UserInfoRes userInfoRes) {
                List<UserInfoRes.UsersBean> users = userInfoRes.getUsers();
                // An empty user list is turned into a failure that carries the server's return
                // code and message.
                if (!users.isEmpty()) {
                    UserInfoRes.UsersBean usersBean = users.get(0);
                    IMUser imUser = new IMUser();
                    // Long.valueOf throws if the server's user_id is not numeric.
                    imUser.setUserId(Long.valueOf(usersBean.getUser_id()));
                    imUser.setUserName(usersBean.getNickname());
                    imUser.setPortrait(usersBean.getAvtar());
                    imUser.setLvl(usersBean.getLvl());
                    imUser.setSuffixLvl(usersBean.getSuffix_lvl());
                    imUser.setSex(usersBean.getSex());
                    imUser.setVip(usersBean.getVip());
                    if (requestRemoteResponse) {
                        onTasksCallback.onSuccess(imUser, false);
                    }
                } else {
                    if (requestRemoteResponse) {
                        onTasksCallback.onFailure(new ResponseException(userInfoRes.getReturn_code(), userInfoRes.getReturn_msg()), false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, boolean requestRemoteSign) {
                // Transport or parsing errors are passed on only when requestRemoteResponse is
                // set, tagged false as remote.
                if (requestRemoteResponse) {
                    onTasksCallback.onFailure(error, false);
                }
            }
        });
    }

    @Override
    public void getGroupInfo(String groupId, OnTasksCallback onTasksCallback, boolean requestRemoteSign, boolean requestRemoteResponse, boolean hasPermission) {
        // Uses the two-argument callback forms so the caller can tell a remote result from the
        // local one.
        ChatRepository.getInstance().getGroupChatDetail(groupId, new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
                if (requestRemoteResponse) {
                    onTasksCallback.onSuccess(groupDetailBean, false);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (requestRemoteResponse) {
                    onTasksCallback.onFailure(error, false);
                }
            }
        });
    }

    @Override
    public void refreshGroupInfo(String groupId, OnTasksCallback onTasksCallback) {
        ChatRepository.getInstance().getGroupChatDetail(groupId, new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean groupDetailBean) {
                // Unlike getGroupInfo, the result is forwarded with no remote flag and no
                // requestRemoteResponse check.
                onTasksCallback.onSuccess(groupDetailBean);
            }

            @Override
            public void onFailure(Throwable error) {
                onTasksCallback.onFailure(error);
            }
        });
    }

    @Override
    public void getClubInfo(String groupId, OnTasksCallback onTasksCallback) {
        ChatRepository.getInstance().getClubDetail(groupId, new OnTasksCallback<ClubChatDetailBean>() {
            @Override
            public void onSuccess(ClubChatDetailBean clubDetailBean) {
                onTasksCallback.onSuccess(clubDetailBean);
            }

            @Override
            public void onFailure(Throwable error) {
                onTasksCallback.onFailure(error);
            }
        });
    }

    @Override
    public void getGroupUserInfo(String groupId, String userId) {

    }

    @Override
    public void modifyGroupUserNickname(String data) {

    }


}
