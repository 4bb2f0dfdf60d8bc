package apiserver;

import apiserver.ApiServer.ApiError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The endpoints the app calls on its way from the splash screen to the first screen. */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("GET", "base", call -> {
            Map<String, Object> base = new LinkedHashMap<>();
            base.put("welcome", state.welcome);
            base.put("welcome_id", 1);
            base.put("cdnImgDomain", state.cdnImgDomain);
            base.put("iconList", state.icons);
            base.put("novicePacks", state.novicePacks);
            base.put("inviteCodeRequired", state.inviteCodeRequired);
            return base;
        });

        server.v1("GET", "startup", call -> {
            state.user(userOf(call));
            Map<String, Object> startup = new LinkedHashMap<>();
            startup.put("h5Privacy", state.h5Privacy);
            return startup;
        });

        // The latest release's package, which the update offer links to.
        server.page("apk/", name -> name.equals("qianyan_" + state.latestVersionName + ".apk") ? "release " + state.latestVersionName : null);

        server.v1("GET", "updateselfNew", call -> {
            int versionCode = Integer.parseInt(call.query.getOrDefault("versionCode", "0"));
            boolean hasNew = state.latestVersionCode > versionCode;
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("channel", call.query.getOrDefault("channel", ""));
            update.put("content", "");
            update.put("fileSize", 0);
            update.put("hasNew", hasNew);
            update.put("isForce", false);
            update.put("md5", "");
            update.put("title", "");
            update.put("url", hasNew ? server.baseUrl() + "apk/qianyan_" + state.latestVersionName + ".apk" : "");
            update.put("versionCode", hasNew ? state.latestVersionCode : versionCode);
            update.put("versionName", state.latestVersionName);
            update.put("policy", hasNew ? 2 : 0);
            return update;
        });

        server.v1("GET", "{userId}/mytheme", call -> {
            Map<String, Object> theme = new LinkedHashMap<>();
            theme.put("theme", WalletEndpoints.themeInUse(state, state.user(Integer.parseInt(call.path.get("userId"))).userId));
            return theme;
        });

        server.v1("GET", "listShortcutIcon", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", shortcuts(state, userOf(call)));
            return result;
        });

        server.v2("v2/common/base/shortcuticon", call -> Map.of("data", shortcuts(state, state.signedIn(call.loginSign).userId)));

        // A shortcut's red dot is cleared for the caller once the shortcut is tapped.
        server.v1("GET", "reddot/clean", call -> {
            Map<String, Integer> dots = state.redDots.get(userOf(call));
            if (dots != null) dots.remove(call.query.get("redDotCode"));
            return new LinkedHashMap<>();
        });

        server.v1("GET", "luckDraw/getPopup", call -> {
            ApiState.User user = state.user(userOf(call));
            Map<String, Object> popup = new LinkedHashMap<>();
            popup.put("ticketNum", user.popupTickets);
            popup.put("popupImg", "");
            user.popupTickets = 0;
            return popup;
        });

        server.v1("GET", "im/getToken", call -> {
            ApiState.User user = state.user(Integer.parseInt(call.query.getOrDefault("userId", String.valueOf(userOf(call)))));
            com.netease.nimlib.ImServer.get().putToken(String.valueOf(user.userId), user.imToken);
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("result", user.imToken);
            return token;
        });

        // A token update trades the account's current login sign for a new one.
        server.v2("v2/qianyan/login/uptoken", call -> {
            ApiState.User user = state.user(call.params.get("userid").getAsInt());
            if (call.loginSign == null || !call.loginSign.equals(user.loginSign)) {
                throw new ApiError(0, "登录已失效，请重新登录");
            }
            user.loginSign = UUID.randomUUID().toString().replace("-", "");
            return loginData(user);
        });
    }

    /** The Mine tab's shortcuts by region, region1 to region6. */
    private static Map<String, Object> shortcuts(ApiState state, int userId) {
        Map<String, Object> regions = new LinkedHashMap<>();
        for (int i = 1; i <= 6; i++) regions.put("region" + i, new ArrayList<>());
        Map<String, Integer> dots = state.redDots.getOrDefault(userId, Map.of());
        for (Map<String, Object> icon : state.shortcuts) {
            Map<String, Object> shown = new LinkedHashMap<>(icon);
            // the user's new things behind a shortcut show as a count on its icon (show type 2)
            int count = dots.getOrDefault((String) icon.get("redDotCode"), 0);
            if (count > 0) {
                shown.put("redDotVal", count);
                shown.put("redDotShowType", 2);
            }
            ((List<Object>) regions.get(icon.get("regionCode"))).add(shown);
        }
        return regions;
    }

    /** LoginData: the account and the lists the app reads, every non-null field present. */
    static Map<String, Object> loginData(ApiState.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>());
        data.put("count", 0);
        data.put("data", user.account());
        data.put("blackUserIdList", new ArrayList<>());
        data.put("secondToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("phoneStatus", user.phone.isEmpty() ? 0 : 1);
        data.put("candyHoles", new ArrayList<>());
        data.put("balance", (int) user.balance);
        data.put("num", user.num(user));
        data.put("ifGuard", user.guard);
        data.put("safe", Map.of("bindPhone", user.phone, "gesturepwd", ""));
        Map<String, Object> binding = new LinkedHashMap<>();
        String[] keys = {"qq", "wx", "hw"};
        for (int type = 1; type <= 3; type++) {
            binding.put(keys[type - 1] + "binding", user.thirdParty.containsKey(type));
            binding.put(keys[type - 1] + "nickname", user.thirdParty.containsKey(type) ? user.nickname : "");
        }
        data.put("bindingInfo", binding);
        return data;
    }

    /**
     * The signed-in user of a V1 call: the request signer puts the user id second to last in the
     * "param" query path (".../width/width/userId/hmac").
     */
    static int userOf(ApiServer.V1Call call) {
        String param = call.query.get("param");
        // The React Native version sends the same signed path as its Authorization header.
        String authorization = call.headers.get("authorization");
        if (param == null && authorization != null && authorization.startsWith("param=")) param = authorization.substring(6);
        if (param != null) {
            String[] parts = param.split("/");
            if (parts.length >= 2 && parts[parts.length - 2].matches("\\d+")) {
                return Integer.parseInt(parts[parts.length - 2]);
            }
        }
        throw new ApiError(401, "请先登录");
    }
}
