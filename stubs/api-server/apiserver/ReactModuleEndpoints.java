package apiserver;

import apiserver.ApiServer.ApiError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The React Native version's native modules' own endpoints (under its /api/ paths): an Alipay
 * account bound to the signed-in user (AliPay.authBinding). An Alipay account binds to one user;
 * binding it to another is refused with code 4, as the app reads it. The functions' lowest app
 * versions and the ad slots' switches (a test sets them), which the app loads once the user agrees.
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

        server.v1("GET", "listFunctionUpd", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", state.functionVersions);
            answer.put("adverts", state.adverts);
            return answer;
        });
    }
}
