package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The login and account endpoints: SMS codes, the phone, password, third-party and account-choice
 * logins, password reset, log out, account check, invite codes, phone and third-party binding
 * and account cancellation. A phone login of an unknown
 * phone creates its account; a phone that several accounts share is answered 100001 with the
 * accounts and a second token to choose with; a third-party login that no account holds yet is
 * answered 100002 with a second token, which a phone login then binds to the phone's account.
 */
final class LoginEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Second tokens handed out: to the account ids to choose from, or to {login type, open id}. */
    private static final Map<String, Object> SECOND_TOKENS = new LinkedHashMap<>();

    private LoginEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // The code goes to the given phone, or to the signed-in account's own phone when none is given.
        server.v2("v2/common/sms/getverifycode", call -> {
            String phone = ApiServer.string(call.params, "phone");
            if (phone == null) phone = state.signedIn(call.loginSign).phone;
            if (!phone.matches("1\\d{10}")) throw new ApiError(0, "请输入正确的手机号");
            state.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return null;
        });

        server.v2("v2/qianyan/login/phonelogin", refusing(call -> {
            String phone = ApiServer.string(call.params, "phone");
            useCode(state, phone, ApiServer.string(call.params, "code"));
            String secondToken = ApiServer.string(call.params, "second_token");
            List<ApiState.User> users = withPhone(state, phone);
            if (secondToken != null) {
                if (!(SECOND_TOKENS.get(secondToken) instanceof String[])) throw new ApiError(0, "授权已过期，请重新登录");
                String[] third = (String[]) SECOND_TOKENS.remove(secondToken);
                ApiState.User user = users.isEmpty() ? register(state, phone, call.params) : users.get(0);
                user.thirdParty.put(Integer.parseInt(third[0]), third[1]);
                return login(user);
            }
            if (users.isEmpty()) return login(register(state, phone, call.params));
            return loginOne(users);
        }));

        server.v2("v2/qianyan/login/accountlogin", refusing(call -> {
            String account = ApiServer.string(call.params, "account");
            String password = new String(Base64.getMimeDecoder().decode(ApiServer.string(call.params, "passwords")), StandardCharsets.UTF_8);
            List<ApiState.User> users = new ArrayList<>();
            for (ApiState.User user : state.users.values()) {
                boolean named = user.phone.equals(account) || String.valueOf(user.userId).equals(account);
                if (named && !user.password.isEmpty() && user.password.equals(password)) users.add(user);
            }
            if (users.isEmpty()) throw new ApiError(0, "账号或密码错误");
            return loginOne(users);
        }));

        server.v2("v2/qianyan/login/moreuserlogin", refusing(call -> {
            int userId = call.params.get("userId").getAsInt();
            Object choice = SECOND_TOKENS.get(ApiServer.string(call.params, "second_token"));
            if (!(choice instanceof List) || !((List<?>) choice).contains(userId)) throw new ApiError(0, "授权已过期，请重新登录");
            SECOND_TOKENS.remove(ApiServer.string(call.params, "second_token"));
            return login(state.user(userId));
        }));

        // One-click login's token is the carrier's number; any other login type's open id (or its
        // token, when none comes) names the third-party account.
        server.v2("v2/qianyan/login/thirdpartylogin", refusing(call -> {
            int type = call.params.get("login_type").getAsInt();
            String token = ApiServer.string(call.params, "access_token");
            if (type == 100) {
                List<ApiState.User> users = withPhone(state, token);
                return users.isEmpty() ? login(register(state, token, new JsonObject())) : loginOne(users);
            }
            String openId = ApiServer.string(call.params, "openid") == null ? token : ApiServer.string(call.params, "openid");
            for (ApiState.User user : state.users.values()) {
                if (openId.equals(user.thirdParty.get(type))) return login(user);
            }
            String secondToken = UUID.randomUUID().toString().replace("-", "");
            SECOND_TOKENS.put(secondToken, new String[] {String.valueOf(type), openId});
            throw new ApiError(100002, "请绑定手机号", refusal(secondToken, new ArrayList<>()));
        }));

        // A reset sends the new password (Base64 of its text) with the phone and its SMS code; the
        // signed-in account's own change sends the password alone.
        server.v2("v2/qianyan/login/fgtpswd", call -> {
            String phone = ApiServer.string(call.params, "phone");
            List<ApiState.User> users = new ArrayList<>();
            if (phone == null) {
                users.add(state.signedIn(call.loginSign));
            } else {
                useCode(state, phone, ApiServer.string(call.params, "code"));
                users.addAll(withPhone(state, phone));
            }
            if (users.isEmpty()) throw new ApiError(0, "该手机号未注册");
            byte[] password = Base64.getMimeDecoder().decode(ApiServer.string(call.params, "password"));
            for (ApiState.User user : users) user.password = new String(password, StandardCharsets.UTF_8);
            return null;
        });

        // Logging out ends the login sign.
        server.v2("v2/qianyan/login/userloginout", call -> {
            state.signedIn(call.loginSign).loginSign = UUID.randomUUID().toString().replace("-", "");
            return null;
        });

        server.v2("v2/qianyan/login/check", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            boolean other = call.params.has("userId") && !call.params.get("userId").isJsonNull();
            ApiState.User shown = other ? state.user(call.params.get("userId").getAsInt()) : user;
            Map<String, Object> data = StartEndpoints.loginData(shown);
            // the counts as the signed-in user sees them; another user's login sign stays unsaid,
            // and their name is the remark the signed-in user gave them, if any
            data.put("num", shown.num(user));
            if (shown != user) ((Map<String, Object>) data.get("data")).put("loginSign", "");
            if (user.remarks.containsKey(shown.userId)) ((Map<String, Object>) data.get("data")).put("nickname", user.remarks.get(shown.userId));
            data.put("candyHoles", MineEndpoints.candyHoles(state, shown));
            return data;
        });

        // Binding a phone takes the code sent to it; a phone that another account holds is refused.
        server.v1("POST", "bindPhone", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            String phone = ApiServer.string(call.body, "phone");
            useCode(state, phone, ApiServer.string(call.body, "yzm"));
            for (ApiState.User other : withPhone(state, phone)) {
                if (other != user) throw new ApiError(0, "该手机号已绑定其他账号");
            }
            user.phone = phone;
            return new LinkedHashMap<>();
        });

        // A third-party account is bound to one account at a time; the answer names its nickname.
        server.v2("v2/qianyan/login/bindingthirdparty", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            int type = call.params.get("login_type").getAsInt();
            String openId = ApiServer.string(call.params, "openid");
            for (ApiState.User other : state.users.values()) {
                if (other != user && openId.equals(other.thirdParty.get(type))) throw new ApiError(0, "该账号已绑定其他用户");
            }
            user.thirdParty.put(type, openId);
            return Map.of("data", Map.of("nickname", user.nickname));
        });

        // Only a bound third party can be unbound.
        server.v2("v2/qianyan/login/unbindingotherapply", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            int type = call.params.get("unbinding_type").getAsInt();
            if (!user.thirdParty.containsKey(type)) throw new ApiError(0, "该账号未绑定");
            user.thirdParty.remove(type);
            return null;
        });

        // Cancelling the account: its state, an application with the code sent to its phone and a
        // reason, and the application's withdrawal.
        server.v1("GET", "user/userLogOffInfo", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("user_id", user.userId);
            answer.put("status", user.logOffStatus);
            answer.put("userBindPhone", user.phone);
            return answer;
        });

        server.v1("POST", "user/userLogOffApply", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            if (call.body.get("reasons").getAsJsonArray().isEmpty() && ApiServer.string(call.body, "reasons_str").isEmpty()) {
                throw new ApiError(0, "请选择注销原因");
            }
            useCode(state, user.phone, ApiServer.string(call.body, "msgCode"));
            user.logOffStatus = 1;
            return new LinkedHashMap<>();
        });

        server.v1("POST", "user/userLogOffCancel", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            if (user.logOffStatus != 1) throw new ApiError(0, "没有待处理的注销申请");
            user.logOffStatus = 0;
            return new LinkedHashMap<>();
        });

        // An invite code is used once per account, and never one's own.
        server.v2("v2/qianyan/invite/checkInvite", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            Integer inviter = state.inviteCodes.get(ApiServer.string(call.params, "inviteCode"));
            if (inviter == null || inviter == user.userId) throw new ApiError(0, "邀请码无效");
            if (user.usedInviteCode == 1) throw new ApiError(0, "已使用过邀请码");
            user.usedInviteCode = 1;
            state.invited.merge(inviter, 1, Integer::sum);
            return null;
        });

        // Each account's own invite code, made at its first asking, with how many have used it.
        server.v2("v2/qianyan/invite/getInviteCode", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String code = null;
            for (Map.Entry<String, Integer> entry : state.inviteCodes.entrySet()) if (entry.getValue() == user.userId) code = entry.getKey();
            if (code == null) {
                code = "QY" + user.userId;
                state.inviteCodes.put(code, user.userId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("inviteCode", code);
            data.put("inviteMsg", "邀请好友填写邀请码 " + code);
            data.put("hasInvitedNum", String.valueOf(state.invited.getOrDefault(user.userId, 0)));
            return data;
        });
    }

    /** A login's refusal carries login data too, as the app reads it (the accounts and second token, if any). */
    private static ApiServer.V2Handler refusing(ApiServer.V2Handler login) {
        return call -> {
            try {
                return login.handle(call);
            } catch (ApiError e) {
                throw e.data != null ? e : new ApiError(e.code, e.getMessage(), refusal("", new ArrayList<>()));
            }
        };
    }

    private static void useCode(ApiState state, String phone, String code) {
        if (phone == null || code == null || !code.equals(state.smsCodes.get(phone))) throw new ApiError(0, "验证码错误");
        state.smsCodes.remove(phone);
    }

    private static List<ApiState.User> withPhone(ApiState state, String phone) {
        List<ApiState.User> users = new ArrayList<>();
        for (ApiState.User user : state.users.values()) {
            if (user.phone.equals(phone)) users.add(user);
        }
        return users;
    }

    /** A new account for the phone, with the password and invite code a registration sends. */
    private static ApiState.User register(ApiState state, String phone, JsonObject params) {
        ApiState.User user = state.addUser("用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.phone = phone;
        user.newUser = 1;
        String password = ApiServer.string(params, "passwords");
        if (password != null) user.password = new String(Base64.getMimeDecoder().decode(password), StandardCharsets.UTF_8);
        if (state.inviteCodes.containsKey(ApiServer.string(params, "inviteCode"))) user.usedInviteCode = 1;
        return user;
    }

    /** One account logs in; several are answered 100001 with the accounts to choose from. */
    private static Object loginOne(List<ApiState.User> users) {
        if (users.size() == 1) return login(users.get(0));
        List<Object> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (ApiState.User user : users) {
            Map<String, Object> select = new LinkedHashMap<>();
            select.put("userId", user.userId);
            select.put("nickname", user.nickname);
            select.put("avatar", user.avatar);
            list.add(select);
            ids.add(user.userId);
        }
        String secondToken = UUID.randomUUID().toString().replace("-", "");
        SECOND_TOKENS.put(secondToken, ids);
        throw new ApiError(100001, "请选择要登录的账号", refusal(secondToken, list));
    }

    /** The account's login data; its first login is the one that says it is new. */
    private static Object login(ApiState.User user) {
        Map<String, Object> data = StartEndpoints.loginData(user);
        user.newUser = 0;
        return data;
    }

    private static Map<String, Object> refusal(String secondToken, List<Object> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("count", list.size());
        data.put("blackUserIdList", new ArrayList<>());
        data.put("secondToken", secondToken);
        data.put("phoneStatus", 0);
        data.put("candyHoles", new ArrayList<>());
        return data;
    }
}
