package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * The article collection endpoints, kept in {@link ApiState}: the find tab (collections by tag and
 * the rankings), the lists (by order type or tag, by user, favourites, drafts, rankings), a
 * collection read page by page, made, edited, published and deleted by its author, its pages
 * written, liked (like type 2), kept as a favourite, and paid for in candies. Requests carry the
 * keys that both versions of the app send (name, descn, icon_url, cover_url, tag_id, pay_type,
 * pay_num; chapter_id, coll_id, template, content, img_url, img_preview).
 */
final class ArticleEndpoints {

    /** A collection's object type in likes (the app's LikeTarget.ARTICLE) and comments (as its comment sheet is opened). */
    static final int TYPE = 2;

    private static int nextPage = 1;

    private ArticleEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // Each tag with its newest published collections, and the rankings by likes, candy and comments.
        server.v1("GET", "getFindCollData", call -> {
            int viewer = call.query.containsKey("param") ? StartEndpoints.userOf(call) : 0;
            List<Object> byTag = new ArrayList<>();
            for (Map.Entry<Integer, String> tag : state.articleTags.entrySet()) {
                List<Object> list = new ArrayList<>();
                for (ApiState.Collection collection : published(state)) {
                    if (collection.tagId == tag.getKey() && list.size() < 4) list.add(json(state, collection, viewer));
                }
                if (list.isEmpty()) continue;
                // each entry is the app's ArticleList, a reply of its own (return_code, return_msg)
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("return_code", 1);
                entry.put("return_msg", "");
                entry.put("collList", list);
                entry.put("collTag", Map.of("tag_id", tag.getKey(), "name", tag.getValue()));
                byTag.add(entry);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("collListByTag", byTag);
            result.put("rankByLikeCollList", page(rank(state, 1), 0, 3, state, viewer));
            result.put("rankByGainCandyCollList", page(rank(state, 2), 0, 3, state, viewer));
            result.put("rankByCommentCollList", page(rank(state, 3), 0, 3, state, viewer));
            return result;
        });

        // Published collections by order type: 1 and 3 (最新) all of them, any other value the tag
        // of that id; newest first, whose name holds the key. From the second page on, only those
        // already there at the first page's time, so that new ones do not shift the pages.
        server.v1("GET", "collection", call -> {
            int viewer = StartEndpoints.userOf(call);
            long now = System.currentTimeMillis();
            String time = call.query.get("cur_time");
            long before = time == null ? now : Long.parseLong(time);
            String key = call.query.getOrDefault("key", "");
            int orderType = number(call.query.get("order_type"));
            List<ApiState.Collection> list = new ArrayList<>();
            for (ApiState.Collection collection : published(state)) {
                boolean inType = orderType == 1 || orderType == 3 || collection.tagId == orderType;
                if (inType && collection.createTime <= before && collection.name.contains(key)) list.add(collection);
            }
            Map<String, Object> result = list(list, call, state, viewer);
            result.put("cur_time", before);
            return result;
        });

        server.v1("GET", "collection/tagList", call -> Map.of("tags", tags(state)));

        // A user's published collections; the author's own drafts are in collection/draftList.
        server.v1("GET", "myCollection", call -> {
            int viewer = StartEndpoints.userOf(call);
            if (state.myCollectionsRefused) throw new ApiError(500, "服务器繁忙");
            int userId = number(call.query.get("user_id"));
            List<ApiState.Collection> list = new ArrayList<>();
            for (ApiState.Collection collection : published(state)) if (collection.userId == userId) list.add(collection);
            return list(list, call, state, viewer);
        });

        server.v1("GET", "collFavoriteList", call -> {
            int viewer = StartEndpoints.userOf(call);
            int userId = number(call.query.get("user_id"));
            List<ApiState.Collection> list = new ArrayList<>();
            for (ApiState.Collection collection : published(state)) if (collection.favoredBy.contains(userId)) list.add(collection);
            return list(list, call, state, viewer);
        });

        // rankType 1 by likes, 2 by candy gained, 3 by comments.
        server.v1("GET", "getCollRankList", call -> {
            int viewer = StartEndpoints.userOf(call);
            return list(rank(state, number(call.query.get("rankType"))), call, state, viewer);
        });

        server.v1("GET", "collection/draftList", call -> {
            int viewer = StartEndpoints.userOf(call);
            List<Object> drafts = new ArrayList<>();
            for (ApiState.Collection collection : state.collections.values()) {
                if (collection.userId == viewer && collection.status == 0) drafts.add(0, json(state, collection, viewer));
            }
            return Map.of("collDrafts", drafts);
        });

        server.v1("GET", "collection/createCheck", call -> {
            StartEndpoints.userOf(call);
            return new LinkedHashMap<>();
        });

        // The tags, the prices an author may ask (in candies), the price type and the default cover.
        server.v1("GET", "collection/createConfig", call -> {
            StartEndpoints.userOf(call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tags", tags(state));
            result.put("price_list", List.of(0, 5, 10));
            result.put("price_type", 1);
            result.put("cover_url", server.baseUrl() + "static/article_cover.png");
            // the React Native version's names, and its highest price
            result.put("priceList", List.of(0, 5, 10));
            result.put("priceType", 1);
            result.put("maxNum", 999);
            return result;
        });

        server.v1("GET", "collection/templateList", call -> Map.of("templates", List.of(
                template(10, "全文字", 16), template(3, "上图九行", 9), template(6, "左图两行", 2))));

        // A new collection is a draft of its author, with its cover as its first page.
        server.v1("POST", "collection/create", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Collection collection = state.addCollection(viewer);
            edit(state, collection, call.body);
            ApiState.Page cover = new ApiState.Page(collection.collId + "-0");
            cover.template = 1;
            cover.imgUrl = collection.coverUrl;
            cover.status = 1;
            collection.pages.add(cover);
            return Map.of("collId", collection.collId, "coll_id", collection.collId);
        });

        server.v1("POST", "collection/edit", call -> {
            ApiState.Collection collection = own(state, call, call.body);
            edit(state, collection, call.body);
            collection.pages.get(0).imgUrl = collection.coverUrl;
            return new LinkedHashMap<>();
        });

        server.v1("DELETE", "collection/del", call -> {
            ApiState.Collection collection = own(state, call, call.body);
            state.collections.remove(collection.collId);
            return new LinkedHashMap<>();
        });

        // A page is written into the author's collection, or rewritten, and waits for the next publish.
        for (String path : new String[] {"collection/chapterCreate", "collection/chapterEdit"}) {
            server.v1("POST", path, call -> {
                ApiState.Collection collection = own(state, call, call.body);
                String chapterId = ApiServer.string(call.body, "chapter_id");
                ApiState.Page page = chapterId == null ? null : page(collection, chapterId);
                if (page == null) {
                    if (path.endsWith("Edit")) throw new ApiError(0, "页面不存在或已删除");
                    page = new ApiState.Page(collection.collId + "-" + (nextPage++));
                    collection.pages.add(page);
                }
                page.template = number(ApiServer.string(call.body, "template"));
                page.content = text(call.body, "content");
                page.imgUrl = text(call.body, "img_url");
                page.imgPreview = text(call.body, "img_preview");
                page.status = 0;
                return new LinkedHashMap<>();
            });
        }

        server.v1("DELETE", "collection/chapterDel", call -> {
            ApiState.Collection collection = own(state, call, call.body);
            ApiState.Page page = page(collection, text(call.body, "chapter_id"));
            if (page == null || page == collection.pages.get(0)) throw new ApiError(0, "封面页不能删除");
            collection.pages.remove(page);
            return new LinkedHashMap<>();
        });

        // Publishing needs a page beyond the cover; it publishes every page and says whether the
        // collection has ended.
        server.v1("POST", "collection/publish", call -> {
            ApiState.Collection collection = own(state, call, call.body);
            if (collection.pages.size() < 2) throw new ApiError(0, "文集还没有内容，先写一页吧");
            for (ApiState.Page page : collection.pages) page.status = 1;
            if (collection.status == 0) collection.createTime = System.currentTimeMillis();
            collection.status = 1;
            collection.theEnd = number(ApiServer.string(call.body, "the_end"));
            return new LinkedHashMap<>();
        });

        server.v1("POST", "collection/draftSave", call -> {
            own(state, call, call.body);
            return Map.of("return_msg", "已保存到草稿箱");
        });

        // What a collection costs the viewer: 0 when it is free, 201 when it is the viewer's own
        // or paid already, else its price.
        server.v1("GET", "collection/payInfo", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Collection collection = visible(state, number(call.query.get("coll_id")), viewer);
            if (collection.payNum <= 0) return Map.of("result", 0);
            if (readable(collection, viewer)) throw new ApiError(201, "已付费");
            return Map.of("result", collection.payNum);
        });

