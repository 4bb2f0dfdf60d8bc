package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

        // Feedback needs its text; it is kept with its sender.
        server.v1("POST", "feedback", call -> {
            int userId = state.user(StartEndpoints.userOf(call)).userId;
            String content = ApiServer.string(call.body, "content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(0, "请填写反馈内容");
            Map<String, Object> feedback = server.gson.fromJson(call.body, Map.class);
            feedback.put("user_id", userId);
            state.feedbacks.add(feedback);
            return new LinkedHashMap<>();
        });

        // A guardian's operation on content ("guardMessage", of the kind "guardId") for a reason ("guardOperation"); others are refused.
        server.v1("POST", "guard/guardianOperation", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            if (user.guard != 1) throw new ApiError(0, "你还不是守护者");
            int reason = call.body.get("guardOperation").getAsInt();
            if (reason < 1 || reason > 6) throw new ApiError(0, "请选择原因");
            Map<String, Object> operation = new LinkedHashMap<>();
            operation.put("obj_id", ApiServer.string(call.body, "guardMessage"));
            operation.put("kind", call.body.get("guardId").getAsInt());
            operation.put("reason", reason);
            operation.put("operate", call.body.get("guardValue").getAsInt());
            operation.put("user_id", user.userId);
            state.guardOperations.add(operation);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("return_msg", "操作成功");
            answer.put("reminderType", -1);
            answer.put("levelUp", 0);
            return answer;
        });

        // A report names what it reports and one of the six reasons.
        server.v1("POST", "tipoff", call -> {
            int userId = state.user(StartEndpoints.userOf(call)).userId;
            String objId = ApiServer.string(call.body, "obj_id");
            int type = call.body.has("type") ? call.body.get("type").getAsInt() : 0;
            if (objId == null || objId.isEmpty() || type < 1 || type > 6) throw new ApiError(0, "请选择举报原因");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("obj_type", call.body.get("obj_type").getAsInt());
            report.put("obj_id", objId);
            report.put("type", type);
            report.put("user_id", userId);
            state.reports.add(report);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("return_msg", "感谢您的举报，我们会尽快处理！");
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

        // The tag catalogue, in which the signed-in caller's own tags (User.tags, comma-separated ids) are type 2.
        server.v1("GET", "tag", call -> {
            boolean signed = call.query.containsKey("param") || call.headers.containsKey("authorization");
            List<String> own = signed ? List.of(state.user(StartEndpoints.userOf(call)).tags.split(",")) : List.of();
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Map<String, Object> tag : state.userTags) {
                Map<String, Object> seen = new LinkedHashMap<>(tag);
                if (own.contains(String.valueOf(tag.get("tag_id")))) seen.put("type", 2);
                tags.add(seen);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", tags);
            // the React Native version reads the same tags under "tags"
            answer.put("tags", tags);
            return answer;
        });

        // A real-name check: a name and a well-formed ID number get a certify id, which the user then
        // authorises in Alipay; the auth code for the caller's own certify id completes the check.
        server.v1("POST", "aliAuth/preconsult", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            String name = ApiServer.string(call.body, "certName");
            String number = ApiServer.string(call.body, "certNo");
            if (name == null || name.trim().isEmpty()) throw new ApiError(0, "请填写姓名");
            if (number == null || !number.matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiError(0, "身份证号格式错误");
            if (state.verified.contains(user.userId)) throw new ApiError(0, "已完成实名认证");
            String certifyId = java.util.UUID.randomUUID().toString().replace("-", "");
            state.certifyIds.put(certifyId, user.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("verify_id", certifyId);
            answer.put("app_id", "stand-in");
            return answer;
        });

        server.v1("POST", "aliAuth/consult", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            String code = ApiServer.string(call.body, "authCode");
            Integer owner = state.certifyIds.get(ApiServer.string(call.body, "authToken"));
            if (owner == null || owner != user.userId) throw new ApiError(0, "认证已失效，请重新认证");
            if (code == null || code.isEmpty()) throw new ApiError(0, "授权失败");
            state.certifyIds.values().removeIf(id -> id == user.userId);
            state.verified.add(user.userId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("return_msg", "认证成功");
            return answer;
        });

        server.v1("POST", "candy/gain", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.CandyHole hole = ripeHole(state, call.body.get("hole_id").getAsInt());
            if (hole.userId != user.userId) throw new ApiError(0, "只能领取自己的糖豆");
            user.balance += hole.num;
            hole.readyAt = System.currentTimeMillis() + 24 * 3600 * 1000L;
            hole.stolenBy.clear();
            return balance(user);
        });

        server.v1("POST", "candy/steal", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.CandyHole hole = ripeHole(state, call.body.get("hole_id").getAsInt());
            if (hole.userId == user.userId || hole.userId != call.body.get("owner_id").getAsInt()) throw new ApiError(0, "不能偷自己的糖豆");
            if (hole.num <= 1 || !hole.stolenBy.add(user.userId)) throw new ApiError(0, "这里的糖豆已经摘过了");
            hole.num--;
            user.balance++;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("trans_id", state.barrages.values().stream().mapToInt(List::size).sum() + 1);
            item.put("content", "摘走了1颗糖豆");
            item.put("candy_num", 1);
            item.put("userinfo", listUser(user));
            state.barrages.computeIfAbsent(hole.userId, id -> new ArrayList<>()).add(item);
            return balance(user);
        });

        // The steals from the owner's holes, newest first.
        server.v1("POST", "candy/barrage", call -> {
            state.user(StartEndpoints.userOf(call));
            List<Map<String, Object>> list = new ArrayList<>(state.barrages.getOrDefault(call.body.get("owner_id").getAsInt(), List.of()));
            Collections.reverse(list);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("barrages", list);
            return answer;
        });

        // The good-luck tag is lit by a user who may light it.
        server.v2("v2/qianyan/user/lighting", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            if (state.lightStatus.getOrDefault(user.userId, 0) != 2) throw new ApiError(0, "暂时不能点亮好运标签");
            state.lightStatus.put(user.userId, 3);
            return null;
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

        // A club's blacklist, paged, and a user taken off it: both by the club's creator only.
        server.v1("POST", "club/userBlacklist/{club_id}", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : clubBlacklist(state, call)) list.add(listUser(state.user(id)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("listClubBlack", page(list, call.body.get("page").getAsString(), call.body.get("size").getAsString()));
            return answer;
        });

        server.v1("GET", "club/delUserBlacklist/{club_id}", call -> {
            if (!clubBlacklist(state, call).remove(Integer.parseInt(call.query.get("blackId")))) throw new ApiError(0, "该用户不在黑名单中");
            return new LinkedHashMap<>();
        });
    }

    /** A user's candy holes as the app's CandyHole: id, num and the milliseconds left until ripe. */
    static List<Map<String, Object>> candyHoles(ApiState state, ApiState.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ApiState.CandyHole hole : state.candyHoles.values()) {
            if (hole.userId == user.userId) {
                list.add(Map.of("id", hole.id, "num", hole.num, "leftTime", Math.max(0, hole.readyAt - System.currentTimeMillis())));
            }
        }
        return list;
    }

    private static ApiState.CandyHole ripeHole(ApiState state, int holeId) {
        ApiState.CandyHole hole = state.candyHoles.get(holeId);
        if (hole == null) throw new ApiError(0, "糖豆不存在");
        if (hole.readyAt > System.currentTimeMillis()) throw new ApiError(0, "糖豆还没有成熟");
        return hole;
    }

    private static Map<String, Object> balance(ApiState.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", (int) user.balance);
        return answer;
    }

    private static Set<Integer> clubBlacklist(ApiState state, ApiServer.V1Call call) {
        int clubId = Integer.parseInt(call.path.get("club_id"));
        ApiState.Club club = state.clubs.get(clubId);
        if (club == null || club.owner != StartEndpoints.userOf(call)) throw new ApiError(0, "只有社长可以管理黑名单");
        return state.clubBlacklists.computeIfAbsent(clubId, id -> new LinkedHashSet<>());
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
