package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * The article collection endpoints: the find tab (collections by tag and the rankings) and the
 * list of published collections page by page, kept in {@link ApiState}.
 */
final class ArticleEndpoints {

    private ArticleEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // Each tag with its newest published collections, and the rankings by likes and candy.
        server.v1("GET", "getFindCollData", call -> {
            List<Object> byTag = new ArrayList<>();
            for (Map.Entry<Integer, String> tag : state.articleTags.entrySet()) {
                List<Object> list = new ArrayList<>();
                for (ApiState.Collection collection : published(state)) {
                    if (collection.tagId == tag.getKey() && list.size() < 4) list.add(json(state, collection));
                }
                if (list.isEmpty()) continue;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("collList", list);
                entry.put("collTag", Map.of("tag_id", tag.getKey(), "name", tag.getValue()));
                byTag.add(entry);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("collListByTag", byTag);
            result.put("rankByLikeCollList", rank(state, collection -> collection.likes.size()));
            result.put("rankByGainCandyCollList", rank(state, collection -> collection.candy));
            result.put("rankByCommentCollList", rank(state, collection -> 0));
            return result;
        });

        // A tag's published collections (the app sends the tag as order_type), newest first, whose
        // name holds the key; from the second page on,
        // only those already there at the first page's time, so that new ones do not shift the pages.
        server.v1("GET", "collection", call -> {
            long now = System.currentTimeMillis();
            String time = call.query.get("cur_time");
            long before = time == null ? now : Long.parseLong(time);
            String key = call.query.getOrDefault("key", "");
            int tagId = Integer.parseInt(call.query.getOrDefault("order_type", "0"));
            List<Object> list = new ArrayList<>();
            for (ApiState.Collection collection : published(state)) {
                if (collection.tagId == tagId && collection.createTime <= before && collection.name.contains(key)) list.add(json(state, collection));
            }
            int page = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int rows = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("collections", list.subList(Math.min(page * rows, list.size()), Math.min((page + 1) * rows, list.size())));
            result.put("cur_time", time == null ? now : before);
            result.put("count", list.size());
            return result;
        });
    }

    private static List<ApiState.Collection> published(ApiState state) {
        List<ApiState.Collection> list = new ArrayList<>();
        for (ApiState.Collection collection : state.collections.values()) {
            if (collection.status == 1) list.add(0, collection);
        }
        return list;
    }

    private static List<Object> rank(ApiState state, ToIntFunction<ApiState.Collection> score) {
        List<ApiState.Collection> sorted = published(state);
        sorted.sort(Comparator.comparingInt(score).reversed());
        List<Object> list = new ArrayList<>();
        for (ApiState.Collection collection : sorted.subList(0, Math.min(3, sorted.size()))) list.add(json(state, collection));
        return list;
    }

    static Map<String, Object> json(ApiState state, ApiState.Collection collection) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(collection.createTime));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("coll_id", collection.collId);
        c.put("user_id", collection.userId);
        c.put("userinfo", DiaryEndpoints.user(state.user(collection.userId)));
        c.put("name", collection.name);
        c.put("icon_url", "");
        c.put("cover_url", "");
        c.put("create_time", time);
        c.put("modify_time", time);
        c.put("descn", collection.desc);
        c.put("status", collection.status);
        c.put("pay_num", 0);
        c.put("vip_pay_num", 0);
        c.put("pay_type", 0);
        c.put("tag_id", collection.tagId);
        c.put("tag_name", state.articleTags.get(collection.tagId));
        c.put("likeNum", collection.likes.size());
        c.put("candy_num", collection.candy);
        c.put("vip", 0);
        return c;
    }
}
