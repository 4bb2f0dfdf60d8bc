package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The endpoints of the Mine tab, the profile editor and the personal home: accounts and follows. */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("PUT", "account", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            JsonObject body = call.body;
            String nickname = ApiServer.string(body, "nickname");
            if (nickname != null && nickname.trim().isEmpty()) throw new ApiError(0, "昵称不能为空");
            if (nickname != null) user.nickname = nickname;
            if (body.has("sex") && !body.get("sex").isJsonNull()) user.sex = body.get("sex").getAsInt();
            String[] fields = {"sign", "tags", "avtar", "birthday", "constellation", "addr", "job"};
            for (String field : fields) {
                String value = ApiServer.string(body, field);
                if (value == null) continue;
                switch (field) {
                    case "sign": user.sign = value; break;
                    case "tags": user.tags = value; break;
                    case "avtar": user.avatar = value; break;
                    case "birthday": user.birthday = value; break;
                    case "constellation": user.constellation = value; break;
                    case "addr": user.addr = value; break;
                    default: user.job = value;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userId", user.userId);
            return answer;
        });

        // The privacy switches: what the settings last stored, each 0 until then.
        server.v1("GET", "setting/location", call -> new LinkedHashMap<>(state.user(StartEndpoints.userOf(call)).privacy));

        server.v1("PUT", "setting/location", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            for (String key : user.privacy.keySet()) user.privacy.put(key, call.body.get(key).getAsInt());
            return new LinkedHashMap<>();
        });

        // The help centre's questions, a page ("p", from 0) of "rn" at a time.
        server.v1("GET", "questions/list", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", page(state.questions, call.query.get("p"), call.query.get("rn")));
            return answer;
        });

        // The system notices, in the order sent, a page ("page", from 0) of "size" at a time.
        server.v1("GET", "getSysNoticeMsg", call -> {
            state.user(StartEndpoints.userOf(call));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", page(state.notices, call.query.get("page"), call.query.get("size")));
            return answer;
        });

        // A remark names another user for the signed-in user alone; an empty one drops it.
        server.v1("POST", "remark", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.User other = state.user(Integer.parseInt(ApiServer.string(call.body, "user_id")));
            String name = ApiServer.string(call.body, "remark_name");
            if (name.isEmpty()) user.remarks.remove(other.userId);
            else user.remarks.put(other.userId, name);
            return new LinkedHashMap<>();
        });

        server.v1("POST", "userBlackAdd", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.User other = state.user(call.body.get("blackUserId").getAsInt());
            user.blacklist.add(other.userId);
            user.focus.remove(other.userId);
            other.focus.remove(user.userId);
            return new LinkedHashMap<>();
        });

        server.v1("POST", "userBlackList", call -> {
            List<Object> list = new ArrayList<>();
            for (int id : state.user(StartEndpoints.userOf(call)).blacklist) list.add(listUser(state.user(id)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("blackUserList", list);
            return answer;
        });

        server.v1("POST", "userBlackRemove", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            if (!user.blacklist.remove(call.body.get("blackUserId").getAsInt())) throw new ApiError(0, "该用户不在黑名单中");
            return new LinkedHashMap<>();
        });
    }

    /** One page of a list: the page number counts from 0. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String page, String size) {
        int count = Integer.parseInt(size);
        int from = Math.min(list.size(), Integer.parseInt(page) * count);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }

    /** The fields of the app's User model for a list row. */
    static Map<String, Object> listUser(ApiState.User user) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", user.userId);
        u.put("nickname", user.nickname);
        u.put("sex", user.sex);
        u.put("avtar", user.avatar);
        u.put("sign", user.sign);
        return u;
    }
}
