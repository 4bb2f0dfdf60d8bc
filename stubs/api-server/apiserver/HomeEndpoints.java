/*
 * Registers in-memory handlers on ApiServer for the diary feed, hot searches, followed users and
 * talks, all reading and changing the shared ApiState. Keyword searches of the feed are counted in
 * searchedWords, which the hot list then ranks by count. Lists are built by inserting each match
 * at the front, so they come out in the reverse of the state's iteration order. They are cut into
 * pages whose subList bounds are clamped to the list size, so a page past the end comes back
 * empty. Following a talk adds the caller's id to its followers and unfollowing removes it; the
 * talk's my_focus field and the followed-talks lists read that set.
 */
package apiserver;

import apiserver.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoints of the home and discover tabs: the diary feed (hot, followed users, search), the
 * followed users, and the talks (topics) with their tags, details, follows and diaries.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // The feed, newest first: type 1 every public diary, 2 those of the users followed, 3 those
        // whose text holds the keyword. Pages count from 0.
        server.v1("POST", "searchDiaryScrap", call -> {
            ApiState.User viewer = state.user(StartEndpoints.userOf(call));
            int type = call.body.get("type").getAsInt();
            String keyword = ApiServer.string(call.body, "keyword");
            if (type == 3 && keyword != null && !keyword.isEmpty()) state.searchedWords.merge(keyword, 1, Integer::sum);
            List<Object> found = new ArrayList<>();
            for (ApiState.Diary diary : state.diaries.values()) {
                if (diary.isPrivate == 0 || diary.status != 1) continue;
                if (type == 2 && !viewer.focus.contains(diary.userId)) continue;
                if (type == 3 && (keyword == null || keyword.isEmpty() || !diary.content.contains(keyword))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("obj_id", diary.diaryId);
                item.put("type", 0);
                item.put("diary", DiaryEndpoints.json(state, diary, StartEndpoints.userOf(call)));
                found.add(0, item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", page(found, call.body.get("page").getAsInt(), call.body.get("pageSize").getAsInt()));
            return result;
        });

        // The hot searches: the ten words searched most, each with its rank and its page.
        server.v1("GET", "find/getSearchHotList", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            state.searchedWords.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).forEach(word -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title_name", word.getKey());
                item.put("search_index", hot.size() + 1);
                item.put("icon_url", "");
                item.put("search_url", server.baseUrl() + "hot/" + java.net.URLEncoder.encode(word.getKey(), java.nio.charset.StandardCharsets.UTF_8));
                hot.add(item);
            });
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", hot);
            return result;
        });
        server.page("hot/", word -> "<html><body><h1>" + word + "</h1></body></html>");

        server.v1("GET", "diary/focusUser", call -> {
            List<Object> users = new ArrayList<>();
            for (int id : state.user(StartEndpoints.userOf(call)).focus) users.add(DiaryEndpoints.user(state.user(id)));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", users);
            return result;
        });

        server.v1("GET", "tag/talk", call -> {
            List<Object> tags = new ArrayList<>();
            state.talkTags.forEach((id, name) -> tags.add(Map.of("tag_id", id, "tag_name", name)));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("talk_tags", tags);
            return result;
        });

        // The discover tab's talks, grouped by tag, newest first.
        server.v1("GET", "listTalkByTag", call -> {
            int viewer = StartEndpoints.userOf(call);
            List<Object> groups = new ArrayList<>();
            state.talkTags.forEach((id, name) -> {
                List<Object> talks = new ArrayList<>();
                for (ApiState.Talk talk : state.talks.values()) if (talk.tagId == id) talks.add(0, json(state, talk, viewer));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("tagId", id);
                group.put("tagName", name);
                group.put("talkList", talks);
                groups.add(group);
            });
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", groups);
            return result;
        });

        // A page of talks, newest first: all of them, or those of one tag.
        server.v1("GET", "talk", call -> {
            int viewer = StartEndpoints.userOf(call);
            String tag = call.query.get("tag");
            return talks(state, viewer, call, talk -> tag == null || talk.tagId == Integer.parseInt(tag));
        });

        server.v1("GET", "club_talk", call -> {
            int viewer = StartEndpoints.userOf(call);
            String key = call.query.getOrDefault("key", "");
            // a talk without an introduction is found by its name alone
            return talks(state, viewer, call, talk -> talk.name.contains(key) || (talk.content != null && talk.content.contains(key)));
        });

        // The talks the caller follows; the chat's talk picker asks for them as "talk/focus".
        for (String path : new String[] {"mine_focus_talk", "talk/focus"}) server.v1("GET", path, call -> {
            int viewer = StartEndpoints.userOf(call);
            return talks(state, viewer, call, talk -> talk.followers.contains(viewer));
        });

        server.v1("GET", "talk/{talkId}", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("talk", json(state, talk(state, call.path.get("talkId")), StartEndpoints.userOf(call)));
            return result;
        });

        // A new talk needs a name and one of the server's tags.
        server.v1("POST", "talk", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            String name = ApiServer.string(call.body, "name");
            int tag = call.body.has("tag_id") ? call.body.get("tag_id").getAsInt() : 0;
            if (name == null || name.isBlank()) throw new ApiError(0, "话题名称不能为空");
            if (!state.talkTags.containsKey(tag)) throw new ApiError(0, "请选择话题标签");
            ApiState.Talk talk = state.addTalk(user.userId, tag, name);
            talk.iconUrl = ApiServer.string(call.body, "icon_url");
            talk.content = ApiServer.string(call.body, "content");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("talk_id", talk.talkId);
            return result;
        });

        // Only the author edits a talk.
        server.v1("PUT", "talk", call -> {
            ApiState.Talk talk = talk(state, call.body.get("talk_id").getAsString());
            if (talk.userId != StartEndpoints.userOf(call)) throw new ApiError(0, "只能编辑自己的话题");
            String name = ApiServer.string(call.body, "name");
            int tag = call.body.get("tag_id").getAsInt();
            if (name == null || name.isBlank()) throw new ApiError(0, "话题名称不能为空");
            if (!state.talkTags.containsKey(tag)) throw new ApiError(0, "请选择话题标签");
            talk.name = name;
            talk.tagId = tag;
            talk.iconUrl = ApiServer.string(call.body, "icon_url");
            talk.content = ApiServer.string(call.body, "content");
            return new LinkedHashMap<>();
        });

        // A talk's diaries, newest first: the public ones whose text names it as #name# or as the editor's hashtag.
        server.v1("GET", "talkDiary", call -> {
            ApiState.Talk talk = talk(state, call.query.get("talkId"));
            List<Object> found = new ArrayList<>();
            for (ApiState.Diary diary : state.diaries.values()) {
                if (diary.isPrivate == 1 && diary.status == 1 && (diary.content.contains("#" + talk.name + "#") || diary.content.contains("{hashtag talkid=" + talk.talkId + ","))) found.add(0, DiaryEndpoints.json(state, diary, StartEndpoints.userOf(call)));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("diaryList", page(found, Integer.parseInt(call.query.getOrDefault("p", "0")), Integer.parseInt(call.query.getOrDefault("rn", "20"))));
            result.put("count", found.size());
            return result;
        });

        server.v1("POST", "talk/focus/{talkId}", call -> {
            talk(state, call.path.get("talkId")).followers.add(StartEndpoints.userOf(call));
            return new LinkedHashMap<>();
        });

        server.v1("DELETE", "talk/focus/{talkId}", call -> {
            talk(state, call.path.get("talkId")).followers.remove(StartEndpoints.userOf(call));
            return new LinkedHashMap<>();
        });
    }

    private static ApiState.Talk talk(ApiState state, String talkId) {
        ApiState.Talk talk = state.talks.get(Integer.parseInt(talkId));
        if (talk == null) throw new ApiError(0, "话题不存在");
        return talk;
    }

    private static Map<String, Object> talks(ApiState state, int viewer, ApiServer.V1Call call, java.util.function.Predicate<ApiState.Talk> shown) {
        List<Object> found = new ArrayList<>();
        for (ApiState.Talk talk : state.talks.values()) if (shown.test(talk)) found.add(0, json(state, talk, viewer));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("talks", page(found, Integer.parseInt(call.query.getOrDefault("p", "0")), Integer.parseInt(call.query.getOrDefault("rn", "20"))));
        result.put("count", found.size());
        return result;
    }

    private static List<Object> page(List<Object> list, int page, int size) {
        return new ArrayList<>(list.subList(Math.min(page * size, list.size()), Math.min((page + 1) * size, list.size())));
    }

    /** The fields of the app's TalkInfo. */
    private static Map<String, Object> json(ApiState state, ApiState.Talk talk, int viewer) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("talk_id", talk.talkId);
        t.put("user_id", talk.userId);
        t.put("user", DiaryEndpoints.user(state.user(talk.userId)));
        t.put("name", talk.name);
        // the app's Talk reads its tag's name and colours as required
        t.put("tag", state.talkTags.getOrDefault(talk.tagId, ""));
        t.put("tag_color", "#F2F2F2");
        t.put("tag_font_color", "#666666");
        t.put("icon_url", talk.iconUrl == null ? "" : talk.iconUrl);
        t.put("content", talk.content);
        t.put("views", 0);
        t.put("view_num", 0);
        t.put("ifprivate", 1);
        t.put("talk_status", 1);
        t.put("my_focus", talk.followers.contains(viewer) ? 1 : 0);
        t.put("my_like", 0);
        // comment type 5: a talk's comments
        int comments = state.comments(5, talk.talkId);
        t.put("comment", Map.of("num", comments, "totalNum", comments, "ref", ""));
        return t;
    }
}
