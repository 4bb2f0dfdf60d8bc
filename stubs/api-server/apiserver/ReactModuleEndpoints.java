package apiserver;

import apiserver.ApiServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The React Native version's native modules' own endpoints (under its /api/ paths): an Alipay
 * account bound to the signed-in user (AliPay.authBinding). An Alipay account binds to one user;
 * binding it to another is refused with code 4, as the app reads it. The functions' lowest app
 * versions and the ad slots' switches (a test sets them), which the app loads once the user agrees.
 * The JS bundle's hot update: the batch of {@code ApiState.hotBundle} (none until a test sets one)
 * for the channel the app asks for, with its MD5, served under bundle/. The invite screen's users
 * (the caller's friends, as ryim/focuseo lists them, the ranked ones, or for a CP anyone found
 * by nickname or id, marked when already in a CP with the caller), and its invitations: to a CP that holds the caller, of
 * users not in it yet; to a star's fans group (star 0 is none).
 */
final class ReactModuleEndpoints {

    private ReactModuleEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("POST", "aliAuth/authBinding", call -> {
            int userId = StartEndpoints.userOf(call);
            String aliUserId = call.body.get("ali_user_id").getAsString();
            synchronized (state.alipayUsers) {
                Integer bound = state.alipayUsers.putIfAbsent(aliUserId, userId);
                if (bound != null && bound != userId) throw new ApiError(4, "该支付宝已绑定其他账号");
            }
            state.alipayBound.add(userId);
            return new LinkedHashMap<>();
        });

        // The parameters of one Alipay authorisation, which the app hands to the Alipay auth to bind an account.
        server.v1("GET", "aliAuth/authAssemble", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("infoStr", "auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + java.util.UUID.randomUUID());
            return answer;
        });

        server.page("bundle/", name -> state.hotBundle);
        server.v1("GET", "hotUpdate", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            if (state.hotBundle == null) return answer;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("update_batch", state.hotBundleBatch);
            result.put("channel", call.query.getOrDefault("channel", ""));
            result.put("url", server.baseUrl() + "bundle/index.android.bundle");
            try {
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(state.hotBundle.getBytes(StandardCharsets.UTF_8))) md5.append(String.format("%02x", b));
                result.put("md5", md5.toString());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            answer.put("result", result);
            return answer;
        });

        server.v1("GET", "listFunctionUpd", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", state.functionVersions);
            answer.put("adverts", state.adverts);
            return answer;
        });
    
        server.v1("GET", "ryim/focuseo/search", call -> page(call, "users", ChatGiftEndpoints.friends(state, StartEndpoints.userOf(call), call.query.getOrDefault("nickname", ""))));
        server.v1("GET", "rankuser", call -> {
            int me = StartEndpoints.userOf(call);
            List<ApiState.User> ranked = new ArrayList<>(state.users.values());
            ranked.sort((a, b) -> b.diaryNum - a.diaryNum);
            List<Map<String, Object>> users = new ArrayList<>();
            for (ApiState.User user : ranked) users.add(MessageEndpoints.listUser(state, me, user));
            for (int i = 0; i < users.size(); i++) users.get(i).put("diary_num", ranked.get(i).diaryNum);
            return page(call, "ranks", users);
        });
        server.v1("GET", "cp/invitation/users", call -> {
            int me = StartEndpoints.userOf(call);
            String word = call.query.getOrDefault("nickname", "");
            List<Map<String, Object>> users = word.isEmpty() ? ChatGiftEndpoints.friends(state, me, "") : new ArrayList<>();
            for (ApiState.User user : word.isEmpty() ? List.<ApiState.User>of() : state.users.values()) {
                if (user.userId != me && (user.nickname.contains(word) || String.valueOf(user.userId).equals(word))) users.add(MessageEndpoints.listUser(state, me, user));
            }
            for (Map<String, Object> user : users) {
                int id = (Integer) user.get("user_id");
                user.put("my_cp", state.cps.values().stream().anyMatch(members -> members.contains(me) && members.contains(id)) ? 1 : 0);
            }
            return page(call, "result", users);
        });

        server.v1("POST", "cp/batchApplyCp", call -> {
            int me = StartEndpoints.userOf(call);
            int cpId = call.body.get("cpId").getAsInt();
            Set<Integer> members = state.cps.get(cpId);
            if (members == null || !members.contains(me)) throw new ApiError(0, "CP不存在");
            Set<Integer> invited = new LinkedHashSet<>();
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("userIds")) {
                if (members.contains(state.user(id.getAsInt()).userId)) throw new ApiError(0, "已是CP成员");
                invited.add(id.getAsInt());
            }
            state.cpInvitations.computeIfAbsent(cpId, id -> new LinkedHashSet<>()).addAll(invited);
            return new LinkedHashMap<>();
        });
        server.v1("POST", "star/inviteToJoinFansGroup", call -> {
            StartEndpoints.userOf(call);
            int starId = call.body.get("star_id").getAsInt();
            if (starId == 0) throw new ApiError(0, "星球不存在");
            Set<Integer> invited = new LinkedHashSet<>();
            for (com.google.gson.JsonElement id : call.body.getAsJsonArray("user_ids")) invited.add(state.user(id.getAsInt()).userId);
            state.fansInvitations.computeIfAbsent(starId, id -> new LinkedHashSet<>()).addAll(invited);
            return new LinkedHashMap<>();
        });
    }

    /** Page p (from 0) of rn users under the key the app reads. */
    private static Map<String, Object> page(ApiServer.V1Call call, String key, List<Map<String, Object>> users) {
        int size = Integer.parseInt(call.query.getOrDefault("rn", "10"));
        int index = Integer.parseInt(call.query.getOrDefault("p", "0"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("count", users.size());
        answer.put(key, users.subList(Math.min(index * size, users.size()), Math.min((index + 1) * size, users.size())));
        return answer;
    }
}
