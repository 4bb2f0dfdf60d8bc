// Stand-in for the NetEase Yunxin IM SDK (NIM; its server can't be had): the IM work is done in-process.
// ImServer is the stand-in's server and client in one: it keeps every account's messages, recent contacts,
// teams and chat rooms in memory, answers the SDK's services for the logged-in account, and calls that account's
// observers. A message sent to another account (or a team) is stored in each recipient's copy, so it shows in the
// recipient's history and recent contacts (with its unread count) when that account logs in; a message addressed
// to the logged-in account reaches its observers at once. putToken, createTeam/addTeamMembers/removeTeamMembers/
// dismissTeam, putUser, sendAs and kickOut are the server side's entry points (the app's backend issues IM tokens and makes
// teams; sendAs sends as another account; kickOut ends a session).
package com.netease.nimlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.session.IMMessageImpl;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide instance holds every map behind its own lock, and service hands out one shared
 * object per registered interface, throwing for any other. Requests answer at once with no
 * network, through futures that post the outcome to the main thread; fire reads an event's
 * observer list under the lock and calls it on the main thread too. Sending, entering a room and
 * updating user info fail with code 1000 until login sets the account. Nothing outlives the
 * process, unlike NIM, whose history lives in a local database and on its server.
 */
public final class ImServer {
    private static final ImServer INSTANCE = new ImServer();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> services = new HashMap<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private long nextServerId = 1;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    private String chattingAccount;
    private SessionTypeEnum chattingType;
    /** account -> that account's copies of its messages, oldest first. */
    private final Map<String, List<IMMessageImpl>> stores = new HashMap<>();
    /** account -> session key -> recent contact. */
    private final Map<String, Map<String, Recent>> recents = new HashMap<>();
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    /** room id -> the code with which the last entry into it failed. */
    private final Map<String, Integer> enterErrors = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    /** account -> the IM token the app's backend issued it. */
    private final Map<String, String> tokens = new HashMap<>();

    private ImServer() {
        MsgApi msg = new MsgApi();
        services.put(MsgService.class.getName(), msg);
        services.put(MsgServiceObserve.class.getName(), msg);
        AuthApi auth = new AuthApi();
        services.put(AuthService.class.getName(), auth);
        services.put(AuthServiceObserver.class.getName(), auth);
        services.put(SdkLifecycleObserver.class.getName(), (SdkLifecycleObserver) (observer, register) -> {
            if (register) main.post(() -> observer.onEvent(true));
        });
        TeamApi team = new TeamApi();
        services.put(TeamService.class.getName(), team);
        services.put(TeamServiceObserver.class.getName(), team);
        services.put(ChatRoomService.class.getName(), new RoomApi());
        services.put(ChatRoomServiceObserver.class.getName(), new RoomObserverApi());
        UserApi user = new UserApi();
        services.put(UserService.class.getName(), user);
        services.put(UserServiceObserve.class.getName(), user);
    }

