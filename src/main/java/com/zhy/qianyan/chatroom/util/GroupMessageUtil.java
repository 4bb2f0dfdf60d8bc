/*
 * Builds group notifications, sends them through the RongIM client, and turns received
 * notifications back into display text. Most senders pack the affected members into a JSON array
 * string of objects with userId, username and userAvatar. They wrap that array with an action type
 * string in a CustomGroupMessage and send it to the group conversation. Nickname edits go out as a
 * CommandMessage instead. getGroupContentSummary reads the same type strings and JSON keys back,
 * so senders and the summary must change together. Only the quit, remove-member and dissolve
 * senders pass the send outcome to a caller; the others drop it in empty callbacks.
 */
package com.zhy.qianyan.chatroom.util;

import android.text.SpannableString;
import android.text.TextUtils;

import com.zhy.qianyan.bean.UserBean;
import com.zhy.qianyan.bean.UserInfo;
import com.zhy.qianyan.chatroom.bean.ClubMemberBean;
import com.zhy.qianyan.chatroom.bean.GroupDetailBean;
import com.zhy.qianyan.im.bean.CustomGroupMessage;
import com.zhy.qianyan.im.data.OnTasksCallback;
import com.zhy.qianyan.im.data.TasksRepository;
import com.zhy.qianyan.im.data.local.TasksLocalDataSource;
import com.zhy.qianyan.im.data.remote.TasksRemoteDataSource;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMessageUtil {

    /**
     * Name given to the CommandMessage that editGroupNicknameSuccess sends; its payload carries
     * groupId, userId and nickname as a JSON object string.
     */
    public static final String EDIT_GROUP_NICKNAME = "edit_group_nickname";

    /**
     * Announces a member's changed group nickname by sending a command into the group
     * conversation. Only a JSONException from building the payload is caught and printed. The
     * send's outcome goes to empty callbacks, so the caller gets no signal of success or failure.
     */
    public static void editGroupNicknameSuccess(String groupId, int userId, String nameName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("userId", userId);
            jsonObject.put("nickname", nameName);
            CommandMessage commandMessage = CommandMessage.obtain(EDIT_GROUP_NICKNAME, jsonObject.toString());
            // The target id is the group id and the type is GROUP, so the command goes to the
            // group conversation rather than to a single user.
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, commandMessage);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Announces that someone left the group. With memberId above zero, the notice is sent
     * directionally to that one user id only; with zero or a negative id it goes to the whole
     * group. The users payload is an empty string, so the quitGroup summary uses only the username
     * field.
     */
    public static void sendQuitGroupMessage(String groupId, int type, String groupName, IRongCallback.ISendMessageCallback callback,
                                            String name, String avatar, int memberId) {
        CustomGroupMessage groupMessage = new CustomGroupMessage("quitGroup", groupId, type, groupName, "", name, avatar);
        if (memberId > 0) {
            String[] userIds = new String[1];
            userIds[0] = String.valueOf(memberId);
            RongIM.getInstance().sendDirectionalMessage(Conversation.ConversationType.GROUP, groupId, groupMessage,
                    userIds, null, null, callback);
        } else {
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
            RongIM.getInstance().sendMessage(message, null, null, callback);
        }
    }

    /**
     * Sends a removeMember notice listing the removed users. userBeans must not be null, because
     * the for-each would throw, and an empty list yields the payload "[]". If one member's put
     * fails, the error is printed and that member's object is still appended with whatever fields
     * were set before the failure.
     */
    public static void sendRemoveMemberMessage(String groupId, int type, String groupName, List<UserBean> userBeans,
                                               String name, String avatar, IRongCallback.ISendMessageCallback callback) {
        JSONArray jsonArray = new JSONArray();
        for (UserBean userBean : userBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                // getGroupContentSummary reads these key names back. The username here comes from
                // getUser_name, whereas the invite and create senders use getNickname.
                jsonObject.put("userId", userBean.getUser_id());
                jsonObject.put("username", userBean.getUser_name());
                jsonObject.put("userAvatar", userBean.getAvtar());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        CustomGroupMessage groupMessage = new CustomGroupMessage("removeMember", groupId, type, groupName, jsonArray.toString(), name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, callback);
    }

    /**
     * Club variant of the remove notice. It takes member beans whose display data sits under
     * getMember(), which must be non-null for every entry or this throws, and it discards the send
     * result.
     */
    public static void sendRemoveClubMemberMessage(String groupId, int type, String groupName, List<ClubMemberBean> userBeans,
                                                   String name, String avatar) {
        JSONArray jsonArray = new JSONArray();
        for (ClubMemberBean userBean : userBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userBean.getUser_id());
                // The display name prefers the member's nickname and falls back to user_name. When
                // both are empty, the username key is left out, and the summary's optString then
                // shows an empty name for that member.
                if (!TextUtils.isEmpty(userBean.getMember().getNickname())) {
                    jsonObject.put("username", userBean.getMember().getNickname());
                } else if (!TextUtils.isEmpty(userBean.getMember().getUser_name())) {
                    jsonObject.put("username", userBean.getMember().getUser_name());
                }
                jsonObject.put("userAvatar", userBean.getMember().getAvtar());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        CustomGroupMessage groupMessage = new CustomGroupMessage("removeMember", groupId, type, groupName, jsonArray.toString(), name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Sends an addGroup notice for invited users, named by nickname and not by user_name.
     * userBeans must be non-null, and the send result is discarded.
     */
    public static void sendInviteMemberMessage(String groupId, int type, String groupName, List<UserBean> userBeans,
                                               String name, String avatar) {
        JSONArray jsonArray = new JSONArray();
        for (UserBean userBean : userBeans) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userBean.getUser_id());
                jsonObject.put("username", userBean.getNickname());
                jsonObject.put("userAvatar", userBean.getAvtar());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        // sendJoinClubMessage uses this same addGroup type, so the summary shows invited members
        // and members who joined on their own in the same way.
        CustomGroupMessage groupMessage = new CustomGroupMessage("addGroup", groupId, type, groupName, jsonArray.toString(), name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * The dissolve notice carries no users. The summary picks the self wording or the leader
     * wording by comparing the message's userId with the logged-in user's id.
     */
    public static void sendDissolveGroupMessage(String groupId, int type, String groupName,
                                                IRongCallback.ISendMessageCallback callback, String name, String avatar) {
        CustomGroupMessage groupMessage = new CustomGroupMessage("dissolveGroup", groupId, type,
                groupName, "", name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, callback);
    }

    /**
     * The summary quotes content.getGroupName() as the name the group was changed to, so whatever
     * is passed as groupName is what members see.
     */
    public static void sendEditGroupNameMessage(String groupId, int type, String groupName,
                                                String name, String avatar) {
        CustomGroupMessage groupMessage = new CustomGroupMessage("editGroupName", groupId, type,
                groupName, "", name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Announces a newly created group together with its initial members. A null or empty list is
     * allowed and sends the payload "[]"; the send result is discarded.
     */
    public static void sendCreateGroupMessage(String groupId, int type, String groupName, List<UserBean> userBeans,
                                              String name, String avatar) {
        JSONArray jsonArray = new JSONArray();
        // The try wraps the whole loop, so one JSONException stops the remaining members from
        // being added. The other builders instead catch per member and keep going.
        try {
            if (userBeans != null && userBeans.size() > 0) {
                for (UserBean userBean : userBeans) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", userBean.getUser_id());
                    jsonObject.put("username", userBean.getNickname());
                    jsonObject.put("userAvatar", userBean.getAvtar());
                    jsonArray.put(jsonObject);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomGroupMessage groupMessage = new CustomGroupMessage("createGroup", groupId, type, groupName, jsonArray.toString(),
                name, avatar);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Sends an addGroup notice saying the current user joined a club. Group details are fetched
     * first through TasksRepository. The message is built only inside onSuccess, so nothing is
     * sent when the lookup reports failure.
     */
    public static void sendJoinClubMessage(String groupId) {
        TasksRepository tasksRepository = TasksRepository.getInstance(TasksLocalDataSource.getInstance(), TasksRemoteDataSource.getInstance());
        tasksRepository.getGroupInfo(groupId, new OnTasksCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean bean, boolean fromCache) {
                JSONArray jsonArray = new JSONArray();
                // The joining user is the logged-in user from UserInfo. Unlike the other senders,
                // no userAvatar is put into the entry.
                int userId = UserInfo.getUserInfo().getUserId();
                String nickname = UserInfo.getUserInfo().getNickname();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", userId);
                    jsonObject.put("username", nickname);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // Constructor arguments are positional. The logged-in user's id and nickname fill
                // the third and fourth slots. The fetched group's name and avatar fill the last
                // two, which the other senders fill with the name and avatar arguments.
                CustomGroupMessage groupMessage = new CustomGroupMessage("addGroup",
                        groupId, userId, nickname, jsonArray.toString(),
                        bean.getGroup_name(), bean.getAvtar());
                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(groupId, Conversation.ConversationType.GROUP, groupMessage);
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onFailure(Throwable e, boolean fromCache) {

            }
        }, true, true, true);
    }

    /**
     * Turns a received CustomGroupMessage into the one-line notice shown in chat, choosing the
     * text by the message's type string. It reads only the username, users, userId and groupName
     * fields that the senders above fill in.
     */
    public static SpannableString getGroupContentSummary(CustomGroupMessage content) {
        String username = content.getUsername();
        String type = content.getType();
        int userId = content.getUserId();
        String groupUpName = "群聊";
        String groupName2 = "群";
        String leader = "群主";
        // Club group ids switch the place label and the leader label to the club wording. The
        // three strings are then reused by every branch below.
        if (ChatUtil.isClub(content.getGroupId())) {
            groupUpName = "聊天室";
            groupName2 = "聊天室";
            leader = "社长";
        }
        if ("quitGroup".equals(type)) {
            return new SpannableString("“" + username + "”退出了" + groupUpName);
        } else if ("removeMember".equals(type)) {
            String result = "";
            String users = content.getUsers();
            try {
                JSONArray jsonArray = new JSONArray(users);
                StringBuilder stringBuilder = new StringBuilder();
                // Names are joined with commas, with none after the last name. For users
                // [{username:A},{username:B}], i=0 appends "A,", then i=1 appends "B", giving
                // “A,B”.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // If the logged-in user is among those removed, the method returns early with
                    // the personal removal text instead of listing any names.
                    if (jsonObject.optInt("userId") == UserInfo.getUserInfo().getUserId()) {
                        return new SpannableString("您已被" + leader + "移出了" +
                                groupUpName);
                    }
                    stringBuilder.append(jsonObject.optString("username"));
                    stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                }
                // result is assigned only after the loop finishes. Malformed users JSON therefore
                // leaves it empty, and the notice shows an empty quoted name.
                result = stringBuilder.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new SpannableString("“" + result + "”被" + leader +
                    "移出了" + groupUpName);

        } else if ("addGroup".equals(type)) {
            String result = "";
            String users = content.getUsers();
            try {
                JSONArray jsonArray = new JSONArray(users);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // optString returns an empty string for a missing username, so an entry
                    // without a name still adds its comma slot.
                    stringBuilder.append(jsonObject.optString("username"));
                    stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                }
                result = stringBuilder.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new SpannableString("“" + result + "”" + "加入了" +
                    groupUpName);
        } else if ("dissolveGroup".equals(type)) {
            // The self or other wording comes from comparing the message's userId with the
            // logged-in user's id.
            if (userId == UserInfo.getUserInfo().getUserId()) {
                return new SpannableString("您已经解散该" + groupName2);
            } else {
                return new SpannableString("已被" + leader + "解散");
            }
        } else if ("editGroupName".equals(type)) {
            if (userId == UserInfo.getUserInfo().getUserId()) {
                return new SpannableString("您修改" + groupName2 + "名为“" + content.getGroupName() + "”");
            } else {
                return new SpannableString(leader + "修改" + groupName2 + "名为“" + content.getGroupName() + "”");
            }
        } else if ("createGroup".equals(type)) {
            // When the logged-in user is the one who sent the create notice, the listed members
            // are shown as having joined. Every other recipient simply sees that they joined.
            if (userId == UserInfo.getUserInfo().getUserId()) {
                String result = "";
                String users = content.getUsers();
                try {
                    JSONArray jsonArray = new JSONArray(users);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        stringBuilder.append(jsonObject.optString("username"));
                        stringBuilder.append(i == jsonArray.length() - 1 ? "" : ",");
                    }
                    result = stringBuilder.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new SpannableString("“" + result + "”" + "加入了" + groupUpName);
            } else {
                return new SpannableString("您加入了" + groupUpName);
            }
        }
        // This fallback is reached for unknown types and also for a null type, because each check
        // calls equals on the literal rather than on the value.
        return new SpannableString("当前版本暂不支持查看此消息");
    }
}