        // Pays the price from the viewer's balance (30 when it is short); the author gains the candy.
        server.v1("GET", "collection/doPay", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Collection collection = visible(state, number(call.query.get("coll_id")), viewer);
            if (readable(collection, viewer)) throw new ApiError(201, "已付费");
            ApiState.User user = state.user(viewer);
            if (user.balance < collection.payNum) throw new ApiError(30, "余额不足");
            user.balance -= collection.payNum;
            collection.candy += collection.payNum;
            collection.paidBy.add(viewer);
            return new LinkedHashMap<>();
        });

        for (String path : new String[] {"addCollFavorite", "cancelCollFavorite"}) {
            server.v1("GET", path, call -> {
                int viewer = StartEndpoints.userOf(call);
                ApiState.Collection collection = visible(state, number(call.query.get("coll_id")), viewer);
                if (path.startsWith("add")) collection.favoredBy.add(viewer);
                else collection.favoredBy.remove(viewer);
                return new LinkedHashMap<>();
            });
        }

        // A collection's pages, page by page: type 1 reads the published pages (a priced collection
        // once paid), type 0 is its author's list of every page, those waiting for the publish first.
        server.v1("GET", "collection/{collection_id}", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Collection collection = visible(state, number(call.path.get("collection_id")), viewer);
            boolean manage = number(call.query.get("type")) == 0;
            if (manage && collection.userId != viewer) throw new ApiError(0, "只有作者可以编辑");
            if (!readable(collection, viewer)) throw new ApiError(0, "付费后才能阅读");
            List<ApiState.Page> pages = new ArrayList<>();
            for (ApiState.Page page : collection.pages) if (manage || page.status == 1) pages.add(page);
            pages.sort(Comparator.comparingInt((ApiState.Page page) -> page.status));
            int p = number(call.query.get("p"));
            int rows = Math.max(1, number(call.query.get("rn")));
            List<Object> shown = new ArrayList<>();
            for (ApiState.Page page : pages.subList(Math.min(p * rows, pages.size()), Math.min((p + 1) * rows, pages.size()))) {
                shown.add(json(state, collection, page));
            }
            Map<String, Object> c = json(state, collection, viewer);
            c.put("pages", shown);
            c.put("page_count", pages.size());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("collection", c);
            int comments = state.comments(TYPE, collection.collId);
            result.put("comment", Map.of("num", comments, "totalNum", comments));
            result.put("my_like", collection.likes.contains(viewer) ? 1 : 0);
            result.put("like_num", collection.likes.size());
            result.put("my_favorite", collection.favoredBy.contains(viewer) ? 1 : 0);
            return result;
        });
    }

    /** A like of a published collection (like type 2) by the user, taken back by the next one: the change of the count. */
    static Map<String, Object> like(ApiState state, int userId, int collId) {
        ApiState.Collection collection = visible(state, collId, userId);
        boolean liked = collection.likes.add(userId);
        if (!liked) collection.likes.remove(userId);
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("likeNum", liked ? 1 : -1);
        return change;
    }

    private static void edit(ApiState state, ApiState.Collection collection, JsonObject body) {
        String name = text(body, "name").trim();
        if (name.isEmpty()) throw new ApiError(0, "文集名没有填写呀");
        int tagId = number(ApiServer.string(body, "tag_id"));
        if (!state.articleTags.containsKey(tagId)) throw new ApiError(0, "给文集选择一个标签吧");
        collection.name = name;
        collection.desc = text(body, "descn");
        collection.coverUrl = text(body, "cover_url");
        collection.tagId = tagId;
        collection.payType = number(ApiServer.string(body, "pay_type"));
        collection.payNum = Math.max(0, number(ApiServer.string(body, "pay_num")));
    }

    /** The signed-in author's collection named by coll_id in the body. */
    private static ApiState.Collection own(ApiState state, ApiServer.V1Call call, JsonObject body) {
        int viewer = StartEndpoints.userOf(call);
        ApiState.Collection collection = state.collections.get(number(ApiServer.string(body, "coll_id")));
        if (collection == null) throw new ApiError(0, "文集不存在或已删除");
        if (collection.userId != viewer) throw new ApiError(0, "只有作者可以编辑");
        return collection;
    }

    /** A collection the viewer may see: published, or the viewer's own. */
    private static ApiState.Collection visible(ApiState state, int collId, int viewer) {
        ApiState.Collection collection = state.collections.get(collId);
        if (collection == null || (collection.status != 1 && collection.userId != viewer)) throw new ApiError(0, "文集不存在或已删除");
        return collection;
    }

    private static boolean readable(ApiState.Collection collection, int viewer) {
        return collection.payNum <= 0 || collection.userId == viewer || collection.paidBy.contains(viewer);
    }

    private static ApiState.Page page(ApiState.Collection collection, String chapterId) {
        for (ApiState.Page page : collection.pages) if (page.chapterId.equals(chapterId)) return page;
        return null;
    }

    private static List<ApiState.Collection> published(ApiState state) {
        List<ApiState.Collection> list = new ArrayList<>();
        for (ApiState.Collection collection : state.collections.values()) {
            if (collection.status == 1) list.add(0, collection);
        }
        list.sort(Comparator.comparingLong((ApiState.Collection c) -> c.createTime).reversed());
        return list;
    }

    private static List<ApiState.Collection> rank(ApiState state, int rankType) {
        ToIntFunction<ApiState.Collection> score = rankType == 1 ? c -> c.likes.size()
                : rankType == 2 ? c -> c.candy : c -> state.comments(TYPE, c.collId);
        List<ApiState.Collection> sorted = published(state);
        sorted.sort(Comparator.comparingInt(score).reversed());
        return sorted;
    }

    /** One page (p, rn) of the list, with its count. */
    private static Map<String, Object> list(List<ApiState.Collection> list, ApiServer.V1Call call, ApiState state, int viewer) {
        int p = number(call.query.get("p"));
        int rows = Math.max(1, number(call.query.getOrDefault("rn", "10")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("collections", page(list, p, rows, state, viewer));
        result.put("cur_time", System.currentTimeMillis());
        result.put("count", list.size());
        return result;
    }

    private static List<Object> page(List<ApiState.Collection> list, int p, int rows, ApiState state, int viewer) {
        List<Object> page = new ArrayList<>();
        for (ApiState.Collection c : list.subList(Math.min(p * rows, list.size()), Math.min((p + 1) * rows, list.size()))) {
            page.add(json(state, c, viewer));
        }
        return page;
    }

    private static List<Object> tags(ApiState state) {
        List<Object> tags = new ArrayList<>();
        state.articleTags.forEach((id, name) -> tags.add(Map.of("tag_id", id, "name", name)));
        return tags;
    }

    private static Map<String, Object> template(int template, String name, int rows) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("template", template);
        t.put("name", name);
        t.put("img_url", "");
        t.put("content", "");
        t.put("preview_img", "");
        t.put("row_numbers", rows);
        t.put("create_time", time(0));
        return t;
    }

    static Map<String, Object> json(ApiState state, ApiState.Collection collection, int viewer) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("coll_id", collection.collId);
        c.put("user_id", collection.userId);
        c.put("userinfo", DiaryEndpoints.user(state.user(collection.userId)));
        c.put("name", collection.name);
        c.put("icon_url", collection.coverUrl);
        c.put("cover_url", collection.coverUrl);
        c.put("create_time", time(collection.createTime));
        c.put("modify_time", time(collection.createTime));
        c.put("descn", collection.desc);
        c.put("status", collection.status);
        c.put("pay_num", collection.payNum);
        c.put("vip_pay_num", collection.payNum);
        c.put("pay_type", collection.payType);
        c.put("is_pay", collection.payNum > 0 && readable(collection, viewer) ? 1 : 0);
        c.put("tag_id", collection.tagId);
        c.put("tag_name", state.articleTags.get(collection.tagId));
        c.put("the_end", collection.theEnd);
        c.put("my_like", collection.likes.contains(viewer) ? 1 : 0);
        c.put("likeNum", collection.likes.size());
        c.put("candy_num", collection.candy);
        c.put("comment_num", state.comments(TYPE, collection.collId));
        // the pages the viewer sees, the cover included: the author all of them, others the published ones
        long pages = collection.pages.stream().filter(page -> page.status == 1 || collection.userId == viewer).count();
        c.put("page_count", pages);
        c.put("chapter_num", pages);
        c.put("vip", 0);
        return c;
    }

    private static Map<String, Object> json(ApiState state, ApiState.Collection collection, ApiState.Page page) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("chapter_id", page.chapterId);
        p.put("user_id", collection.userId);
        p.put("content", page.content);
        p.put("img_url", page.imgUrl);
        p.put("img_preview", page.imgPreview);
        p.put("nickname", state.user(collection.userId).nickname);
        p.put("template", page.template);
        p.put("create_time", time(page.createTime));
        p.put("modify_time", time(page.createTime));
        p.put("p", String.valueOf(collection.pages.indexOf(page)));
        p.put("bg_url", "");
        p.put("status", page.status);
        return p;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static int number(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static String text(JsonObject body, String key) {
        String value = body == null ? null : ApiServer.string(body, key);
        return value == null ? "" : value;
    }
}
