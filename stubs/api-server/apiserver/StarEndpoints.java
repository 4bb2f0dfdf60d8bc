package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The star screens' endpoints: a star's home page, its fans (becoming one, leaving), the day's
 * tasks with the check-in (once a day, gathering charm) and the cheer (the gathered charm goes to
 * the star), and the star's posts (written by its fans, read, liked, commented on, deleted by their
 * author).
 */
final class StarEndpoints {

    /** The charm a check-in, and the day's first post, gathers. */
    static final int TASK_CHARM = 10;

    private StarEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("GET", "star/getStarHomePage", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = star(state, call.query.get("starId"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("star_id", star.starId);
            result.put("nickname", star.nickname);
            result.put("avtar", star.avatar);
            result.put("cover_img", star.coverImage);
            result.put("charm_value", star.charmValue);
            result.put("rank", rank(state, star));
            result.put("fans_num", star.fans.size());
            result.put("isFans", star.fans.containsKey(viewer) ? 1 : 0);
            result.put("isMark", today().equals(star.marks.get(viewer)) ? 1 : 0);
            result.put("starCharmOpen", star.starCharmOpen);
            return result;
        });

        // The day's tasks: the check-in, a post (each gathering charm once a day) and inviting friends.
        server.v1("GET", "star/taskList", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = star(state, call.query.get("starId"));
            boolean marked = today().equals(star.marks.get(viewer));
            boolean posted = postedToday(state, star.starId, viewer);
            List<Object> tasks = new ArrayList<>();
            tasks.add(task(1, "每日打卡", "打卡得" + TASK_CHARM + "应援值", marked, 0));
            tasks.add(task(2, "发帖", "每天首帖得" + TASK_CHARM + "应援值", posted, 1));
            tasks.add(task(3, "邀请好友", "邀请好友加入粉丝团", false, 3));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("avtar", star.avatar);
            info.put("nickname", star.nickname);
            info.put("charm_value", star.charmValue);
            info.put("rank", rank(state, star));
            info.put("rank_interval_msg", "");
            info.put("my_charm_bar", state.charmBars.getOrDefault(viewer + "@" + star.starId, 0));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("star_task_list", tasks);
            list.put("star_info", info);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", list);
            return result;
        });

