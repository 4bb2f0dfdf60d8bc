package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The diary endpoints: writing, editing, listing and reading diaries, and the comments on them (or on
 * any object: type 3 is a diary), kept in {@link ApiState}.
 */
final class DiaryEndpoints {

    /** The token that a checked SMS code gives, to set a forgotten teenager password: user id to token. */
    private static final Map<Integer, String> RESET_TOKENS = new java.util.concurrent.ConcurrentHashMap<>();

    private DiaryEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // A new diary of the signed-in user; one with neither text, pictures nor voice is refused.
        server.v1("POST", "diary", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.Diary diary = state.addDiary(user.userId);
            write(diary, call.body);
            if (diary.createTime == null) diary.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (diary.content.isBlank() && diary.images.isEmpty() && diary.audio.isEmpty()) {
                state.diaries.remove(diary.diaryId);
                throw new ApiError(0, "浅记内容不能为空");
            }
            // The answer is a reward notice (none here).
            Map<String, Object> posted = new LinkedHashMap<>();
            posted.put("reminderType", -1);
            posted.put("reminderMsg", "");
            posted.put("valArray", "");
            user.diaryNum++;
            posted.put("diary_id", diary.diaryId);
            return posted;
        });

        // An edit: only the author may change a diary.
        server.v1("PUT", "diary", call -> {
            ApiState.Diary diary = own(state, call, call.body.get("diary_id").getAsInt());
            write(diary, call.body);
            return new LinkedHashMap<>();
        });

        // One user's diaries, newest first: others see only the public ones, none in the recycle bin.
        server.v1("GET", "userDiaryList", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.User owner = state.user(Integer.parseInt(call.query.get("user_id")));
            int page = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int rows = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            String teenagerMode = call.query.get("teenager_mode");
            List<Object> list = new ArrayList<>();
            for (ApiState.Diary diary : state.diaries.values()) {
                if (diary.userId != owner.userId || diary.status != 1) continue;
                if (viewer != owner.userId && diary.isPrivate == 0) continue;
                if (teenagerMode != null && diary.teenagerMode != Integer.parseInt(teenagerMode)) continue;
                list.add(0, json(state, diary, viewer));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("diaryList", list.subList(Math.min(page * rows, list.size()), Math.min((page + 1) * rows, list.size())));
            result.put("count", list.size());
            result.put("user", user(owner));
            return result;
        });

        // One diary; another user's private or deleted diary is not shown.
        server.v1("GET", "diary/{diaryId}", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Diary diary = visible(state, Integer.parseInt(call.path.get("diaryId")), viewer);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("diary", json(state, diary, viewer));
            return result;
        });

        // A like of the signed-in user on a diary (like type 3) is taken back by the next one: the
        // answer is the change of the count. Likes of collections (type 2) are the article endpoints',
        // of scrap books (type 4) the scrap endpoints'.
        server.v2("v2/qianyan/like/UserLike", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            if (call.params.get("likeType").getAsInt() == ArticleEndpoints.TYPE) return ArticleEndpoints.like(state, user.userId, call.params.get("postId").getAsInt());
            if (call.params.get("likeType").getAsInt() == 4) return ScrapEndpoints.like(state, user.userId, call.params.get("postId").getAsInt());
            if (call.params.get("likeType").getAsInt() != 3) throw new ApiError(0, "暂不支持");
            ApiState.Diary diary = visible(state, call.params.get("postId").getAsInt(), user.userId);
            boolean liked = diary.likedBy.add(user.userId);
            if (!liked) diary.likedBy.remove(user.userId);
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("likeNum", liked ? 1 : -1);
            return change;
        });

        // A diary kept among the signed-in user's favourites (POST), or taken off them (DELETE).
        for (String method : new String[] {"POST", "DELETE"}) {
            server.v1(method, "{diaryId}/{ownerId}/favorite", call -> {
                int viewer = StartEndpoints.userOf(call);
                ApiState.Diary diary = visible(state, Integer.parseInt(call.path.get("diaryId")), viewer);
                if (method.equals("POST")) diary.favoredBy.add(viewer);
                else diary.favoredBy.remove(viewer);
                return new LinkedHashMap<>();
            });
        }

        // The signed-in user's favourite diaries that they may still see, newest first.
        server.v1("GET", "favorite", call -> {
            int viewer = StartEndpoints.userOf(call);
            List<Object> list = new ArrayList<>();
            for (ApiState.Diary diary : state.diaries.values()) {
                if (!diary.favoredBy.contains(viewer) || diary.status != 1 || diary.userId != viewer && diary.isPrivate == 0) continue;
                list.add(0, json(state, diary, viewer));
            }
            return diaries(list, Integer.parseInt(call.query.getOrDefault("page", "0")), Integer.parseInt(call.query.getOrDefault("size", "10")));
        });

        // The signed-in user's recycle bin (diaries of status 0), newest first: the native program
        // asks with the time of its first page ("time_order"). The React Native version's "my
        // diaries" (p, rn and user_id alone) are the user's diaries out of the bin, under "diarys".
        server.v1("GET", "diary", call -> {
            int viewer = StartEndpoints.userOf(call);
            boolean bin = call.query.containsKey("time_order");
            List<Object> list = new ArrayList<>();
            for (ApiState.Diary diary : state.diaries.values()) {
                if (diary.userId == viewer && diary.status == (bin ? 0 : 1)) list.add(0, json(state, diary, viewer));
            }
            Map<String, Object> page = diaries(list, Integer.parseInt(call.query.getOrDefault("p", "0")), Integer.parseInt(call.query.getOrDefault("rn", "10")));
            if (!bin) page.put("diarys", page.remove("diaryList"));
            return page;
        });

        // The gifts given to the user "user_id", or for the diary "diary_id", newest first, page "p" of "rn",
        // each with its giver and what was given.
        for (String path : new String[] {"gift/user/log", "gift/diary/log"}) {
            server.v1("GET", path, call -> {
                String userId = call.query.get("user_id"), diaryId = call.query.get("diary_id");
                List<Map<String, Object>> logs = new ArrayList<>();
                synchronized (state) {
                    for (Map.Entry<Integer, ApiState.Bag> bag : state.bags.entrySet()) {
                        for (Map<String, Object> sent : bag.getValue().sent) {
                            if (userId != null ? !userId.equals(String.valueOf(sent.get("to_user_id"))) : !String.valueOf(diaryId).equals(sent.get("content"))) continue;
                            Map<String, Object> log = new LinkedHashMap<>(sent);
                            Map<?, ?> gift = (Map<?, ?>) sent.get("gift");
                            log.put("content", gift.get("name") + "×" + sent.get("gift_num"));
                            log.put("user", user(state.user(bag.getKey())));
                            logs.add(0, log);
                        }
                    }
                }
                int size = Integer.parseInt(call.query.getOrDefault("rn", "10"));
                int from = Math.min(logs.size(), Integer.parseInt(call.query.getOrDefault("p", "0")) * size);
                return Map.of("gift_logs", logs.subList(from, Math.min(logs.size(), from + size)), "count", logs.size());
            });
        }

        // Users for the signed-in one to follow: those it does not follow yet, newest first; then all of
        // "userIds" followed at once.
        server.v1("GET", "recommendUserByNew", call -> {
            int me = StartEndpoints.userOf(call);
            List<Object> users = new ArrayList<>();
            for (ApiState.User user : state.users.values()) {
                if (user.userId != me && !state.follows(me).contains(user.userId)) users.add(0, user(user));
            }
            return Map.of("result", users);
        });
        server.v1("POST", "account/focus/batchUserFocus", call -> {
            int me = StartEndpoints.userOf(call);
            for (JsonElement id : call.body.getAsJsonArray("userIds")) {
                if (id.getAsInt() != me) state.follows(me).add(state.user(id.getAsInt()).userId);
            }
            return new LinkedHashMap<>();
        });

        // Own diaries deleted: mode 0 puts them in the recycle bin, mode 1 deletes them for good.
        server.v1("DELETE", "diary", call -> {
            int mode = call.body.get("mode").getAsInt();
            for (JsonElement id : call.body.getAsJsonArray("diarys")) {
                ApiState.Diary diary = own(state, call, id.getAsJsonObject().get("diaryId").getAsInt());
                if (mode == 0) diary.status = 0;
                else state.diaries.remove(diary.diaryId);
            }
            return new LinkedHashMap<>();
        });

        // Own diaries taken back out of the recycle bin.
        server.v1("POST", "recovery", call -> {
            for (JsonElement id : call.body.getAsJsonArray("diaryIds")) {
                own(state, call, id.getAsJsonObject().get("diaryId").getAsInt()).status = 1;
            }
            return new LinkedHashMap<>();
        });

        // Teenager mode: a password set turns the mode on, or off when it was on; the right
        // password turns it on or off as well.
        server.v2("v2/qianyan/teenager/setPassword", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String password = ApiServer.string(call.params, "password");
            if (password == null || password.isEmpty()) throw new ApiError(0, "请输入密码");
            // A forgotten password is set anew with the token that the SMS code check gave.
            String token = ApiServer.string(call.params, "token");
            if (token != null && !token.equals(RESET_TOKENS.remove(user.userId))) throw new ApiError(0, "验证已失效，请重新获取验证码");
            user.teenagerPassword = password;
            user.teenagerMode = 1 - user.teenagerMode;
            return null;
        });
        server.v2("v2/qianyan/teenager/checkVerifyCode", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String code = ApiServer.string(call.params, "verifyCode");
            if (code == null || !code.equals(state.smsCodes.get(user.phone))) throw new ApiError(0, "验证码错误");
            state.smsCodes.remove(user.phone);
            String token = UUID.randomUUID().toString();
            RESET_TOKENS.put(user.userId, token);
            return Map.of("token", token);
        });
        server.v2("v2/qianyan/teenager/checkPassword", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            if (user.teenagerPassword.isEmpty() || !user.teenagerPassword.equals(ApiServer.string(call.params, "password"))) throw new ApiError(0, "密码错误");
            user.teenagerMode = 1 - user.teenagerMode;
            return null;
        });

        // Teenager mode's diary packs, and the signed-in user's purchases of them, newest first, page "p" (from 0) of "pageSize".
        server.v2("v2/qianyan/diary/priceList", call -> {
            state.signedIn(call.loginSign);
            return Map.of("list", state.diaryPrices);
        });
        server.v2("v2/qianyan/user/diaryBuyRecord", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            List<Map<String, Object>> records = new ArrayList<>(state.diaryBuyRecords.getOrDefault(user.userId, List.of()));
            Collections.reverse(records);
            int size = call.params.get("pageSize").getAsInt();
            int from = Math.min(records.size(), call.params.get("p").getAsInt() * size);
            return Map.of("list", records.subList(from, Math.min(records.size(), from + size)));
        });

        // A page of the comments on an object, or of the replies under one comment (parentId).
        server.v2("v2/qianyan/comment/CommentList", call -> {
            state.signedIn(call.loginSign);
            int type = call.params.get("type").getAsInt();
            int target = call.params.get("commentId").getAsInt();
            String parent = ApiServer.string(call.params, "parentId");
            List<ApiState.Comment> found = new ArrayList<>();
            for (ApiState.Comment c : state.comments) {
                if (c.type == type && c.targetId == target && (parent == null ? c.parentId == null : parent.equals(c.parentId))) found.add(c);
            }
            int size = call.params.get("pageSize").getAsInt();
            int from = (call.params.get("pageNum").getAsInt() - 1) * size;
            return page(state, found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())), found.size(), parent == null);
        });

        // A comment, or a reply in the thread of comment "commentId" to comment "pid".
        server.v2("v2/qianyan/comment/UserComment", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            int type = call.params.get("commentType").getAsInt();
            int target = call.params.get("targetId").getAsInt();
            if (type == 3 && !state.diaries.containsKey(target)) throw new ApiError(0, "浅记不存在或已删除");
            String content = ApiServer.string(call.params, "content");
            String image = ApiServer.string(call.params, "imgUrl");
            if ((content == null || content.isBlank()) && image == null) throw new ApiError(0, "评论内容不能为空");
            String thread = ApiServer.string(call.params, "commentId");
            String to = ApiServer.string(call.params, "pid");
            ApiState.Comment replied = comment(state, to != null ? to : thread);
            if ((thread != null || to != null) && replied == null) throw new ApiError(0, "评论不存在或已删除");
            ApiState.Comment comment = new ApiState.Comment(String.valueOf(state.nextCommentId++), type, target,
                    call.params.get("ownerId").getAsInt(), user.userId, thread);
            if (replied != null) comment.receiveName = state.user(replied.userId).nickname;
            comment.content = content == null ? "" : content;
            comment.image = image;
            comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            state.comments.add(comment);
            Map<String, Object> posted = new LinkedHashMap<>();
            posted.put("CommentId", comment.commentId);
            return posted;
        });

        // Only the comment's author or the owner of what it is on may delete it; its replies go with it.
        server.v2("v2/qianyan/comment/DelComment", call -> {
            deleteComment(state, state.signedIn(call.loginSign).userId, ApiServer.string(call.params, "commentId"));
            return null;
        });
        registerReactNative(server);
    }

    private static void deleteComment(ApiState state, int userId, String commentId) {
        ApiState.Comment comment = comment(state, commentId);
        if (comment == null) throw new ApiError(0, "评论不存在或已删除");
        ApiState.Diary diary = comment.type == 3 ? state.diaries.get(comment.targetId) : null;
        if (comment.userId != userId && (diary == null || diary.userId != userId)) throw new ApiError(0, "无权删除该评论");
        state.comments.removeIf(c -> c == comment || comment.commentId.equals(c.parentId));
    }

    /** DiaryListResponse: one page of the list, and the count of all. */
    private static Map<String, Object> diaries(List<Object> list, int page, int rows) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("diaryList", list.subList(Math.min(page * rows, list.size()), Math.min((page + 1) * rows, list.size())));
        result.put("count", list.size());
        return result;
    }

    /** A diary that the viewer may see: their own, or another's public one not in the recycle bin. */
    private static ApiState.Diary visible(ApiState state, int diaryId, int viewer) {
        ApiState.Diary diary = state.diaries.get(diaryId);
        if (diary == null || diary.userId != viewer && (diary.isPrivate == 0 || diary.status != 1)) {
            throw new ApiError(0, "浅记不存在或已删除");
        }
        return diary;
    }

    private static ApiState.Comment comment(ApiState state, String commentId) {
        for (ApiState.Comment c : state.comments) if (c.commentId.equals(commentId)) return c;
        return null;
    }

    /** CommentListData: the page, the count of all, and for each comment its first replies. */
    private static Map<String, Object> page(ApiState state, List<ApiState.Comment> comments, int count, boolean withReplies) {
        List<Object> list = new ArrayList<>();
        for (ApiState.Comment c : comments) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentId", c.commentId);
            m.put("typeId", c.targetId);
            m.put("content", c.content);
            m.put("ownerId", c.ownerId);
            m.put("userId", c.userId);
            m.put("User", user(state.user(c.userId)));
            m.put("recvName", c.receiveName);
            m.put("img", c.image);
            m.put("createTime", c.createTime);
            List<ApiState.Comment> replies = new ArrayList<>();
            if (withReplies) for (ApiState.Comment r : state.comments) if (c.commentId.equals(r.parentId)) replies.add(r);
            m.put("Comments", withReplies ? page(state, replies.subList(0, Math.min(2, replies.size())), replies.size(), false) : null);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("count", count);
        return data;
    }

    static ApiState.Diary own(ApiState state, ApiServer.V1Call call, int diaryId) {
        ApiState.Diary diary = state.diaries.get(diaryId);
        if (diary == null || diary.userId != StartEndpoints.userOf(call)) throw new ApiError(0, "浅记不存在或已删除");
        return diary;
    }

    /** Takes the fields of the app's PostDiaryRequest; an edit keeps the tags that it doesn't send. */
    private static void write(ApiState.Diary diary, JsonObject body) {
        diary.content = text(body, "content");
        diary.isPrivate = number(body, "ifprivate");
        diary.feel = number(body, "feel");
        diary.feelColor = text(body, "feelcolor");
        diary.weather = number(body, "weather");
        diary.address = text(body, "address");
        if (body.has("tag")) diary.tag = text(body, "tag");
        diary.audio = text(body, "audio");
        diary.audioContent = text(body, "audioContent");
        diary.teenagerMode = number(body, "teenager_mode");
        if (!text(body, "create_time").isEmpty()) diary.createTime = text(body, "create_time");
        diary.images.clear();
        if (body.has("imgs") && body.get("imgs").isJsonArray()) {
            for (JsonElement img : body.getAsJsonArray("imgs")) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("img_url", text(img.getAsJsonObject(), "url"));
                image.put("img_suffix", text(img.getAsJsonObject(), "type"));
                diary.images.add(image);
            }
        }
    }

    /** The fields of the app's Diary model. */
    static Map<String, Object> json(ApiState state, ApiState.Diary diary, int viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("diary_id", diary.diaryId);
        d.put("user_id", diary.userId);
        d.put("user", user(state.user(diary.userId)));
        d.put("content", diary.content);
        d.put("ifprivate", diary.isPrivate);
        d.put("feel", diary.feel);
        d.put("like", count(diary.likedBy.size()));
        d.put("my_like", diary.likedBy.contains(viewer) ? 1 : 0);
        d.put("comment", count(state.comments(3, diary.diaryId)));
        d.put("status", diary.status);
        d.put("create_time", diary.createTime);
        d.put("modify_time", null);
        d.put("like_base", 0);
        d.put("feelcolor", diary.feelColor);
        d.put("top_sort", 0);
        d.put("my_favorite", diary.favoredBy.contains(viewer) ? 1 : 0);
        d.put("view_num", 0);
        d.put("weather", diary.weather);
        d.put("address", diary.address);
        d.put("tag", diary.tag);
        d.put("audio", diary.audio);
        d.put("audioContent", diary.audioContent);
        d.put("translate", 0);
        d.put("translate_json", "");
        d.put("imgs", diary.images);
        d.put("teenager_mode", diary.teenagerMode);
        return d;
    }

    /** The fields of the app's User model that lists carry. */
    static Map<String, Object> user(ApiState.User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", user.userId);
        u.put("nickname", user.nickname);
        u.put("avtar", user.avatar);
        u.put("ifGuard", user.guard);
        return u;
    }

    private static Map<String, Object> count(int num) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("num", num);
        c.put("totalNum", num);
        return c;
    }

    private static String text(JsonObject body, String key) {
        String value = ApiServer.string(body, key);
        return value == null ? "" : value;
    }

    private static int number(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /**
     * The React Native version's diary comments (under its /api/ paths), on the same comments (type 3) as the
     * V2 comment endpoints: the diary's comments with their first three replies, a comment or a reply
     * posted or deleted, the pages of comments and of a comment's replies (with their /api/ head, which no other path of
     * that shape would take).
     */
    private static void registerReactNative(ApiServer server) {
        ApiState state = server.state;
        server.v1("GET", "v4.5/diary_info", call -> {
            ApiState.Diary diary = visible(state, Integer.parseInt(call.query.get("diary_id")), StartEndpoints.userOf(call));
            List<Object> comments = legacyThread(state, diary.diaryId, null);
            int all = 0;
            for (ApiState.Comment c : state.comments) if (c.type == 3 && c.targetId == diary.diaryId) all++;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("commentTotalNum", all);
            info.put("comments_count", comments.size());
            info.put("comments", comments);
            return info;
        });
        server.v1("GET", "api/{diary_id}/{owner_id}/comment", call -> {
            int diaryId = visible(state, Integer.parseInt(call.path.get("diary_id")), StartEndpoints.userOf(call)).diaryId;
            List<Object> all = legacyThread(state, diaryId, null);
            int p = Integer.parseInt(call.query.getOrDefault("p", "0")), rn = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            return Map.of("comments", all.subList(Math.min(all.size(), p * rn), Math.min(all.size(), (p + 1) * rn)), "count", all.size());
        });
        server.v1("GET", "api/{diary_id}/{owner_id}/{comment_id}/comment", call -> {
            int diaryId = visible(state, Integer.parseInt(call.path.get("diary_id")), StartEndpoints.userOf(call)).diaryId;
            List<Object> all = legacyThread(state, diaryId, call.path.get("comment_id"));
            int p = Integer.parseInt(call.query.getOrDefault("p", "0")), rn = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            return Map.of("recomments", all.subList(Math.min(all.size(), p * rn), Math.min(all.size(), (p + 1) * rn)), "count", all.size());
        });
        // A comment deleted as the V2 path deletes it.
        server.v1("DELETE", "api/comment/{comment_id}", call -> {
            deleteComment(state, StartEndpoints.userOf(call), call.path.get("comment_id"));
            return new LinkedHashMap<>();
        });
        for (String path : new String[] {"api/{diary_id}/{owner_id}/comment", "api/{diary_id}/{owner_id}/{comment_id}/comment"}) {
            server.v1("POST", path, call -> {
                ApiState.User user = state.user(StartEndpoints.userOf(call));
                ApiState.Diary diary = visible(state, Integer.parseInt(call.path.get("diary_id")), user.userId);
                String content = call.body.has("content") ? call.body.get("content").getAsString() : "";
                String image = call.body.has("img_url") ? call.body.get("img_url").getAsString() : "";
                if (content.isBlank() && image.isEmpty()) throw new ApiError(0, "评论内容不能为空");
                String thread = call.path.get("comment_id");
                ApiState.Comment replied = thread == null ? null : comment(state, call.body.has("pid") ? call.body.get("pid").getAsString() : thread);
                if (thread != null && replied == null) throw new ApiError(0, "评论不存在或已删除");
                ApiState.Comment comment = new ApiState.Comment(String.valueOf(state.nextCommentId++), 3, diary.diaryId, diary.userId, user.userId, thread);
                if (replied != null) comment.receiveName = state.user(replied.userId).nickname;
                comment.content = content;
                comment.image = image.isEmpty() ? null : image;
                comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                state.comments.add(comment);
                return Map.of("comment_id", comment.commentId, "img", image);
            });
        }
    }

    /** The comments on a diary (parent null), or the replies in a comment's thread, newest first, as the app's CommentBean. */
    private static List<Object> legacyThread(ApiState state, int diaryId, String parent) {
        List<Object> list = new ArrayList<>();
        for (ApiState.Comment c : state.comments) {
            if (c.type != 3 || c.targetId != diaryId || (parent == null ? c.parentId != null : !parent.equals(c.parentId))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("comment_id", Integer.parseInt(c.commentId));
            m.put("diary_id", String.valueOf(diaryId));
            m.put("owner_id", c.ownerId);
            m.put("user_id", c.userId);
            m.put("nickname", state.user(c.userId).nickname);
            m.put("avtar", state.user(c.userId).avatar);
            m.put("recv_name", c.receiveName);
            m.put("content", c.content);
            m.put("img", c.image == null ? "" : c.image);
            m.put("create_time", c.createTime);
            m.put("user", user(state.user(c.userId)));
            if (parent == null) {
                List<Object> replies = legacyThread(state, diaryId, c.commentId);
                m.put("recomments", replies.subList(0, Math.min(3, replies.size())));
                m.put("count", replies.size());
            }
            list.add(0, m);
        }
        return list;
    }
}
