package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news SDK's back end (the bundled feed's provider, which can't be had): the channel config,
 * a channel's articles page by page (the Baidu feed, through the provider's proxy), the hot list,
 * source tokens, the reports, and each article's page. Its envelope is {@code {code, msg}} with
 * code 0 for success, beside the V1 fields the server adds (which the SDK ignores).
 */
final class OblevelEndpoints {

    private OblevelEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // The channels of the "news" tab type, and the Baidu source that their feeds go through.
        server.v1("POST", "api/v1/news/config", call -> {
            if (!signed(call.body)) return error(1, "unsigned request");
            if (state.newsConfigRefused) return error(1, "config refused");
            List<Object> tabs = new ArrayList<>();
            for (ApiState.NewsChannel channel : state.newsChannels) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("catId", channel.catId);
                tab.put("source", channel.source);
                tab.put("fixed", channel.fixed);
                tab.put("name", channel.name);
                tab.put("type", "news");
                tab.put("perCount", 10);
                tab.put("style", "normal");
                tabs.add(tab);
            }
            Map<String, Object> tabType = new LinkedHashMap<>();
            tabType.put("tabType", "news");
            tabType.put("list", tabs);
            tabType.put("adver", List.of());
            tabType.put("version", state.newsConfigVersion);
            Map<String, Object> baidu = new LinkedHashMap<>();
            baidu.put("source", "baidu");
            baidu.put("type", "news");
            baidu.put("redirect", true);
            baidu.put("config", Map.of("appid", "stand-in", "secret", "stand-in"));
            Map<String, Object> answer = ok();
            answer.put("sourceKey", List.of(baidu));
            answer.put("tabList", List.of(tabType));
            answer.put("limitRules", null);
            return answer;
        });

        // One page of a channel's articles: page pageIndex (from 1) of count items, of the city
        // asked for (a local channel's); an unknown channel is refused with Baidu's 404.
        server.v1("POST", "api/v1/news/baidu", call -> {
            if (!signed(call.body)) return error(1, "unsigned request");
            JsonObject request = call.body;
            String catId = ApiServer.string(request, "catId");
            int page = request.has("pageIndex") ? request.get("pageIndex").getAsInt() : 1;
            int count = request.has("count") ? request.get("count").getAsInt() : 10;
            String city = ApiServer.string(request, "city");
            ApiState.NewsChannel channel = null;
            for (ApiState.NewsChannel c : state.newsChannels) if (c.catId.equals(catId)) channel = c;
            Map<String, Object> newsData = new LinkedHashMap<>();
            if (channel == null) {
                newsData.put("baseResponse", Map.of("code", 404, "msg", "no such channel"));
            } else {
                List<Object> items = new ArrayList<>();
                for (int i = (page - 1) * count + 1; i <= Math.min(page * count, state.newsPerChannel); i++) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("id", channel.catId + "-" + i);
                    data.put("title", (city == null ? "" : city) + channel.name + "新闻 " + i);
                    data.put("source", "千言资讯");
                    data.put("url", server.baseUrl() + "news/article/" + channel.catId + "-" + i);
                    data.put("images", List.of());
                    data.put("updateTime", System.currentTimeMillis() - i * 60000L);
                    items.add(Map.of("type", "news", "data", data));
                }
                newsData.put("baseResponse", Map.of("code", 200, "msg", ""));
                newsData.put("items", items);
                newsData.put("ads", List.of());
            }
            Map<String, Object> answer = ok();
            answer.put("newsData", newsData);
            return answer;
        });

        // The hot list: the first article of each channel.
        server.v1("POST", "api/v1/news/hot", call -> {
            if (!signed(call.body)) return error(1, "unsigned request");
            List<Object> list = new ArrayList<>();
            for (ApiState.NewsChannel channel : state.newsChannels) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", channel.catId + "-1");
                item.put("createTime", System.currentTimeMillis() / 1000);
                item.put("title", channel.name + "新闻 1");
                item.put("brief", channel.name);
                item.put("hotNumber", 1000);
                item.put("schema", server.baseUrl() + "news/article/" + channel.catId + "-1");
                item.put("img", "");
                item.put("source", "千言资讯");
                item.put("hotTag", null);
                list.add(item);
            }
            Map<String, Object> answer = ok();
            answer.put("list", list);
            return answer;
        });

        // A source's token: the Baidu feed goes through the proxy above, so it needs none.
        server.v1("POST", "api/v1/news/token", call -> {
            if (!signed(call.body)) return error(1, "unsigned request");
            JsonObject request = call.body;
            if (!"baidu".equals(ApiServer.string(request, "source"))) return error(1, "unknown source");
            Map<String, Object> answer = ok();
            answer.put("token", "stand-in");
            answer.put("appid", "stand-in");
            return answer;
        });

        // The reports of what the user did with the feed and its ads, kept in order.
        ApiServer.V1Handler report = call -> {
            if (!signed(call.body)) return error(1, "unsigned request");
            JsonObject request = call.body;
            if (!request.has("action")) return error(1, "no action");
            @SuppressWarnings("unchecked")
            Map<String, Object> sent = new Gson().fromJson(request, Map.class);
            state.newsReports.add(sent);
            return ok();
        };
        server.v1("POST", "api/v1/news/report", report);
        server.v1("POST", "api/v1/adver/report", report);

        // The app's reading reward: each article read to its end pays newsRewardValue candy, for the
        // first newsRewardsPerDay articles of a user's day; watchInfo says the next reading's reward
        // ("-1" once the day's are used up), paid in candy (type 3).
        server.v1("GET", "api/oblevel/watchInfo", call -> {
            int left = state.newsRewardsPerDay - state.newsRewarded.getOrDefault(today(call), 0);
            return Map.of("watchNewsVal", left > 0 ? String.valueOf(state.newsRewardValue) : "-1", "watchNewsValType", 3);
        });
        server.v1("POST", "api/oblevel/watchNews", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            boolean reward = state.newsRewarded.merge(today(call), 1, Integer::sum) <= state.newsRewardsPerDay;
            if (reward) {
                user.balance += state.newsRewardValue;
                state.bag(user.userId).candyRecords.add(WalletEndpoints.record(user, "阅读资讯", 0, 1, state.newsRewardValue));
            }
            return Map.of("getReward", reward);
        });

        // An article's page.
        server.page("news/article/", id -> {
            for (ApiState.NewsChannel channel : state.newsChannels) {
                if (id.startsWith(channel.catId + "-")) {
                    String title = channel.name + "新闻 " + id.substring(channel.catId.length() + 1);
                    return "<html><head><title>" + title + "</title></head><body><h1>" + title
                            + "</h1><p>" + channel.name + "频道的一篇文章。</p></body></html>";
                }
            }
            return null;
        });
    }

    /**
     * A request needs its app id and signature; the stand-in holds no key to check the latter.
     * (A refusal is answered in the SDK's own envelope: it reads a missing code as 0, success.)
     */
    private static boolean signed(JsonObject body) {
        return body != null && ApiServer.string(body, "appid") != null && ApiServer.string(body, "sign") != null;
    }

    /** The caller's day: its user id and today's date. */
    private static String today(ApiServer.V1Call call) {
        return StartEndpoints.userOf(call) + "@" + java.time.LocalDate.now();
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "");
        return answer;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}
