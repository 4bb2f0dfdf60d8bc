package apiserver;

import apiserver.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;

/**
 * The endpoints of messages and friends: following and unfollowing, the following, fans and
 * mutual lists (each user with my_focus/focus_me as the caller sees them), the user search, and
 * group chats, each kept as an IM team of the stand-in IM server.
 */
final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("POST", "account/focus/{userId}", call -> {
            int me = StartEndpoints.userOf(call);
            int userId = state.user(Integer.parseInt(call.path.get("userId"))).userId;
            if (userId == me) throw new ApiError(0, "不能关注自己");
            if (state.user(userId).blacklist.contains(me)) throw new ApiError(0, "对方已将你拉黑");
            state.follows(me).add(userId);
            Map<String, Object> reminder = new LinkedHashMap<>();
            reminder.put("reminderType", -1);
            reminder.put("reminderMsg", "");
            reminder.put("valAdd", 0);
            reminder.put("valArray", "");
            reminder.put("levelUp", 0);
            return reminder;
        });

        server.v1("DELETE", "account/focus/{userId}", call -> {
            state.follows(StartEndpoints.userOf(call)).remove(Integer.parseInt(call.path.get("userId")));
            return new LinkedHashMap<>();
        });

        // Following (of the user named by "type", else the caller's), fans and mutual: the lists
        // page by "standard" (index) and "page" (size), the fans list by pageIndex and pageSize.
        server.v1("GET", "account/focus", call -> {
            int me = StartEndpoints.userOf(call);
            int owner = Integer.parseInt(call.query.getOrDefault("type", String.valueOf(me)));
            return focusList(state, call, me, id -> state.follows(owner).contains(id), "standard", "page");
        });
        server.v1("GET", "account/focusme", call -> {
            int me = StartEndpoints.userOf(call);
            return focusList(state, call, me, id -> state.follows(id).contains(me), "pageIndex", "pageSize");
        });
        server.v1("GET", "account/focuseo", call -> {
            int me = StartEndpoints.userOf(call);
            return focusList(state, call, me, id -> state.follows(me).contains(id) && state.follows(id).contains(me), "standard", "page");
        });

        // Users whose nickname holds the keyword, or whose id it is; the caller is left out.
        server.v1("POST", "searchUser", call -> {
            int me = StartEndpoints.userOf(call);
            String keyword = call.body == null ? "" : ApiServer.string(call.body, "keyword");
            int index = call.body != null && call.body.has("page") ? call.body.get("page").getAsInt() : 0;
            int size = call.body != null && call.body.has("pageSize") ? call.body.get("pageSize").getAsInt() : 20;
            // a tag page of the add-friend screen names its tag ("standard"): the users holding it
            int tag = call.body != null && call.body.has("standard") ? call.body.get("standard").getAsInt() : 0;
            List<Map<String, Object>> found = new ArrayList<>();
            for (ApiState.User user : state.users.values()) {
                if (user.userId != me && (tag > 0 ? List.of(user.tags.split(",")).contains(String.valueOf(tag)) : keyword != null && !keyword.isEmpty()
                        && (user.nickname.contains(keyword) || String.valueOf(user.userId).equals(keyword)))) {
                    found.add(listUser(state, me, user));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", found.subList(Math.min(index * size, found.size()), Math.min((index + 1) * size, found.size())));
            return result;
        });

        // A group chat of the caller and the chosen users (two to nine of them), made as an IM team.
        server.v1("POST", "ryim/group", call -> {
            ApiState.User owner = state.user(StartEndpoints.userOf(call));
            List<ApiState.User> chosen = new ArrayList<>();
            // the React Native version lists each as {"user_id": id}
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("members")) chosen.add(state.user((id.isJsonObject() ? id.getAsJsonObject().get("user_id") : id).getAsInt()));
            if (chosen.size() < 2 || chosen.size() > 9) throw new ApiError(0, "聊天室包括群主最少3人，最多10人~");
            StringBuilder name = new StringBuilder(owner.nickname);
            for (ApiState.User user : chosen.subList(0, Math.min(2, chosen.size()))) name.append('、').append(user.nickname);
            ApiState.Group group = state.addGroup(name.toString(), owner.userId);
            group.members.add(owner.userId);
            List<String> accounts = new ArrayList<>();
            for (ApiState.User user : chosen) {
                group.members.add(user.userId);
                accounts.add(String.valueOf(user.userId));
            }
            com.netease.nimlib.ImServer.get().createTeam(group.tid, group.name, String.valueOf(owner.userId), accounts, "{\"group_id\":\"group_" + group.id + "\"}");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", group.id);
            result.put("tid", group.tid);
            result.put("name", group.name);
            result.put("group_id", "group_" + group.id);
            result.put("group_name", group.name);
            return result;
        });

        // Leaving a group chat or a public chat room, named by its IM tid or its id ("group_" and
        // the id): the owner of a group may not.
        server.v1("GET", "ryim/group/quit/{group_id}", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Group group = group(state, call.path.get("group_id"));
            if (!group.members.contains(me)) throw new ApiError(0, "你不在该群聊中");
            if (group.owner == me) throw new ApiError(0, "群主不能退出群聊");
            group.members.remove(Integer.valueOf(me));
            com.netease.nimlib.ImServer.get().removeTeamMembers(group.tid, java.util.Collections.singletonList(String.valueOf(me)));
            return new LinkedHashMap<>();
        });

        // Disbanding a group chat, named as the quit names it: only its owner may, and its IM team goes too.
        server.v1("DELETE", "ryim/group/{group_id}", call -> {
            ApiState.Group group = group(state, call.path.get("group_id"));
            if (group.owner != StartEndpoints.userOf(call)) throw new ApiError(0, "只有群主可以解散群聊");
            state.groups.remove(group.id);
            com.netease.nimlib.ImServer.get().dismissTeam(group.tid);
            return new LinkedHashMap<>();
        });

        // The caller's group chats (public chat rooms too: the app leaves those out), a page ("p") of "rn".
        server.v1("GET", "im/myGroup", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (ApiState.Group group : state.groups.values()) {
                if (!group.members.contains(me)) continue;
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("group_id", group.id);
                g.put("group_name", group.name);
                g.put("avtar", "");
                g.put("nick_name", state.user(me).nickname);
                g.put("user_count", group.members.size());
                g.put("tid", group.tid);
                groups.add(g);
            }
            int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int size = Integer.parseInt(call.query.getOrDefault("rn", "20"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", groups.subList(Math.min(index * size, groups.size()), Math.min((index + 1) * size, groups.size())));
            return result;
        });

        // One group chat or chat room, named as the quit names it, with its members, the owner
        // first: "rn" members from page "p", or every member when "rn" is 0.
        server.v1("GET", "ryim/group/{group_id}", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Group group = group(state, call.path.get("group_id"));
            int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int size = Integer.parseInt(call.query.getOrDefault("rn", "0"));
            List<Map<String, Object>> members = new ArrayList<>();
            for (int id : group.members) {
                ApiState.User user = state.user(id);
                Map<String, Object> member = new LinkedHashMap<>(listUser(state, me, user));
                member.put("tid", group.tid);
                member.put("username", state.user(id).nickname);
                member.put("isOwner", id == group.owner ? 1 : 0);
                member.put("groupType", id == group.owner ? 1 : 0);
                member.put("group_admin", id == group.owner ? 1 : 0);
                members.add(member);
            }
            if (size > 0) members = members.subList(Math.min(index * size, members.size()), Math.min((index + 1) * size, members.size()));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tid", group.tid);
            result.put("group_id", String.valueOf(group.id));
            result.put("group_name", group.name);
            result.put("avtar", "");
            result.put("status", 1);
            result.put("ifVoice", group.ifVoice);
            result.put("nickname", state.user(me).nickname);
            result.put("create_user_id", group.owner);
            result.put("create_time", "");
            result.put("group_admin", group.owner == me ? 1 : 0);
            result.put("is_muted", group.muted.contains(me) ? 1 : 0);
            result.put("count", group.members.size());
            result.put("total", group.chatRoom ? ClubEndpoints.ROOM_MEMBERS_MAX : 10);
            result.put("member_max_num", group.chatRoom ? ClubEndpoints.ROOM_MEMBERS_MAX : 10);
            result.put("members", members);
            return result;
        });

        // The caller's notices, by the button each carries: a fan who is not followed back (1,
        // 回关), a club invitation (4, 加入; once a member, none), a club's ask to manage its chat
        // (28, 同意), an ask to become a guardian (10, 接受) and the other parts' notices as they
        // sent them, a page ("p") of "rn".
        server.v1("GET", "myMsg/updatingPage", call -> {
            int me = StartEndpoints.userOf(call);
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map.Entry<Integer, String> sent : state.sentNotices.getOrDefault(me, Map.of()).entrySet()) {
                notices.add(notice(state, me, state.user(me), 0, sent.getValue(), sent.getValue(), sent.getKey(), 0, now));
            }
            for (Map.Entry<Integer, java.util.Set<Integer>> asked : state.managerInvitations.entrySet()) {
                ApiState.Club club = state.club(asked.getKey());
                if (!asked.getValue().contains(me)) continue;
                boolean manager = club.manager == me;
                notices.add(notice(state, me, state.user(club.owner), club.id, club.name, manager ? "已同意" : "同意", manager ? 0 : 28, club.id, now));
            }
            if (state.guardInvitations.contains(me)) {
                boolean guard = state.user(me).guard == 1;
                notices.add(notice(state, me, state.user(me), me, "守护者", guard ? "已接受" : "接受", guard ? 0 : 10, 0, now));
            }
            for (Map.Entry<Integer, java.util.Set<Integer>> invited : state.clubInvitations.entrySet()) {
                if (!invited.getValue().contains(me)) continue;
                ApiState.Club club = state.club(invited.getKey());
                boolean member = club.members.contains(me);
                notices.add(notice(state, me, state.user(club.owner), club.id, club.name, member ? "已加入" : "加入", member ? 0 : 4, club.id, now));
            }
            for (ApiState.User fan : state.users.values()) {
                if (fan.userId == me || !state.follows(fan.userId).contains(me)) continue;
                boolean followed = state.follows(me).contains(fan.userId);
                notices.add(notice(state, me, fan, fan.userId, fan.nickname, followed ? "互相关注" : "回关", followed ? 0 : 1, 0, now));
            }
            int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int size = Integer.parseInt(call.query.getOrDefault("rn", "20"));
            List<Map<String, Object>> page = notices.subList(Math.min(index * size, notices.size()), Math.min((index + 1) * size, notices.size()));
            // The React Native version reads the same page as newsList.
            return Map.of("list", page, "newsList", page);
        });

        // A member asked to manage a club's chat ("clubId") agrees, once their real name is
        // checked (40 until then): they become its manager in place of the one before.
        server.v1("GET", "imClub/consentAdmin", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Club club = state.club(Integer.parseInt(call.query.get("clubId")));
            if (!state.managerInvitations.getOrDefault(club.id, java.util.Set.of()).contains(me) || !club.members.contains(me)) throw new ApiError(0, "邀请已失效");
            if (!state.verified.contains(me)) throw new ApiError(40, "请先完成实名认证");
            if (club.manager != 0 && club.manager != me) club.replacedManagers.put(club.manager, System.currentTimeMillis());
            club.manager = me;
            return new LinkedHashMap<>();
        });

        // A user asked to become a guardian accepts, and may then act on others' content.
        server.v1("POST", "guard/accept", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            if (!state.guardInvitations.contains(user.userId)) throw new ApiError(0, "邀请已失效");
            user.guard = 1;
            return new LinkedHashMap<>();
        });

        // The comments others wrote on the caller's diaries, newest first, a page ("p") of "rn": the
        // comment (comment_cnt), the one a reply answers (replyed_cnt), the diary and the commenter.
        server.v1("GET", "myMsg/commentPage", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (ApiState.Comment comment : state.comments) {
                if (comment.type != 3 || comment.ownerId != me || comment.userId == me) continue;
                ApiState.Comment replied = null;
                for (ApiState.Comment other : state.comments) if (other.commentId.equals(comment.parentId)) replied = other;
                comments.add(0, commentMessage(state, me, comment.userId, comment.type, comment.targetId, comment.commentId,
                        comment.content, replied, comment.createTime));
            }
            int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int size = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            return Map.of("commentList", comments.subList(Math.min(index * size, comments.size()), Math.min((index + 1) * size, comments.size())));
        });

        // The caller's @-mentions by their ids ("messageIds"): each a diary of another account whose
        // content mentions the caller ({at id=…,name=…}), in the comment messages' form.
        server.v1("POST", "myMsg/diaryAtMsgList", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> mentions = new ArrayList<>();
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("messageIds")) {
                ApiState.Diary diary = state.diaries.get(id.getAsInt());
                if (diary == null || diary.userId == me || diary.content == null || !diary.content.contains("{at id=" + me + ",")) continue;
                mentions.add(commentMessage(state, me, diary.userId, 3, diary.diaryId, String.valueOf(diary.diaryId), diary.content, null,
                        diary.createTime == null ? "2026-12-01 09:00:00" : diary.createTime));
            }
            return Map.of("commentList", mentions);
        });

        // A user's details ("user_id" of the path), as a 1:1 chat shows them: their name, tags and levels.
        server.v1("GET", "account/{userId}", call -> {
            ApiState.User user = state.user(Integer.parseInt(call.path.get("userId")));
            Map<String, Object> info = new LinkedHashMap<>(user.account());
            info.put("user_id", user.userId);
            info.put("suffix_lvl", 0);
            info.put("ifGuard", user.guard);
            info.put("create_time", "2026-12-01 09:00:00");
            info.put("act_time", "");
            info.put("status", 1);
            return info;
        });

        // A user's card in a chat ("userId"): the likes their diaries have, the gifts they received,
        // their fans and clubs, and the follows between them and the caller.
        server.v1("POST", "getUserInfoByCustom", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.User user = state.user(call.body.get("userId").getAsInt());
            int likes = 0, clubs = 0;
            for (ApiState.Diary diary : state.diaries.values()) if (diary.userId == user.userId) likes += diary.likedBy.size();
            for (ApiState.Club club : state.clubs.values()) if (club.members.contains(user.userId)) clubs++;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_id", user.userId);
            info.put("like_num", likes);
            info.put("gift_num", state.bag(user.userId).received.size());
            info.put("focus_num", user.fans());
            info.put("my_focus", state.follows(me).contains(user.userId) ? 1 : 0);
            info.put("focus_me", state.follows(user.userId).contains(me) ? 1 : 0);
            info.put("join_club", clubs);
            return Collections.singletonMap("data", Collections.singletonMap("userInfo", info));
        });

        // A member renames the group chat ("group_name") or sets their own nickname in it
        // ("nickname", in its IM team too); neither is left empty. Its owner turns its voice
        // ("ifVoice", the mic seats) on (1) or off (0); a member mutes it for themself ("is_muted" 1) or not (0).
        server.v1("PUT", "ryim/group", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Group group = group(state, ApiServer.string(call.body, "group_id"));
            if (!group.members.contains(me)) throw new ApiError(0, "你不在该群聊中");
            String name = ApiServer.string(call.body, "group_name");
            String nickname = ApiServer.string(call.body, "nickname");
            if (name != null && name.trim().isEmpty()) throw new ApiError(0, "请输入群聊名称");
            if (nickname != null && nickname.trim().isEmpty()) throw new ApiError(0, "请输入群昵称");
            if (name != null) group.name = name.trim();
            if (nickname != null) com.netease.nimlib.ImServer.get().setTeamNick(group.tid, String.valueOf(me), nickname.trim());
            if (call.body.has("ifVoice")) {
                if (group.owner != me) throw new ApiError(0, "只有群主可以开启喊麦");
                group.ifVoice = call.body.get("ifVoice").getAsInt();
            }
            if (call.body.has("is_muted")) {
                if (call.body.get("is_muted").getAsInt() == 1) group.muted.add(me);
                else group.muted.remove(me);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            if (nickname != null) result.put("nickname", nickname.trim());
            return result;
        });

        // A member invites users into the group chat, which holds ten at most; they join its IM team.
        server.v1("POST", "ryim/group/invite", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Group group = group(state, call.body.get("group_id").getAsString());
            if (!group.members.contains(me)) throw new ApiError(0, "你不在该群聊中");
            List<String> accounts = new ArrayList<>();
            for (com.google.gson.JsonElement member : call.body.getAsJsonArray("members")) {
                int userId = state.user(member.getAsJsonObject().get("userId").getAsInt()).userId;
                if (!group.members.contains(userId)) accounts.add(String.valueOf(userId));
            }
            if (group.members.size() + accounts.size() > 10) throw new ApiError(0, "群聊成员已满哦~");
            for (String account : accounts) group.members.add(Integer.parseInt(account));
            com.netease.nimlib.ImServer.get().addTeamMembers(group.tid, accounts);
            return new LinkedHashMap<>();
        });

        // The group's owner removes members (not themself) from the group and its IM team; the React Native
        // version names the group "group_id".
        server.v1("POST", "ryim/group/remove", call -> {
            int me = StartEndpoints.userOf(call);
            ApiState.Group group = group(state, ApiServer.string(call.body, call.body.has("group_id") ? "group_id" : "groupId"));
            if (group.owner != me) throw new ApiError(0, "只有群主可以移除成员");
            List<String> accounts = new ArrayList<>();
            for (com.google.gson.JsonElement member : call.body.getAsJsonArray("members")) {
                Integer userId = member.getAsJsonObject().get("user_id").getAsInt();
                if (userId != me && group.members.remove(userId)) accounts.add(String.valueOf(userId));
            }
            com.netease.nimlib.ImServer.get().removeTeamMembers(group.tid, accounts);
            return new LinkedHashMap<>();
        });

        // The users of the given ids that exist, as the chat lists show them.
        server.v1("POST", "ryim/user/batch", call -> {
            int me = StartEndpoints.userOf(call);
            List<Map<String, Object>> users = new ArrayList<>();
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("userIds")) {
                ApiState.User user = state.users.get(id.getAsJsonObject().get("user_id").getAsInt());
                if (user != null) users.add(listUser(state, me, user));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("users", users);
            result.put("count", users.size());
            return result;
        });

        // Before a 1:1 chat opens: whether the other user follows the caller (the stand-in keeps no couples).
        server.v1("GET", "im/checkfocus/{user_id}", call -> {
            int me = StartEndpoints.userOf(call);
            int other = Integer.parseInt(call.path.get("user_id"));
            if (state.chatRefusals.containsKey(other)) throw state.chatRefusals.get(other);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("focus_me", state.follows(other).contains(me) ? 1 : 0);
            result.put("my_cp", 0);
            return result;
        });

        // The tags that the add-friend screen finds users by: the interest tag catalogue.
        server.v1("POST", "userSearchTag", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", state.userTags);
            return result;
        });
    }

    /** A group chat or chat room by its IM tid, its id, or "group_" and its id. */
    private static ApiState.Group group(ApiState state, String id) {
        for (ApiState.Group g : state.groups.values()) {
            if (g.tid.equals(id) || ("group_" + g.id).equals(id) || String.valueOf(g.id).equals(id)) return g;
        }
        throw new ApiError(0, "群聊不存在");
    }

    private static Map<String, Object> focusList(ApiState state, ApiServer.V1Call call, int me, IntPredicate listed, String indexKey, String sizeKey) {
        String keyword = call.query.getOrDefault("keyword", "");
        int index = Integer.parseInt(call.query.getOrDefault(indexKey, "0"));
        int size = Integer.parseInt(call.query.getOrDefault(sizeKey, "20"));
        List<Map<String, Object>> users = new ArrayList<>();
        for (ApiState.User user : state.users.values()) {
            if (user.userId != me && listed.test(user.userId) && user.nickname.contains(keyword)) users.add(listUser(state, me, user));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("count", users.size());
        result.put("users", users.subList(Math.min(index * size, users.size()), Math.min((index + 1) * size, users.size())));
        return result;
    }

    /** A user as the lists carry it, with the follow flags as the caller sees them. */
    private static Map<String, Object> notice(ApiState state, int me, ApiState.User from, int mainId, String name, String text, int type, int clubId, String time) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("text", text);
        button.put("type", type);
        button.put("club_id", clubId);
        // The React Native version's names for the button's text and type, and for the content's text.
        button.put("button_content", text);
        button.put("button_type", type);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("owner_id", me);
        notice.put("main_id", mainId);
        notice.put("name", name);
        notice.put("icon", "");
        notice.put("sub_id", 0);
        notice.put("news_type", type);
        notice.put("create_time", time);
        notice.put("user", listUser(state, me, from));
        notice.put("content", Map.of("text", name, "main", name));
        notice.put("button", button);
        return notice;
    }

    /** One comment message: the comment (comment_cnt), the one a reply answers (prid, replyed_cnt), the diary and who wrote the message. */
    private static Map<String, Object> commentMessage(ApiState state, int me, int userId, int type, int diaryId, String id, String content, ApiState.Comment replied, String time) {
        ApiState.Diary diary = state.diaries.get(diaryId);
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("object_id", diaryId);
        object.put("obj_status", diary == null ? 0 : 1);
        object.put("icon", "");
        object.put("content", diary == null || diary.content == null ? "" : diary.content);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", userId);
        info.put("obj_type", type);
        info.put("flag", replied == null ? 1 : 0);
        info.put("prid", replied == null ? "" : replied.commentId);
        info.put("replyed_cnt", replied == null ? "" : replied.content);
        info.put("recomment_id", id);
        info.put("comment_cnt", content);
        info.put("create_time", time);
        info.put("commentObject", object);
        info.put("commentUser", listUser(state, me, state.user(userId)));
        return info;
    }

    static Map<String, Object> listUser(ApiState state, int me, ApiState.User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", user.userId);
        u.put("nickname", user.nickname);
        u.put("user_name", user.nickname);
        u.put("avtar", user.avatar);
        u.put("lvl", 1);
        u.put("my_focus", state.follows(me).contains(user.userId) ? 1 : 0);
        u.put("focus_me", state.follows(user.userId).contains(me) ? 1 : 0);
        u.put("constellation", "");
        return u;
    }
}