        // A fan's check-in counts once a day.
        server.v1("POST", "star/doMark", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = fanOf(state, call.body.get("star_id").getAsString(), viewer, "成为粉丝后才能打卡");
            if (today().equals(star.marks.get(viewer))) throw new ApiError(0, "今天已经打过卡了");
            star.marks.put(viewer, today());
            state.charmBars.merge(viewer + "@" + star.starId, TASK_CHARM, Integer::sum);
            return Map.of("result", 1);
        });

        // A cheer gives the star all the charm the fan gathered.
        server.v1("POST", "star/cheerFor", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = fanOf(state, call.body.get("star_id").getAsString(), viewer, "成为粉丝后才能应援");
            String key = viewer + "@" + star.starId;
            int charm = state.charmBars.getOrDefault(key, 0);
            if (charm == 0) throw new ApiError(0, "应援值不足，先去完成任务吧");
            if (star.starCharmOpen != 1) throw new ApiError(0, "应援暂未开放");
            state.charmBars.remove(key);
            star.charmValue += charm;
            star.fans.merge(viewer, charm, Integer::sum);
            return Map.of("result", Map.of("charm_bar_num", charm));
        });

        // Becoming a fan; one already a fan is answered 201. The React Native version sends its inviteId too.
        server.v1("GET", "fans/becomeFans", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = star(state, call.query.get("starId"));
            if (star.fans.containsKey(viewer)) throw new ApiError(201, "你已经是TA的粉丝了");
            star.fans.put(viewer, 0);
            return new LinkedHashMap<>();
        });

        server.v1("GET", "fans/quitFans", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = fanOf(state, call.query.get("starId"), viewer, "你还不是TA的粉丝");
            star.fans.remove(viewer);
            return new LinkedHashMap<>();
        });

        // The fans, those who gave the star most charm first, pages from 1.
        server.v1("GET", "fans/getFansListByStar", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = star(state, call.query.get("starId"));
            List<Object> fans = new ArrayList<>();
            star.fans.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed()).forEach(fan -> {
                ApiState.User user = state.user(fan.getKey());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", user.userId);
                item.put("nickname", user.nickname);
                item.put("sex", user.sex);
                item.put("avtar", user.avatar);
                item.put("my_focus", state.user(viewer).focus.contains(user.userId) ? 1 : 0);
                item.put("charm_value", fan.getValue());
                item.put("isCaptain", 0);
                fans.add(item);
            });
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", page(fans, call.query));
            result.put("captainInfo", null);
            result.put("queryTime", System.currentTimeMillis());
            result.put("total", fans.size());
            return result;
        });

        // The star's posts, newest first, pages from 1.
        server.v1("GET", "starPost/getStarPostList", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = star(state, call.query.get("starId"));
            List<Object> posts = new ArrayList<>();
            for (ApiState.StarPost post : state.starPosts.values()) {
                if (post.starId == star.starId) posts.add(0, json(state, post, viewer));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("curTime", (int) (System.currentTimeMillis() / 1000));
            result.put("result", page(posts, call.query));
            return result;
        });

        server.v1("GET", "starPost/getStarPostInfo", call -> {
            ApiState.StarPost post = post(state, call.query.get("post_id"));
            post.viewNum++;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", json(state, post, StartEndpoints.userOf(call)));
            return result;
        });

        // A fan writes a post (or its author edits it: post_id); it needs text or a picture.
        server.v1("POST", "starPost/editStarPost", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Star star = fanOf(state, call.body.get("star_id").getAsString(), viewer, "成为粉丝后才能发帖哦");
            String content = ApiServer.string(call.body, "content");
            List<String> images = new ArrayList<>();
            if (call.body.has("imgs")) {
                for (JsonElement image : call.body.getAsJsonArray("imgs")) images.add(image.getAsJsonObject().get("img_url").getAsString());
            }
            if ((content == null || content.trim().isEmpty()) && images.isEmpty()) throw new ApiError(0, "帖子内容不能为空");
            ApiState.StarPost post;
            JsonElement postId = call.body.get("post_id");
            if (postId != null && !postId.isJsonNull()) {
                post = post(state, postId.getAsString());
                if (post.userId != viewer) throw new ApiError(0, "只能编辑自己的帖子");
            } else {
                if (!postedToday(state, star.starId, viewer)) state.charmBars.merge(viewer + "@" + star.starId, TASK_CHARM, Integer::sum);
                post = state.addStarPost(star.starId, viewer);
            }
            post.content = content == null ? "" : content;
            post.images = images;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", json(state, post, viewer));
            return result;
        });

        server.v1("GET", "starPost/deleteStarPost", call -> {
            ApiState.StarPost post = post(state, call.query.get("post_id"));
            if (post.userId != StartEndpoints.userOf(call)) throw new ApiError(0, "只能删除自己的帖子");
            state.starPosts.remove(post.postId);
            return new LinkedHashMap<>();
        });

        // A like toggles the viewer's like; the answer is the viewer's new mark.
        server.v1("GET", "starPost/doLike", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.StarPost post = post(state, call.query.get("post_id"));
            if (!post.likedBy.remove(viewer)) post.likedBy.add(viewer);
            return Map.of("result", post.likedBy.contains(viewer) ? 1 : 0);
        });

        server.v1("POST", "starPost/saveComment", call -> {
            ApiState.StarPost post = post(state, call.body.get("target_id").getAsString());
            String content = ApiServer.string(call.body, "content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(0, "评论内容不能为空");
            post.commentNum++;
            return Map.of("comment_id", String.valueOf(state.nextCommentId++));
        });
    }

    private static ApiState.Star star(ApiState state, String starId) {
        ApiState.Star star = starId == null || !starId.matches("\\d+") ? null : state.stars.get(Integer.parseInt(starId));
        if (star == null) throw new ApiError(0, "明星不存在");
        return star;
    }

    private static ApiState.Star fanOf(ApiState state, String starId, int userId, String refusal) {
        ApiState.Star star = star(state, starId);
        if (!star.fans.containsKey(userId)) throw new ApiError(0, refusal);
        return star;
    }

    private static ApiState.StarPost post(ApiState state, String postId) {
        ApiState.StarPost post = postId == null || !postId.matches("\\d+") ? null : state.starPosts.get(Integer.parseInt(postId));
        if (post == null) throw new ApiError(0, "明星帖子不存在");
        return post;
    }

    /** The star's place among all stars by charm, from 1. */
    private static int rank(ApiState state, ApiState.Star star) {
        int rank = 1;
        for (ApiState.Star other : state.stars.values()) if (other.charmValue > star.charmValue) rank++;
        return rank;
    }

    private static boolean postedToday(ApiState state, int starId, int userId) {
        for (ApiState.StarPost post : state.starPosts.values()) {
            if (post.starId == starId && post.userId == userId && post.createTime.startsWith(today())) return true;
        }
        return false;
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static Map<String, Object> task(int id, String title, String content, boolean done, int linkType) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", id);
        task.put("icon", "");
        task.put("title", title);
        task.put("content", content);
        task.put("handle", "");
        task.put("status", done ? 1 : 0);
        task.put("status_sort", done ? 1 : 0);
        task.put("link_type", linkType);
        task.put("val", "");
        task.put("sort", id);
        task.put("can_finish_times", 1);
        task.put("finished_times", done ? 1 : 0);
        return task;
    }

    /** The fields of the app's StarPost. */
    private static Map<String, Object> json(ApiState state, ApiState.StarPost post, int viewer) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", post.postId);
        p.put("star_id", post.starId);
        p.put("user_id", post.userId);
        p.put("content", post.content);
        p.put("view_num", post.viewNum);
        p.put("create_time", post.createTime);
        p.put("likeNum", post.likedBy.size());
        p.put("commentNum", post.commentNum);
        p.put("my_like", post.likedBy.contains(viewer) ? 1 : 0);
        List<Object> images = new ArrayList<>();
        for (String image : post.images) images.add(Map.of("img_url", image, "img_suffix", ""));
        p.put("imgs", images);
        p.put("user", DiaryEndpoints.user(state.user(post.userId)));
        return p;
    }

    /** The page p (from 1) of rn rows. */
    private static List<Object> page(List<Object> list, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("p", "1"));
        int size = Integer.parseInt(query.getOrDefault("rn", "20"));
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }
}
