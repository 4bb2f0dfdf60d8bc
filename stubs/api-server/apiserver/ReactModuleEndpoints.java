package apiserver;

import apiserver.ApiServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The React Native version's native modules' own endpoints (under its /api/ paths): an Alipay
 * account bound to the signed-in user (AliPay.authBinding). An Alipay account binds to one user;
 * binding it to another is refused with code 4, as the app reads it. The functions' lowest app
 * versions and the ad slots' switches (a test sets them), which the app loads once the user agrees.
 * The JS bundle's hot update: the batch of {@code ApiState.hotBundle} (none until a test sets one)
 * for the channel the app asks for, with its MD5, served under bundle/.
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
            return new LinkedHashMap<>();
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
    }
}