    public static ImServer get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> type) {
        Object service = services.get(type.getName());
        if (service == null) throw new IllegalArgumentException("no such service: " + type.getName());
        return (T) service;
    }

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    // ---- futures and observers ----

    /** A request's answer, handed to its callback on the main thread. */
    static final class Answer<T> implements AbortableFuture<T> {
        private final Handler main;
        private final T result;
        private final int code;

        Answer(Handler main, T result, int code) {
            this.main = main;
            this.result = result;
            this.code = code;
        }

        /**
         * The outcome is settled before any callback is set, as no request leaves the process, so
         * a callback hears it once, posted to the main thread, however late it is set.
         */
        @Override
        public void setCallback(RequestCallback<? super T> callback) {
            if (callback == null) return;
            main.post(() -> {
                if (code == 200) callback.onSuccess(result);
                else callback.onFailed(code);
            });
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

    private <T> Answer<T> ok(T result) {
        return new Answer<>(main, result, 200);
    }

    private <T> Answer<T> failed(int code) {
        return new Answer<>(main, null, code);
    }

    private synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(event);
        if (list == null) observers.put(event, list = new CopyOnWriteArrayList<>());
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fire(String event, Object value) {
        List<Observer<?>> list;
        synchronized (this) {
            list = observers.get(event);
        }
        if (list == null || list.isEmpty()) return;
        main.post(() -> {
            for (Observer observer : list) observer.onEvent(value);
        });
    }

    // ---- messages ----

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private List<IMMessageImpl> store(String owner) {
        List<IMMessageImpl> list = stores.get(owner);
        if (list == null) stores.put(owner, list = new ArrayList<>());
        return list;
    }

    private Map<String, Recent> recentsOf(String owner) {
        Map<String, Recent> map = recents.get(owner);
        if (map == null) recents.put(owner, map = new LinkedHashMap<>());
        return map;
    }

    private static boolean keepsHistory(IMMessage message) {
        return message.getConfig() == null || (message.getConfig().enableHistory && message.getConfig().enablePersist);
    }

    private static boolean countsUnread(IMMessage message) {
        return message.getConfig() == null || message.getConfig().enableUnreadCount;
    }

    /** Files "upload" in place: an attachment's url is its file's own URI. */
    private static void upload(IMMessageImpl message) {
        // NIM uploads the file and hands back a download url; here a file that already has a url
        // keeps it, and every file attachment ends as transferred, even one with no path.
        if (message.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) message.attachment;
            if (file.getUrl() == null && file.getPath() != null) file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
            message.attachStatus = AttachStatusEnum.transferred;
        }
    }

    private MsgAttachment received(MsgAttachment attachment, MsgTypeEnum type) {
        if (type != MsgTypeEnum.custom || attachment == null || parser == null) return attachment;
        MsgAttachment parsed = parser.parse(attachment.toJson(true));
        return parsed != null ? parsed : attachment;
    }

    private synchronized void record(String owner, IMMessageImpl copy, boolean unread) {
        if (keepsHistory(copy)) store(owner).add(copy);
        Map<String, Recent> map = recentsOf(owner);
        String k = key(copy.sessionId, copy.sessionType);
        Recent recent = map.get(k);
        if (recent == null) map.put(k, recent = new Recent(copy.sessionId, copy.sessionType));
        recent.take(copy);
        boolean chatting = owner.equals(account) && copy.sessionId.equals(chattingAccount) && copy.sessionType == chattingType;
        if (unread && countsUnread(copy) && !chatting) recent.unreadCount++;
        if (owner.equals(account)) fire("recentContact", new ArrayList<RecentContact>(Collections.singletonList(recent)));
    }

    /** Sends message as sender: the sender keeps it, each recipient gets its own copy. */
    private synchronized int deliver(String sender, IMMessageImpl message) {
        if (message.sessionType == SessionTypeEnum.ChatRoom) {
            Room room = rooms.get(message.sessionId);
            if (room == null || !room.members.contains(sender)) return 13002;
        }
        message.fromAccount = sender;
        UserInfo info = users.get(sender);
        message.fromNick = info != null ? info.name : sender;
        message.direct = MsgDirectionEnum.Out;
        message.status = MsgStatusEnum.success;
        message.time = System.currentTimeMillis();
        message.serverId = nextServerId++;
        upload(message);
        List<String> recipients = new ArrayList<>();
        if (message.sessionType == SessionTypeEnum.P2P) {
            recipients.add(message.sessionId);
        } else if (message.sessionType == SessionTypeEnum.Team) {
            TeamImpl team = teams.get(message.sessionId);
            if (team == null || !team.members.containsKey(sender)) return 803;
            recipients.addAll(team.members.keySet());
        } else if (message.sessionType == SessionTypeEnum.ChatRoom) {
            Room room = rooms.get(message.sessionId);
            room.history.add(message);
            recipients.addAll(room.members);
        }
        recipients.remove(sender);
        if (message.sessionType != SessionTypeEnum.ChatRoom) record(sender, message, false);
        for (String recipient : recipients) {
            IMMessageImpl copy = message.copy();
            copy.direct = MsgDirectionEnum.In;
            if (message.sessionType == SessionTypeEnum.P2P) copy.sessionId = sender;
            copy.attachment = received(message.attachment, message.msgType);
            if (filter != null && filter.shouldIgnore(copy)) continue;
            if (message.sessionType != SessionTypeEnum.ChatRoom) record(recipient, copy, true);
            if (recipient.equals(account)) {
                if (message.sessionType == SessionTypeEnum.ChatRoom) fire("room.receive", new ArrayList<ChatRoomMessage>(Collections.singletonList(copy)));
                else fire("receive", new ArrayList<IMMessage>(Collections.singletonList(copy)));
            }
        }
        return 200;
    }

    /**
     * The server side: sends message as the given account; when that account is the one signed in,
     * its client hears of it too, as IM syncs a message the server sent in its name, through its filter.
     */
    public void sendAs(String sender, IMMessage message) {
        IMMessageImpl impl = (IMMessageImpl) message;
        impl.attachment = received(impl.attachment, impl.msgType);
        if (deliver(sender, impl) == 200 && sender.equals(account) && impl.sessionType != SessionTypeEnum.ChatRoom
                && (filter == null || !filter.shouldIgnore(impl))) {
            fire("receive", new ArrayList<IMMessage>(Collections.singletonList(impl)));
        }
    }

    private synchronized List<IMMessage> history(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc, Set<MsgTypeEnum> types) {
        List<IMMessage> session = new ArrayList<>();
        List<IMMessageImpl> source = anchor.getSessionType() == SessionTypeEnum.ChatRoom
                ? (rooms.containsKey(anchor.getSessionId()) ? rooms.get(anchor.getSessionId()).history : new ArrayList<>())
                : store(account);
        for (IMMessageImpl m : source) {
            if (!m.sessionId.equals(anchor.getSessionId()) && anchor.getSessionType() != SessionTypeEnum.ChatRoom) continue;
            if (m.sessionType != anchor.getSessionType() || m.uuid.equals(anchor.getUuid())) continue;
            if (types != null && !types.contains(m.msgType)) continue;
            boolean older = m.time < anchor.getTime() || (m.time == anchor.getTime() && anchor.getUuid().isEmpty());
            if (direction == QueryDirectionEnum.QUERY_OLD ? older : m.time > anchor.getTime()) session.add(m);
        }
        List<IMMessage> page = direction == QueryDirectionEnum.QUERY_OLD
                ? session.subList(Math.max(0, session.size() - limit), session.size())
                : session.subList(0, Math.min(limit, session.size()));
        List<IMMessage> result = new ArrayList<>(page);
        if (!asc) Collections.reverse(result);
        return result;
    }

    private synchronized List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessageImpl m : store(account)) if (uuids.contains(m.uuid)) result.add(m);
        return result;
    }

    private synchronized List<RecentContact> recentContacts() {
        List<RecentContact> list = new ArrayList<>(recentsOf(account).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    private synchronized int revoke(IMMessage message) {
        String owner = account;
        IMMessageImpl mine = null;
        for (IMMessageImpl m : store(owner)) if (m.uuid.equals(message.getUuid())) mine = m;
        if (mine == null) return 404;
        for (Map.Entry<String, List<IMMessageImpl>> entry : stores.entrySet()) {
            List<IMMessageImpl> list = entry.getValue();
            for (IMMessageImpl m : new ArrayList<>(list)) {
                if (!m.uuid.equals(message.getUuid())) continue;
                list.remove(m);
                if (!entry.getKey().equals(owner) && entry.getKey().equals(account)) {
                    fire("revoke", new RevokeMsgNotification(m, owner, m.sessionType == SessionTypeEnum.Team ? RevokeType.TEAM_DELETE_MSG : RevokeType.P2P_DELETE_MSG));
                }
            }
        }
        return 200;
    }

    // ---- teams, users, chat rooms (server side) ----

    public synchronized void createTeam(String tid, String name, String owner, List<String> members) {
        createTeam(tid, name, owner, members, null);
    }

    /** A team whose server extension (the back end's JSON, such as its group id) is extServer. */
    public synchronized void createTeam(String tid, String name, String owner, List<String> members, String extServer) {
        TeamImpl team = new TeamImpl(tid, name, owner);
        team.extServer = extServer;
        team.members.put(owner, new Member(tid, owner));
        for (String member : members) team.members.put(member, new Member(tid, member));
        teams.put(tid, team);
        if (team.members.containsKey(account)) fire("team.update", new ArrayList<Team>(Collections.singletonList(team)));
    }

    /** The back end sets a member's nickname in a team. */
    public synchronized void setTeamNick(String tid, String account, String nick) {
        TeamImpl team = teams.get(tid);
        if (team != null && team.members.containsKey(account)) team.members.get(account).teamNick = nick;
    }

    public synchronized void addTeamMembers(String tid, List<String> accounts) {
        TeamImpl team = teams.get(tid);
        if (team == null) return;
        List<TeamMember> added = new ArrayList<>();
        for (String a : accounts) {
            Member member = new Member(tid, a);
            team.members.put(a, member);
            added.add(member);
        }
        if (team.members.containsKey(account)) fire("member.update", added);
    }

    public synchronized void removeTeamMembers(String tid, List<String> accounts) {
        TeamImpl team = teams.get(tid);
        if (team == null) return;
        boolean wasMember = team.members.containsKey(account);
        List<TeamMember> removed = new ArrayList<>();
        for (String a : accounts) {
            Member member = team.members.remove(a);
            if (member != null) {
                member.inTeam = false;
                removed.add(member);
            }
        }
        if (wasMember) fire("member.remove", removed);
        if (accounts.contains(account)) fire("team.remove", team);
    }

    public synchronized void dismissTeam(String tid) {
        TeamImpl team = teams.remove(tid);
        if (team != null && team.members.containsKey(account)) fire("team.remove", team);
    }

    /** The backend issued token to account: from now on only that token logs the account in. */
    public synchronized void putToken(String account, String token) {
        tokens.put(account, token);
    }

    /** The account that the backend issued token to, or null (RongCloud's stand-in connects with a token alone). */
    public synchronized String accountOf(String token) {
        for (Map.Entry<String, String> entry : tokens.entrySet()) if (entry.getValue().equals(token)) return entry.getKey();
        return null;
    }

    /** The members of the team whose server extension names groupId (RongCloud's stand-in routes group messages so). */
    public synchronized List<String> groupMembers(String groupId) {
        for (TeamImpl team : teams.values())
            if (team.extServer != null && team.extServer.contains("\"" + groupId + "\"")) return new ArrayList<>(team.members.keySet());
        return new ArrayList<>();
    }

    public synchronized void putUser(String account, String name, String avatar) {
        users.put(account, new UserInfo(account, name, avatar));
    }

    /**
     * The server ends the account's session on this client: KICKOUT when it signed in on another device, FORBIDDEN
     * when it was banned. The client is logged out, and its online observers hear why.
     */
    public void kickOut(String account, StatusCode why) {
        synchronized (this) {
            if (!account.equals(this.account)) return;
            for (Room room : rooms.values()) room.members.remove(account);
            this.account = null;
            chattingAccount = null;
            status = why;
        }
        fire("online", why);
    }

    // ---- the services ----

    private final class AuthApi implements AuthService, AuthServiceObserver {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return ImServer.this.login(info);
        }

        @Override
        public void logout() {
            synchronized (ImServer.this) {
                for (Room room : rooms.values()) room.members.remove(account);
                account = null;
                chattingAccount = null;
                status = StatusCode.UNLOGIN;
            }
            fire("online", StatusCode.UNLOGIN);
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe("online", observer, register);
        }

        @Override
        public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
            observe("sync", observer, register);
        }
    }

    /**
     * Logs in with the account's token: the one the backend issued (putToken), or any non-empty one for an account
     * it issued none to. A wrong token answers 302.
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        synchronized (this) {
            if (info == null || info.getAccount() == null || info.getAccount().isEmpty() || info.getToken() == null || info.getToken().isEmpty()
                    || (tokens.containsKey(info.getAccount()) && !tokens.get(info.getAccount()).equals(info.getToken()))) {
                return failed(302);
            }
            account = info.getAccount();
            status = StatusCode.LOGINED;
        }
        fire("online", StatusCode.LOGINING);
        fire("online", StatusCode.LOGINED);
        // Only SYNC_COMPLETED is sent; NIM sends BEGIN_SYNC first, while it pulls the account's
        // data.
        fire("sync", LoginSyncStatus.SYNC_COMPLETED);
        return ok(info);
    }

    private final class MsgApi implements MsgService, MsgServiceObserve {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            String sender = account();
            if (sender == null) {
                message.setStatus(MsgStatusEnum.fail);
                return failed(1000);
            }
            int code = deliver(sender, (IMMessageImpl) message);
            if (code != 200) message.setStatus(MsgStatusEnum.fail);
            fire("status", message);
            return code == 200 ? ok(null) : failed(code);
        }

        @Override
        public InvocationFuture<Void> revokeMessage(IMMessage message) {
            int code = revoke(message);
            return code == 200 ? ok(null) : failed(code);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
            IMMessageImpl m = (IMMessageImpl) message;
            m.time = time;
            if (m.fromAccount == null) m.fromAccount = account();
            synchronized (ImServer.this) {
                record(account, m, m.direct == MsgDirectionEnum.In);
            }
            if (notify) fire("receive", new ArrayList<IMMessage>(Collections.singletonList(m)));
            return ok(null);
        }

        /**
         * Nothing is fetched and thumb is not used: the attachment is marked transferred and one
         * progress event reports its whole size as done, where NIM downloads the file from its
         * server.
         */
        @Override
        public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            long size = message.getAttachment() instanceof FileAttachment ? ((FileAttachment) message.getAttachment()).getSize() : 0;
            message.setAttachStatus(AttachStatusEnum.transferred);
            fire("progress", new AttachmentProgress(message.getUuid(), size, size));
            fire("status", message);
            return ok(null);
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (ImServer.this) {
                List<IMMessageImpl> list = store(account);
                for (IMMessageImpl m : new ArrayList<>(list)) if (m.uuid.equals(message.getUuid())) list.remove(m);
            }
        }

        @Override
        public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
            Recent removed;
            synchronized (ImServer.this) {
                removed = recentsOf(account).remove(key(contactId, sessionType));
            }
            if (removed != null) fire("recentDeleted", removed);
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            deleteRecentContact2(recent.getContactId(), recent.getSessionType());
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return ok(history(anchor, direction, limit, asc, null));
        }

        /**
         * toTime, persist, persistClear and enableRoaming are not used here, and the page always
         * comes oldest first; NIM stops the pull at toTime and can store what it pulls.
         */
        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] types, boolean persist, boolean persistClear, IMMessageFilter messageFilter, boolean enableRoaming) {
            List<IMMessage> list = history(anchor, direction, limit, true, types == null ? null : new LinkedHashSet<>(Arrays.asList(types)));
            if (messageFilter != null) list.removeIf(messageFilter::shouldIgnore);
            return ok(list);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
            return ok(byUuid(uuids));
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            return byUuid(uuids);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
            // An anchor at time 0 stands for now: every stored message of the session is older.
            long before = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
            List<IMMessage> list = new ArrayList<>();
            synchronized (ImServer.this) {
                for (IMMessageImpl m : store(account)) {
                    if (m.sessionId.equals(anchor.getSessionId()) && m.sessionType == anchor.getSessionType()
                            && m.msgType == type && m.time < before) list.add(m);
                }
            }
            return ok(new ArrayList<>(list.subList(Math.max(0, list.size() - limit), list.size())));
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            synchronized (ImServer.this) {
                return recentsOf(account).get(key(contactId, sessionType));
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return ok(recentContacts());
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            return recentContacts();
        }

        /**
         * Stores nothing and only tells the observers, where NIM saves the given recent; a recent
         * this server handed out is the very object in its own map, so tag or extension changes
         * made on it already show in later queries.
         */
        @Override
        public void updateRecent(RecentContact recent) {
            fire("recentContact", new ArrayList<>(Collections.singletonList(recent)));
        }

        @Override
        public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
            Recent recent;
            synchronized (ImServer.this) {
                recent = recentsOf(account).get(key(contactId, sessionType));
                if (recent == null || recent.unreadCount == 0) return;
                recent.unreadCount = 0;
            }
            fire("recentContact", new ArrayList<RecentContact>(Collections.singletonList(recent)));
        }

        @Override
        public void setChattingAccount(String contactId, SessionTypeEnum sessionType) {
            synchronized (ImServer.this) {
                chattingAccount = contactId;
                chattingType = sessionType;
            }
            if (contactId != null && !contactId.isEmpty() && sessionType != null) clearUnreadCount(contactId, sessionType);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
            parser = attachmentParser;
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter messageFilter) {
            filter = messageFilter;
        }

        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe("receive", observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe("status", observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe("recentContact", observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            observe("recentDeleted", observer, register);
        }

        @Override
        public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
            observe("revoke", observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            observe("progress", observer, register);
        }

        /**
         * Nothing here fires this event, so these observers are never called, unlike NIM, which
         * calls them when such a deletion happens.
         */
        @Override
        public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
            observe("deleteSelf", observer, register);
        }
    }

    private final class TeamApi implements TeamService, TeamServiceObserver {
        @Override
        public InvocationFuture<Team> searchTeam(String teamId) {
            Team team = queryTeamBlock(teamId);
            return team != null ? ok(team) : failed(803);
        }

        @Override
        public Team queryTeamBlock(String teamId) {
            synchronized (ImServer.this) {
                return teams.get(teamId);
            }
        }

        @Override
        public InvocationFuture<TeamMember> queryTeamMember(String teamId, String memberAccount) {
            synchronized (ImServer.this) {
                TeamImpl team = teams.get(teamId);
                Member member = team == null ? null : team.members.get(memberAccount);
                return member != null ? ok(member) : failed(804);
            }
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            synchronized (ImServer.this) {
                TeamImpl team = teams.get(teamId);
                return team != null ? ok(new ArrayList<TeamMember>(team.members.values())) : failed(803);
            }
        }

        /**
         * Does nothing here; NIM asks its server for the read receipts of the given team messages.
         */
        @Override
        public void refreshTeamMessageReceipt(List<IMMessage> messages) {
        }

        @Override
        public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
            observe("team.update", observer, register);
        }

        @Override
        public void observeTeamRemove(Observer<Team> observer, boolean register) {
            observe("team.remove", observer, register);
        }

        @Override
        public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
            observe("member.update", observer, register);
        }

        @Override
        public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
            observe("member.remove", observer, register);
        }
    }

    private final class RoomApi implements ChatRoomService {
        /**
         * Any room id can be entered, its room being made on first entry, and retryCount is not
         * used; NIM's chat rooms exist on its server beforehand.
         */
        @Override
        public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            String me = account();
            if (me == null) {
                synchronized (ImServer.this) {
                    enterErrors.put(data.getRoomId(), 1000);
                }
                return failed(1000);
            }
            ChatRoomInfo info;
            synchronized (ImServer.this) {
                enterErrors.remove(data.getRoomId());
                Room room = rooms.get(data.getRoomId());
                if (room == null) rooms.put(data.getRoomId(), room = new Room(data.getRoomId()));
                if (room.members.add(me)) notify(me, room, NotificationType.ChatRoomMemberIn);
                info = room.info();
            }
            fire("room.online", new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
            return ok(new EnterChatRoomResultData(data.getRoomId(), info));
        }

        @Override
        public void exitChatRoom(String roomId) {
            synchronized (ImServer.this) {
                Room room = rooms.get(roomId);
                if (room != null && room.members.contains(account)) {
                    notify(account, room, NotificationType.ChatRoomMemberExit);
                    room.members.remove(account);
                }
            }
        }

        @Override
        public int getEnterErrorCode(String roomId) {
            synchronized (ImServer.this) {
                Integer code = enterErrors.get(roomId);
                return code != null ? code : 0;
            }
        }

        /** The room tells its members that member entered or left it. */
        private void notify(String member, Room room, NotificationType type) {
            IMMessageImpl notice = new IMMessageImpl();
            notice.sessionId = room.roomId;
            notice.sessionType = SessionTypeEnum.ChatRoom;
            notice.msgType = MsgTypeEnum.notification;
            notice.attachment = new ChatRoomNotificationAttachment(type, Collections.singletonList(member));
            deliver(member, notice);
        }

        @Override
        public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
            synchronized (ImServer.this) {
                Room room = rooms.get(roomId);
                return room != null ? ok(room.info()) : failed(404);
            }
        }

        /** The room's messages before (or after) startTime, 0 being now; older ones come newest first. */
        @Override
        public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit, QueryDirectionEnum direction) {
            IMMessage anchor = MessageBuilder.createEmptyMessage(roomId, SessionTypeEnum.ChatRoom, startTime);
            List<ChatRoomMessage> page = new ArrayList<>();
            for (IMMessage m : history(anchor, direction, limit, direction == QueryDirectionEnum.QUERY_NEW, null)) page.add((ChatRoomMessage) m);
            return ok(page);
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            String sender = account();
            int code = sender == null ? 1000 : deliver(sender, (IMMessageImpl) message);
            if (code != 200) message.setStatus(MsgStatusEnum.fail);
            fire("room.status", message);
            return code == 200 ? ok(null) : failed(code);
        }

        @Override
        public AbortableFuture<Void> downloadAttachment(ChatRoomMessage message, boolean thumb) {
            long size = message.getAttachment() instanceof FileAttachment ? ((FileAttachment) message.getAttachment()).getSize() : 0;
            message.setAttachStatus(AttachStatusEnum.transferred);
            fire("room.progress", new AttachmentProgress(message.getUuid(), size, size));
            fire("room.status", message);
            return ok(null);
        }
    }

    private final class RoomObserverApi implements ChatRoomServiceObserver {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
            observe("room.receive", observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<ChatRoomMessage> observer, boolean register) {
            observe("room.status", observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            observe("room.progress", observer, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
            observe("room.online", observer, register);
        }

        /**
         * Nothing here fires the kick-out event: kickOut reaches only the online-status observers
         * and drops the account from rooms silently, while NIM tells these observers when the user
         * is put out of a room.
         */
        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
            observe("room.kickout", observer, register);
        }
    }

    private final class UserApi implements UserService, UserServiceObserve {
        @Override
        public NimUserInfo getUserInfo(String userAccount) {
            synchronized (ImServer.this) {
                return users.get(userAccount);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> list = new ArrayList<>();
            for (String a : accounts) {
                NimUserInfo info = getUserInfo(a);
                if (info != null) list.add(info);
            }
            return list;
        }

        /**
         * Only Name and AVATAR are kept and any other field in the map is dropped, though NIM
         * saves each field it is given, such as the signature or gender.
         */
        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            UserInfo info;
            synchronized (ImServer.this) {
                if (account == null) return failed(1000);
                UserInfo old = users.get(account);
                String name = fields.containsKey(UserInfoFieldEnum.Name) ? String.valueOf(fields.get(UserInfoFieldEnum.Name)) : old != null ? old.name : account;
                String avatar = fields.containsKey(UserInfoFieldEnum.AVATAR) ? String.valueOf(fields.get(UserInfoFieldEnum.AVATAR)) : old != null ? old.avatar : null;
                users.put(account, info = new UserInfo(account, name, avatar));
            }
            fire("user.update", new ArrayList<NimUserInfo>(Collections.singletonList(info)));
            return ok(null);
        }

        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            observe("user.update", observer, register);
        }
    }

    // ---- records ----

    private static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String fromAccount;
        String fromNick;
        String recentMessageId;
        MsgTypeEnum msgType;
        MsgStatusEnum msgStatus;
        String content;
        long time;
        MsgAttachment attachment;
        int unreadCount;
        long tag;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        void take(IMMessageImpl m) {
            fromAccount = m.fromAccount;
            fromNick = m.fromNick;
            recentMessageId = m.uuid;
            msgType = m.msgType;
            msgStatus = m.status;
            // As NIM's RecentContact does: a picture or a voice message is described, not left empty.
            content = m.msgType == MsgTypeEnum.image ? "[图片]" : m.msgType == MsgTypeEnum.audio ? "[语音]" : m.content;
            time = m.time;
            attachment = m.attachment;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return recentMessageId;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msgStatus;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            msgStatus = status;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }
    }

    private final class TeamImpl implements Team {
        final String id;
        final String name;
        final String creator;
        String extServer;
        final Map<String, Member> members = new LinkedHashMap<>();

        TeamImpl(String id, String name, String creator) {
            this.id = id;
            this.name = name;
            this.creator = creator;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * No icon is kept, so this is always null, where NIM gives the team's icon url.
         */
        @Override
        public String getIcon() {
            return null;
        }

        /**
         * Every team reports the advanced type here, whatever kind NIM would have made.
         */
        @Override
        public TeamTypeEnum getType() {
            return TeamTypeEnum.Advanced;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        /**
         * Always null here; NIM returns the team's announcement.
         */
        @Override
        public String getAnnouncement() {
            return null;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public String getExtServer() {
            return extServer;
        }

        @Override
        public boolean isMyTeam() {
            synchronized (ImServer.this) {
                return members.containsKey(account);
            }
        }

        /**
         * Mute settings are fixed in this stub: no team is muted and the mode is always Cancel,
         * where NIM reports what the team has set.
         */
        @Override
        public boolean isAllMute() {
            return false;
        }

        @Override
        public TeamAllMuteModeEnum getMuteMode() {
            return TeamAllMuteModeEnum.Cancel;
        }
    }

    private static final class Member implements TeamMember {
        final String tid;
        final String account;
        boolean inTeam = true;
        // the member's server-side extension (a club title's id and the like); none is set here
        final Map<String, Object> extension = new HashMap<>();
        // the member's nickname in the team, as the back end sets it; none until then
        String teamNick;

        Member(String tid, String account) {
            this.tid = tid;
            this.account = account;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getTeamNick() {
            return teamNick;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public boolean isInTeam() {
            return inTeam;
        }

        /**
         * No member is ever muted here; NIM reports each member's mute state.
         */
        @Override
        public boolean isMute() {
            return false;
        }
    }

    private static final class Room {
        final String roomId;
        final Set<String> members = new LinkedHashSet<>();
        final List<IMMessageImpl> history = new ArrayList<>();

        Room(String roomId) {
            this.roomId = roomId;
        }

        /**
         * Fills in only the id and the online count; NIM's room info also carries the room's name,
         * creator and announcement.
         */
        ChatRoomInfo info() {
            ChatRoomInfo info = new ChatRoomInfo(roomId);
            info.setOnlineUserCount(members.size());
            return info;
        }
    }

    private static final class UserInfo implements NimUserInfo {
        final String account;
        final String name;
        final String avatar;

        UserInfo(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}
