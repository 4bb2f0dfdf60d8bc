package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The stand-in server's in-memory state; tests set it up and read it back. */
public final class ApiState {

    /** One account as the server keeps it. */
    public final class User {
        public final int userId;
        public String nickname;
        public String phone = "";
        public String avatar = "";
        public String loginSign = UUID.randomUUID().toString().replace("-", "");
        public String imToken = UUID.randomUUID().toString().replace("-", "");
        public int teenagerMode;
        public int popupTickets;
        /** The password's text; empty when none is set. */
        public String password = "";
        /** 1 until the account's first login has been answered. */
        public int newUser;
        public int usedInviteCode;
        /** The third-party logins bound to the account: login type to open id. */
        public final Map<Integer, String> thirdParty = new LinkedHashMap<>();
        public int sex;
        public String sign = "";
        public String tags = "";
        public String birthday = "";
        public String constellation = "";
        public String addr = "";
        public String job;
        /** The ids of the users this one follows, and of those it has blocked. */
        public final Set<Integer> focus = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();

        User(int userId, String nickname) {
            this.userId = userId;
            this.nickname = nickname;
        }

        /** LoginData.num: the follow counts, and whether the viewer follows this user. */
        public Map<String, Object> num(User viewer) {
            int mutual = 0;
            for (int id : focus) if (users.containsKey(id) && users.get(id).focus.contains(userId)) mutual++;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("focusNum", focus.size());
            n.put("focusEoNum", mutual);
            n.put("myFocus", viewer != this && viewer.focus.contains(userId) ? 1 : 0);
            return n;
        }

        /** The fields of the app's Account model, every non-null one present. */
        public Map<String, Object> account() {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("ifBindPhone", phone.isEmpty() ? 0 : 1);
            a.put("userId", userId);
            a.put("sex", sex);
            a.put("sign", sign);
            a.put("nickname", nickname);
            a.put("realNickname", nickname);
            a.put("tags", tags);
            a.put("age", 18);
            a.put("birthday", birthday);
            a.put("constellation", constellation);
            a.put("addr", addr);
            a.put("job", job);
            a.put("avtar", avatar);
            a.put("growup", 0);
            a.put("vip", 0);
            a.put("permanentVip", 0);
            a.put("lvl", 1);
            a.put("slvl", 1);
            a.put("suffixLvl", 0);
            a.put("ifNewUser", newUser);
            a.put("message", null);
            a.put("loginSign", loginSign);
            a.put("lightStatus", 0);
            a.put("authStatus", 0);
            a.put("teenagerMode", teenagerMode);
            a.put("hasTeenagerPassword", 0);
            a.put("diaryNumSum", 0);
            a.put("diaryNum", 0);
            a.put("isTeenager", 0);
            a.put("hasUsedInviteCode", usedInviteCode);
            a.put("ipAddress", null);
            return a;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Every request, "METHOD path", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public String welcome = "欢迎来到浅言";
    public String cdnImgDomain = "";
    public int inviteCodeRequired;
    /** The invite codes the server knows: code to the inviting user's id. */
    public final Map<String, Integer> inviteCodes = new LinkedHashMap<>();
    /** The last SMS code sent to each phone, until a call uses it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The privacy policy page the app is asked to show at start; empty when there is none. */
    public String h5Privacy = "";
    /** The newest app version the update check knows; 0 means none is offered. */
    public int latestVersionCode;
    public String latestVersionName = "";
    private int nextUserId = 10000;

    public User addUser(String nickname) {
        User user = new User(nextUserId++, nickname);
        users.put(user.userId, user);
        return user;
    }

    /** The signed-in user of a V2 call, by its login sign. */
    public User signedIn(String loginSign) {
        for (User user : users.values()) {
            if (user.loginSign.equals(loginSign)) return user;
        }
        throw new ApiServer.ApiError(0, "登录已失效，请重新登录");
    }

    public User user(int userId) {
        User user = users.get(userId);
        if (user == null) throw new ApiServer.ApiError(0, "用户不存在");
        return user;
    }
}
