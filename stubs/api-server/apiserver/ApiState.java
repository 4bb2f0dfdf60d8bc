package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** The stand-in server's in-memory state; tests set it up and read it back. */
public final class ApiState {

    /** One account as the server keeps it. */
    public final class User {
        public final int userId;
        public String nickname;
        public String phone = "";
        public String avatar = "";
        public int sex;
        public String loginSign = UUID.randomUUID().toString().replace("-", "");
        public String imToken = UUID.randomUUID().toString().replace("-", "");
        public int teenagerMode;
        public int popupTickets;
        /** How many diaries the user has written that are not in the recycle bin. */
        public int diaryNum;
        /** The password's text; empty when none is set. */
        public String password = "";
        /** 1 until the account's first login has been answered. */
        public int newUser;
        public int usedInviteCode;
        /** 1 while an application to cancel the account is pending. */
        public int logOffStatus;
        /** The third-party logins bound to the account: login type to open id. */
        public final Map<Integer, String> thirdParty = new LinkedHashMap<>();
        public String sign = "";
        public String tags = "";
        public String birthday = "";
        public String constellation = "";
        public String addr = "";
        public String job;
        /** 1 while a member; the coins the account holds. */
        public int vip;
        public double balance;
        /** The coin and candy changes, newest last, in the fields of the app's CoinInfo. */
        public final List<Map<String, Object>> coinLog = new ArrayList<>();
        /** The ids of the users this one follows, in the order followed, and of those it has blocked. */
        public final Set<Integer> focus = new LinkedHashSet<>();
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        /** The privacy switches as the settings store them, by their field names. */
        public final Map<String, Integer> privacy = new LinkedHashMap<>();
        /** The names this user has given others: user id to remark. */
        public final Map<Integer, String> remarks = new LinkedHashMap<>();
        /** 1 for a guardian, who may act on others' content. */
        public int guard;

        User(int userId, String nickname) {
            this.userId = userId;
            this.nickname = nickname;
            for (String key : new String[] {"status", "mfcs_status", "mfavt_status", "minfo_status", "mfrnd_status", "mgift_status",
                    "wea_status", "loc_status", "bag_status", "gesturepwd_status"}) privacy.put(key, 0);
        }

        /** LoginData.num: the counts (diaries and sheets in use, followers, mutual follows), and whether the viewer follows this user. */
        public Map<String, Object> num(User viewer) {
            int mutual = 0;
            for (int id : focus) if (users.containsKey(id) && users.get(id).focus.contains(userId)) mutual++;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("likeNum", 0);
            n.put("allDiaryNum", diaries.values().stream().filter(d -> d.userId == userId && d.status == 1).count());
            n.put("sheetNum", sheets.values().stream().filter(s -> s.userId == userId && s.status == 1).count());
            n.put("diaryNum", diaryNum);
            n.put("focusNum", fans());
            n.put("focusEoNum", mutual);
            n.put("myFocus", viewer != this && viewer.focus.contains(userId) ? 1 : 0);
            return n;
        }

        /** The number of users who follow this one. */
        public long fans() {
            return users.values().stream().filter(other -> other.focus.contains(userId)).count();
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
            a.put("vip", vip);
            a.put("permanentVip", 0);
            a.put("lvl", 1);
            a.put("slvl", 1);
            a.put("suffixLvl", 0);
            a.put("ifNewUser", newUser);
            a.put("message", null);
            a.put("loginSign", loginSign);
            a.put("lightStatus", lightStatus.getOrDefault(userId, 0));
            a.put("authStatus", verified.contains(userId) ? 1 : 0);
            a.put("teenagerMode", teenagerMode);
            a.put("hasTeenagerPassword", teenagerPassword.isEmpty() ? 0 : 1);
            a.put("diaryNumSum", diaryNumSum);
            a.put("diaryNum", 0);
            a.put("isTeenager", 0);
            a.put("hasUsedInviteCode", usedInviteCode);
            a.put("ipAddress", null);
            return a;
        }

        /** The teenager mode's password as the app sends it; empty when none is set. */
        public String teenagerPassword = "";
        /** How many teenager diaries the user has bought. */
        public int diaryNumSum;
    }

    /** One diary as the server keeps it: ifprivate 1 is public, 0 private; status 0 is in the recycle bin. */
    public static final class Diary {
        public final int diaryId;
        public final int userId;
        public String content;
        public int isPrivate = 1;
        public int feel;
        public String feelColor;
        public int weather;
        public String address;
        public String tag = "";
        public String audio;
        public String audioContent;
        public List<Map<String, Object>> images = new ArrayList<>();
        public String createTime;
        public int teenagerMode;
        public int status = 1;
        /** The users who like the diary, and who keep it among their favourites. */
        public final Set<Integer> likedBy = new LinkedHashSet<>(), favoredBy = new LinkedHashSet<>();

        Diary(int diaryId, int userId) {
            this.diaryId = diaryId;
            this.userId = userId;
        }
    }

    /** One comment on an object of a type (3 is a diary); a reply names its parent comment. */
    public static final class Comment {
        public final String commentId;
        public final int type;
        public final int targetId;
        public final int ownerId;
        public final int userId;
        public final String parentId;
        public String receiveName = "";
        public String content;
        public String image;
        public String createTime;

        Comment(String commentId, int type, int targetId, int ownerId, int userId, String parentId) {
            this.commentId = commentId;
            this.type = type;
            this.targetId = targetId;
            this.ownerId = ownerId;
            this.userId = userId;
            this.parentId = parentId;
        }
    }

    /** A group chat or a public chat room: its IM team's tid, name, owner and members (the owner first). */
    public static final class Group {
        public final int id;
        public final String tid;
        public String name;
        public final int owner;
        public final List<Integer> members = new ArrayList<>();
        /** A public chat room, which anyone may join and leave. */
        public boolean chatRoom;
        /** The members who muted it (is_muted 1). */
        public final Set<Integer> muted = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** 1 while its owner has its voice (the mic seats) on. */
        public int ifVoice;
        /** A chat room's members by when their app last told it they are still in it. */
        public final Map<Integer, Long> heartbeats = new LinkedHashMap<>();

        Group(int id, String name, int owner) {
            this.id = id;
            this.tid = String.valueOf(900000 + id);
            this.name = name;
            this.owner = owner;
        }
    }

    /** A scrap book; status 1 is in use, 0 in the recycle bin. */
    public static final class Book {
        /** How many pages a book holds. */
        public static final int LIMIT = 100;
        public final int bookId;
        public final int userId;
        public String name;
        public int coverId;
        public int tagId;
        public int isPrivate;
        public int status = 1;
        /** The users who like the book. */
        public final Set<Integer> likedBy = new LinkedHashSet<>();

        Book(int bookId, int userId) {
            this.bookId = bookId;
            this.userId = userId;
        }
    }

    /** A sheet saved into a book: its pages' shots and the zip of its elements; status as a book's. */
    public static final class Sheet {
        public final int sheetId;
        public final int userId;
        public final int bookId;
        public String name;
        public int modelId;
        public int paperCount;
        public String zipUrl;
        public final List<String> shortcuts = new ArrayList<>();
        public String createTime;
        public int status = 1;
        public final Set<Integer> favoredBy = new LinkedHashSet<>();

        Sheet(int sheetId, int userId, int bookId) {
            this.sheetId = sheetId;
            this.userId = userId;
            this.bookId = bookId;
        }
    }

    /**
     * An article collection; status 1 is published, 0 a draft. Its price (payNum, in candies; 0 is
     * free), whether it has ended, the users who paid for it or keep it among their favourites, and
     * its pages, the cover page first.
     */
    public static final class Collection {
        public final int collId;
        public final int userId;
        public String name = "";
        public String desc = "";
        public String coverUrl = "";
        public int tagId;
        public int status;
        public long createTime;
        public final Set<Integer> likes = new java.util.HashSet<>();
        public int candy;
        public int payType;
        public int payNum;
        public int theEnd;
        public final Set<Integer> paidBy = new java.util.HashSet<>();
        public final Set<Integer> favoredBy = new java.util.HashSet<>();
        public final List<Page> pages = new ArrayList<>();

        Collection(int collId, int userId) {
            this.collId = collId;
            this.userId = userId;
        }
    }

    /** A page of a collection: its template, text, picture and the shot of the page as drawn; status 0 until the collection is published. */
    public static final class Page {
        public final String chapterId;
        public int template;
        public String content = "";
        public String imgUrl = "";
        public String imgPreview = "";
        public int status;
        public final long createTime = System.currentTimeMillis();

        public Page(String chapterId) {
            this.chapterId = chapterId;
        }
    }

    /** A club: its tag, its creator, its members (the creator first) and its chat's IM team tid. */
    public static final class Club {
        public final int id;
        public final String tid;
        public final int owner;
        public String name;
        public String icon = "";
        public int tagId;
        public String declaration = "";
        public String notice = "";
        public final List<Integer> members = new ArrayList<>();
        /** 1 while its creator has its voice (the mic seats) on. */
        public int ifVoice;
        /** The entry effect (of ApiState.entryEffects) each member chose for this club's chat. */
        public final Map<Integer, Integer> entryEffects = new LinkedHashMap<>();
        /** Each member's switches in the chat's settings: entry effects shown (1 or 0, by default 1 once one is chosen) and gift effects shown (by default 0). */
        public final Map<Integer, Integer> entryEffectSwitches = new LinkedHashMap<>(), giftEffectSwitches = new LinkedHashMap<>();
        /** The club's titles as its creator renamed them, by title id; each member's chosen title and whether it shows (1). */
        public final Map<Integer, String> titles = new LinkedHashMap<>();
        public final Map<Integer, Integer> selectedTitles = new LinkedHashMap<>();
        public final Map<Integer, Integer> showTitles = new LinkedHashMap<>();
        /** Set by a test: its members who hold none of its titles yet (the others hold every one). */
        public final List<Integer> withoutTitles = new ArrayList<>();
        /** The chat's manager whom its creator appointed (0: none); each replaced manager and when. */
        public int manager;
        /** The sweetness its members' club gifts gave it, in all and by member (the contribution rank). */
        public int sweetness;
        public final Map<Integer, Integer> contributions = new LinkedHashMap<>();
        /** The nickname each member chose in the club's chat. */
        public final Map<Integer, String> nicknames = new LinkedHashMap<>();
        public final Map<Integer, Long> replacedManagers = new LinkedHashMap<>();
        /** Its members who are the app's stars (a test names them): its home shows them, each with their entry effect's switch. */
        public final List<Integer> stars = new ArrayList<>();

        Club(int id, String name, int owner) {
            this.id = id;
            this.tid = String.valueOf(800000 + id);
            this.name = name;
            this.owner = owner;
        }
    }

    /** A talk (topic) under one tag, written by a user; the users who follow it. */
    public static final class Talk {
        public final int talkId;
        public final int userId;
        public int tagId;
        public String name;
        public String iconUrl;
        public String content;
        public final Set<Integer> followers = new LinkedHashSet<>();

        Talk(int talkId, int userId) {
            this.talkId = talkId;
            this.userId = userId;
        }
    }

    /**
     * A star that users support: its charm, its fans (each with the charm they gave it) and the day
     * of each fan's last check-in.
     */
    public static final class Star {
        public final int starId;
        public String nickname;
        public String avatar = "";
        public String coverImage = "";
        public int charmValue;
        /** 1 while the star takes cheers. */
        public int starCharmOpen = 1;
        public final Map<Integer, Integer> fans = new LinkedHashMap<>();
        public final Map<Integer, String> marks = new LinkedHashMap<>();

        Star(int starId) {
            this.starId = starId;
        }
    }

    /** A post under a star: its text and pictures, the users who like it and its comment count. */
    public static final class StarPost {
        public final int postId;
        public final int starId;
        public final int userId;
        public String content = "";
        public List<String> images = new ArrayList<>();
        public String createTime = "";
        public int viewNum;
        public int commentNum;
        public final Set<Integer> likedBy = new LinkedHashSet<>();

        StarPost(int postId, int starId, int userId) {
            this.postId = postId;
            this.starId = starId;
            this.userId = userId;
        }
    }

    public final Map<Integer, Star> stars = new LinkedHashMap<>();
    public final Map<Integer, StarPost> starPosts = new LinkedHashMap<>();
    /** The charm each user gathered for a star ("userId@starId") that a cheer gives it. */
    public final Map<String, Integer> charmBars = new LinkedHashMap<>();

    public Star addStar(String nickname) {
        Star star = new Star(stars.size() + 1);
        star.nickname = nickname;
        stars.put(star.starId, star);
        return star;
    }

    private int nextStarPostId = 1;

    public StarPost addStarPost(int starId, int userId) {
        StarPost post = new StarPost(nextStarPostId++, starId, userId);
        post.createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        starPosts.put(post.postId, post);
        return post;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Talk> talks = new LinkedHashMap<>();
    /** The talk tags the server offers: id to name. */
    public final Map<Integer, String> talkTags = new LinkedHashMap<>();
    {
        talkTags.put(1, "日常");
        talkTags.put(2, "情感");
        talkTags.put(3, "校园");
    }
    public final Map<Integer, Club> clubs = new LinkedHashMap<>();
    /** The club tags: id to name. */
    public final Map<Integer, String> clubTags = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    private int groupIds;
    public final List<Comment> comments = new ArrayList<>();
    public final Map<Integer, Diary> diaries = new LinkedHashMap<>();
    public final Map<Integer, Book> books = new LinkedHashMap<>();
    public final Map<Integer, Sheet> sheets = new LinkedHashMap<>();
    public final Map<Integer, Collection> collections = new LinkedHashMap<>();
    /** The article tags: id to name (the app asks for collections by order type, 1 and 3 standing for all of them, so tag ids start above those). */
    public final Map<Integer, String> articleTags = new TreeMap<>(Map.of(11, "随笔", 12, "故事"));
    /** The covers and tags a scrap book is made with. */
    public final List<Map<String, Object>> scrapCovers = new ArrayList<>(List.of(
            Map.of("id", 1, "icon", "", "img", "", "name", "素色"), Map.of("id", 2, "icon", "", "img", "", "name", "格子")));
    public final List<Map<String, Object>> scrapTags = new ArrayList<>(List.of(
            Map.of("tag_id", 1, "tagName", "日常", "tag_name", "日常"), Map.of("tag_id", 2, "tagName", "旅行", "tag_name", "旅行")));
    /** The shares the app reported done: "user id:share kind/object id" (kind 9 a scrap book's sheet or book, 1 a diary, ...). */
    public final List<String> shares = Collections.synchronizedList(new ArrayList<>());
    /** Every request, "METHOD path", in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public String welcome = "欢迎来到浅言";
    public String cdnImgDomain = "";
    public int inviteCodeRequired;
    /** The invite codes the server knows: code to the inviting user's id. */
    public final Map<String, Integer> inviteCodes = new LinkedHashMap<>();
    /** The last SMS code sent to each phone, until a call uses it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The help centre's questions, as the app's Question model: id, title and images ({img}). */
    public final List<Map<String, Object>> questions = new ArrayList<>();
    /** The system notices sent to every user, as the app's SystemNoticeItem ("create_time" as yyyy-MM-dd HH:mm:ss). */
    public final List<Map<String, Object>> notices = new ArrayList<>();
    /** The VIP plans and the coin packs the shop sells, in the fields of the app's VipPrice and CoinPriceInfo; tests add them. */
    public final List<Map<String, Object>> vipPrices = new ArrayList<>();
    public final List<Map<String, Object>> coinPrices = new ArrayList<>();
    /** The candy the React Native version's shop sells for coins, as its CandyPriceBean: id, candy_num, val (its coins), give_num, create_time; tests add them. */
    public final List<Map<String, Object>> candyProducts = new ArrayList<>();
    /** The orders placed, by order code: whether each is paid. */
    public final Map<String, Order> orders = new LinkedHashMap<>();

    /** An order as placed: the buyer, a VIP plan's months (0 permanent) and money in cents, or a coin pack's coins and unit. */
    public static final class Order {
        public final int userId;
        public final int months;
        public final int money;
        public final double coins;
        public final int coinUnit;
        public boolean paid;

        Order(int userId, int months, int money, double coins, int coinUnit) {
            this.userId = userId;
            this.months = months;
            this.money = money;
            this.coins = coins;
            this.coinUnit = coinUnit;
        }
    }

    /** The privacy policy page the app is asked to show at start; empty when there is none. */
    public String h5Privacy = "";
    /** The newest app version the update check knows; by default the manifest's own, so none is offered. */
    public int latestVersionCode = 1;
    public String latestVersionName = "1.0.0";
    private int nextUserId = 10000;
    private int nextDiaryId = 1;
    private int nextBookId = 1;
    private int nextSheetId = 1;
    int nextCommentId = 1;

    public User addUser(String nickname) {
        User user = new User(nextUserId++, nickname);
        user.avatar = avatarUrl;
        users.put(user.userId, user);
        return user;
    }

    public Book addBook(int userId) {
        Book book = new Book(nextBookId++, userId);
        books.put(book.bookId, book);
        return book;
    }

    public Sheet addSheet(int userId, int bookId) {
        Sheet sheet = new Sheet(nextSheetId++, userId, bookId);
        sheets.put(sheet.sheetId, sheet);
        return sheet;
    }

    public Collection addCollection(int userId) {
        Collection collection = new Collection(nextCollId++, userId);
        collection.createTime = System.currentTimeMillis();
        collections.put(collection.collId, collection);
        return collection;
    }

    public Diary addDiary(int userId) {
        Diary diary = new Diary(nextDiaryId++, userId);
        diaries.put(diary.diaryId, diary);
        return diary;
    }

    /** The comments and replies on one object. */
    public int comments(int type, int targetId) {
        int count = 0;
        for (Comment comment : comments) if (comment.type == type && comment.targetId == targetId) count++;
        return count;
    }

    /** The signed-in user of a V2 call, by its login sign. */
    public User signedIn(String loginSign) {
        for (User user : users.values()) {
            if (user.loginSign.equals(loginSign)) return user;
        }
        throw new ApiServer.ApiError(0, "登录已失效，请重新登录");
    }

    /** The ids the user follows (kept: adding to it follows). */
    public Set<Integer> follows(int userId) {
        return user(userId).focus;
    }

    public Talk addTalk(int userId, int tagId, String name) {
        Talk talk = new Talk(talks.size() + 1, userId);
        talk.tagId = tagId;
        talk.name = name;
        talks.put(talk.talkId, talk);
        return talk;
    }

    /** A new group, under an id that no group, disbanded or not, held before. */
    public Group addGroup(String name, int owner) {
        Group group = new Group(++groupIds, name, owner);
        groups.put(group.id, group);
        return group;
    }

    /** A new club whose creator is its first member, with its chat's IM team. */
    public Club addClub(String name, int owner) {
        Club club = new Club(clubs.size() + 1, name, owner);
        clubs.put(club.id, club);
        club.members.add(owner);
        com.netease.nimlib.ImServer.get().createTeam(club.tid, name, String.valueOf(owner), new ArrayList<>(), "{\"group_id\":\"club_" + club.id + "\"}");
        return club;
    }

    public Club club(int clubId) {
        Club club = clubs.get(clubId);
        if (club == null) throw new ApiServer.ApiError(0, "社团不存在");
        return club;
    }

    public User user(int userId) {
        User user = users.get(userId);
        if (user == null) throw new ApiServer.ApiError(0, "用户不存在");
        return user;
    }

    /**
     * The gifts on offer, as the app's GiftInfo (id, giftName, giftType, payNum, payType, exchangeVal, ...),
     * which a test puts here; a given gift lands in the receiver's bag as a piece of the same id.
     */
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Each user's bag and wallet records, by user id. */
    public final Map<Integer, Bag> bags = new LinkedHashMap<>();

    public synchronized Bag bag(int userId) {
        return bags.computeIfAbsent(userId, id -> new Bag());
    }

    /** A user's bag: the pieces held by gift id, and the records of coins, candy and gifts, oldest first. */
    public static final class Bag {
        public final Map<Integer, Integer> held = new LinkedHashMap<>();
        public final List<Map<String, Object>> coinRecords = new ArrayList<>(), candyRecords = new ArrayList<>();
        public final List<Map<String, Object>> received = new ArrayList<>(), sent = new ArrayList<>();
        /** How many of the received records the bag has already announced as new. */
        public int announced;
    }

    public Map<String, Object> gift(int giftId) {
        for (Map<String, Object> gift : gifts) if (((Number) gift.get("id")).intValue() == giftId) return gift;
        throw new ApiServer.ApiError(0, "礼物不存在");
    }

    /** A channel of the news SDK's feed, as its back end's config lists it. */
    public static final class NewsChannel {
        public final String catId, name, source;
        public final boolean fixed;

        public NewsChannel(String catId, String name, String source, boolean fixed) {
            this.catId = catId;
            this.name = name;
            this.source = source;
            this.fixed = fixed;
        }
    }

    /** The news SDK's channels, in the order the config gives them; a test may change them. */
    public final List<NewsChannel> newsChannels = new ArrayList<>(List.of(
            new NewsChannel("1022", "推荐", "baidu", true),
            new NewsChannel("1001", "娱乐", "baidu", false),
            new NewsChannel("1002", "体育", "baidu", false),
            new NewsChannel("1013", "科技", "baidu", false),
            new NewsChannel("hot", "热料", "reliao", false)));
    /** The channel config's version; the app keeps a user's own order unless this grows past it. */
    public int newsConfigVersion = 1;
    /** How many articles each news channel holds (its pages run out after that). */
    public int newsPerChannel = 25;
    /** Set by a test: the news back end refuses its config. */
    public boolean newsConfigRefused;
    /** Set by a test: the server fails the lists of a user's collections (myCollection). */
    public boolean myCollectionsRefused;
    /** The news SDK's reports (shows, clicks, reads, requests), each as the app sent it. */
    public final List<Map<String, Object>> newsReports = new ArrayList<>();
    /** The served picture that new accounts start with (the server sets it when it starts). */
    public String avatarUrl = "";

    /** The interest tags a profile picks from, as the app's UserTag: tag_id, tag_name, bg, font, type. */
    public final List<Map<String, Object>> userTags = new ArrayList<>(List.of(
            Map.of("tag_id", 1, "tag_name", "读书", "bg", "#FFE0B2", "font", "#E65100", "type", 0),
            Map.of("tag_id", 2, "tag_name", "音乐", "bg", "#C8E6C9", "font", "#1B5E20", "type", 0),
            Map.of("tag_id", 3, "tag_name", "旅行", "bg", "#BBDEFB", "font", "#0D47A1", "type", 0)));

    /** The CDN's region lists: the provinces (name, id), and each province's cities (province, name, id) by its id. */
    public final List<Map<String, Object>> provinces = new ArrayList<>(List.of(
            Map.of("name", "北京", "id", "11"), Map.of("name", "广东", "id", "44")));
    public final Map<String, List<Map<String, Object>>> cities = new LinkedHashMap<>(Map.of(
            "11", List.of(Map.of("province", "北京", "name", "北京", "id", "1101")),
            "44", List.of(Map.of("province", "广东", "name", "广州", "id", "4401"), Map.of("province", "广东", "name", "深圳", "id", "4403"))));

    /** The real-name checks begun (certify id to the user's id) and the users whose check passed. */
    public final Map<String, Integer> certifyIds = new LinkedHashMap<>();
    public final Set<Integer> verified = new LinkedHashSet<>();

    /** The feedback sent, as the app's FeedbackRequest (title, content, type, images) with the sender's "user_id". */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    /** The reports made, as both versions send them (obj_type, obj_id, type: the reason 1 to 6) with the reporter's "user_id". */
    public final List<Map<String, Object>> reports = new ArrayList<>();

    /**
     * A candy hole on a user's home: it holds its candies once ripe; the owner gains them all, each
     * visitor may steal one while it is ripe, and a gained hole ripens again after a day.
     */
    public static final class CandyHole {
        public final int id;
        public final int userId;
        public int num;
        public long readyAt;
        public final Set<Integer> stolenBy = new LinkedHashSet<>();

        CandyHole(int id, int userId, int num) {
            this.id = id;
            this.userId = userId;
            this.num = num;
        }
    }

    public final Map<Integer, CandyHole> candyHoles = new LinkedHashMap<>();
    /** The steals from each user's holes, in the fields of the app's BarrageItem, by the owner's id. */
    public final Map<Integer, List<Map<String, Object>>> barrages = new LinkedHashMap<>();

    public CandyHole addCandyHole(int userId, int num) {
        CandyHole hole = new CandyHole(candyHoles.size() + 1, userId, num);
        candyHoles.put(hole.id, hole);
        return hole;
    }

    /** The Mine tab's shortcuts, as the app's ShortcutIcon: region1 the icon row, region2 the entries below it. */
    public final List<Map<String, Object>> shortcuts = new ArrayList<>(List.of(
            shortcut(1, "个人主页", "region1", "1"), shortcut(2, "我的账户", "region1", "2"), shortcut(3, "好友", "region1", "5"),
            shortcut(4, "收藏", "region1", "6"), shortcut(5, "背包", "region1", "7"), shortcut(6, "我的二维码", "region2", "350")));

    private static Map<String, Object> shortcut(int id, String name, String region, String accessCode) {
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("id", id);
        icon.put("iconName", name);
        icon.put("imgUrl", "");
        icon.put("linkParam", "");
        icon.put("regionCode", region);
        icon.put("accessCode", accessCode);
        icon.put("redDotCode", "shortcut_" + id);
        icon.put("redDotVal", 0);
        icon.put("redDotShowType", 0);
        icon.put("redDotCont", "");
        return icon;
    }

    /** The home header's configured icons, as the app's BaseIcon (id, iconName, imgUrl, linkParam, regionCode, accessCode); the header shows the first. */
    public final List<Map<String, Object>> icons = new ArrayList<>();

    /** The shortcuts' red dots, by user id, then by the shortcut's red-dot code: how many new things each counts. */
    public final Map<Integer, Map<String, Integer>> redDots = new LinkedHashMap<>();

    /** Each user's good-luck tag, as the account's lightStatus: 2 may light it, 3 lit; none is 0. */
    public final Map<Integer, Integer> lightStatus = new LinkedHashMap<>();

    /** How many accounts used each inviter's code, by the inviter's id. */
    public final Map<Integer, Integer> invited = new LinkedHashMap<>();
    /** The users each club (by id) has invited, who have not joined yet. */
    public final Map<Integer, Set<Integer>> clubInvitations = new LinkedHashMap<>();
    /** The users each club (by id) has asked to become its chat's manager; each becomes it once they agree. */
    public final Map<Integer, Set<Integer>> managerInvitations = new LinkedHashMap<>();
    /** The users asked to become guardians; each becomes one (User.guard) once they accept. */
    public final Set<Integer> guardInvitations = new LinkedHashSet<>();
    /** The notices that parts of the back end outside this stand-in (the lucky draw, the real-name check) sent each user: their button's type and text. */
    public final Map<Integer, Map<Integer, String>> sentNotices = new LinkedHashMap<>();
    /** The refusals that the back end's chat rules outside this stand-in give before a 1:1 chat with a user (by id), which a test puts here. */
    public final Map<Integer, ApiServer.ApiError> chatRefusals = new LinkedHashMap<>();

    /** Teenager mode's diary packs, as the app's TeenagerModeDiaryPriceData (id, copy, piece, price, privilege). */
    public final List<Map<String, Object>> diaryPrices = new ArrayList<>();
    /** The pack each diary order (by order code) buys, and each user's diary purchases, oldest first. */
    public final Map<String, Map<String, Object>> diaryOrders = new LinkedHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> diaryBuyRecords = new LinkedHashMap<>();

    /** A top-level comment of userId on an object of the given comment type, as the comment call adds it. */
    public Comment addComment(int type, int targetId, int ownerId, int userId, String content) {
        Comment comment = new Comment(String.valueOf(nextCommentId++), type, targetId, ownerId, userId, null);
        comment.content = content;
        comment.createTime = "2026-12-01 09:00:00";
        comments.add(comment);
        return comment;
    }
    /** The next collection's id: ids stay unique once collections are deleted. */
    private int nextCollId = 1;
    /** The clubs' chat entry effects on offer, by id: their picture's URL; a test puts them. */
    public final Map<Integer, String> entryEffects = new LinkedHashMap<>();
    /** The gifts given for a club's rank, as the app's ClubGift (id, icon, name, type, val in candy, sweetness); a test puts them. */
    public final List<Map<String, Object>> clubGifts = new ArrayList<>();
    /** The VIP given to another user, by order code: the receiver and the candy the giver's discount costs. */
    public final Map<String, int[]> vipGifts = new LinkedHashMap<>();
    /**
     * The dress-up store: its virtual goods tags (id, tag_name) and goods, in the fields of the app's Goods plus
     * "goods_tag_id", which tests put; the goods each user bought, and the one in use of each column (6 skin,
     * 7 theme, 8 world skin), by user.
     */
    public final List<Map<String, Object>> goodsTags = new ArrayList<>();
    public final List<Map<String, Object>> goods = new ArrayList<>();
    public final Map<Integer, Set<Integer>> ownedGoods = new LinkedHashMap<>();
    public final Map<Integer, Map<Integer, Integer>> goodsInUse = new LinkedHashMap<>();
    /**
     * The gift red packets sent in chats, by id: the sender, the chat (its type and id), the gift of each share
     * in the order they are taken, and who took which, in order. A VIP red packet's shares are its days of VIP.
     */
    public static final class RedPacket {
        public final int id, owner, refType;
        public final String refVal, content;
        public final int totalPrice;
        public final List<Integer> shares = new ArrayList<>();
        public final List<Map<String, Object>> receivers = new ArrayList<>();
        public final long createdMillis = System.currentTimeMillis();

        RedPacket(int id, int owner, int refType, String refVal, int totalPrice, String content) {
            this.id = id;
            this.owner = owner;
            this.refType = refType;
            this.refVal = refVal;
            this.totalPrice = totalPrice;
            this.content = content;
        }
    }

    public final Map<Integer, RedPacket> redPackets = new LinkedHashMap<>(), vipRedPackets = new LinkedHashMap<>();

    public synchronized RedPacket addRedPacket(int owner, int refType, String refVal, int totalPrice, String content) {
        RedPacket red = new RedPacket(redPackets.size() + 1, owner, refType, refVal, totalPrice, content);
        redPackets.put(red.id, red);
        return red;
    }

    /** The dice games' rule texts on offer (a test adds them), and each sponsored game's six rules, by game id. */
    public final List<String> diceRules = new ArrayList<>();
    public final Map<Integer, List<String>> diceGames = new LinkedHashMap<>();

    public synchronized RedPacket addVipRedPacket(int owner, int imType, String imId) {
        RedPacket red = new RedPacket(vipRedPackets.size() + 1, owner, imType, imId, 0, "");
        vipRedPackets.put(red.id, red);
        return red;
    }

    /**
     * A club's weekly rank reward (a test puts it, by id): VIP for "num" members, which the club's creator gives
     * once, as a VIP red packet of as many shares (a month each) into the club's chat or a group's; "packet" is
     * that packet's id once given.
     */
    public static final class RankReward {
        public final int clubId, num;
        public int packet;

        public RankReward(int clubId, int num) {
            this.clubId = clubId;
            this.num = num;
        }
    }

    public final Map<Integer, RankReward> rankRewards = new LinkedHashMap<>();

    /** The novice pack that the base config offers a new user: each reward's "reward_type" (1 growth, 3 candy) and "number". */
    public final List<Map<String, Object>> novicePacks = new ArrayList<>();

    /** How often each word was searched for diaries (searchDiaryScrap type 3): the hot searches. */
    public final Map<String, Integer> searchedWords = new java.util.concurrent.ConcurrentHashMap<>();
    /** Alipay accounts bound to users (AliPay.authBinding): Alipay user id to user id. */
    public final Map<String, Integer> alipayUsers = new LinkedHashMap<>();

    /** The React Native version's functions with the app version each needs (function_code, version), and its ad slots (region_code, is_show). */
    public final List<Map<String, Object>> functionVersions = new ArrayList<>(), adverts = new ArrayList<>();
    /** The chat backgrounds chosen, by "user:chatType:targetId" (chat type 1 private, 2 group, 3 club): the goods' id. */
    public final Map<String, Integer> chatBackgrounds = new LinkedHashMap<>();

    /** The React Native version's JS bundle on offer as a hot update, and its batch. */
    public volatile String hotBundle;
    public volatile int hotBundleBatch;
    /** A topic PK: its two sides and who voted for each, a vote costing price coins. */
    public static final class TopicPk {
        public final int id, price;
        public final String title, red, blue;
        public final List<Integer> redVotes = new ArrayList<>(), blueVotes = new ArrayList<>();

        public TopicPk(int id, String title, String red, String blue, int price) {
            this.id = id;
            this.title = title;
            this.red = red;
            this.blue = blue;
            this.price = price;
        }
    }

    /** The topic PK that runs now; null when none does. */
    public volatile TopicPk topicPk;
    /** A cash red packet ordered with Alipay: rmb fen in count shares, into the chat imType/imId; the fen each taker got. */
    public static final class CashRedPacket {
        public final int owner, rmb, count, imType;
        public final String content, imId;
        public final Map<Integer, Integer> taken = new LinkedHashMap<>();

        public CashRedPacket(int owner, int rmb, int count, String content, int imType, String imId) {
            this.owner = owner;
            this.rmb = rmb;
            this.count = count;
            this.content = content;
            this.imType = imType;
            this.imId = imId;
        }
    }

    public final List<CashRedPacket> cashRedPackets = new ArrayList<>();
    /** The users who have bound their Alipay account. */
    public final Set<Integer> alipayBound = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** A chat sticker: the app's own (uploader 0) or a user's upload, and how often it was sent; warmUp marks the app's warm-up stickers. */
    public static final class Emoticon {
        public final int id, uploader;
        public final String name;
        public int uses;
        public boolean warmUp;
        /** The picture's address that its uploader saved; the stand-in's plain picture when none. */
        public String icon;
        /** The users who collected it among their own stickers. */
        public final Set<Integer> collectors = java.util.concurrent.ConcurrentHashMap.newKeySet();

        public Emoticon(int id, String name, int uploader) {
            this.id = id;
            this.name = name;
            this.uploader = uploader;
        }
    }

    public final List<Emoticon> emoticons = new ArrayList<>();

    /** The news reading reward: candy per article read, articles rewarded a day, and the rewarded readings by "user@date". */
    public int newsRewardValue = 5, newsRewardsPerDay = 3;
    public final Map<String, Integer> newsRewarded = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each club's blacklist, by club id: the users that a test puts there. */
    public final Map<Integer, Set<Integer>> clubBlacklists = new LinkedHashMap<>();

    /** The React Native version's CPs: id to its members (a test makes them); the users invited to each CP, and to each star's fans group. */
    public final Map<Integer, Set<Integer>> cps = new LinkedHashMap<>(), cpInvitations = new LinkedHashMap<>(), fansInvitations = new LinkedHashMap<>();

    /**
     * The scrap editor's materials, as the resource set and its lists hand them out: each kind's
     * types ("paster", "pen", "bg", "card") by id, and each material's data.json (its "id" names
     * its zip), zipped by the stand-in with a plain picture for each file it names; a colour pen
     * (no "name") has nothing to fetch.
     */
    public final Map<String, Map<Integer, String>> scrapMaterialTypes = new LinkedHashMap<>(Map.of(
            "paster", new TreeMap<>(Map.of(1, "手绘")), "pen", new TreeMap<>(Map.of(1, "画笔")), "card", new TreeMap<>(Map.of(1, "卡片"))));

    public static final class ScrapMaterial {
        public final String kind;
        public final int type;
        public final Map<String, Object> data;

        public ScrapMaterial(String kind, int type, Map<String, Object> data) {
            this.kind = kind;
            this.type = type;
            this.data = data;
        }
    }

    public final List<ScrapMaterial> scrapMaterials = new ArrayList<>(List.of(
            new ScrapMaterial("paster", 1, Map.of("id", "101", "name", "star", "title", "星星", "width", "120", "height", "120", "type", "stickers")),
            new ScrapMaterial("paster", 1, Map.of("id", "102", "name", "heart", "title", "爱心", "width", "100", "height", "90", "type", "stickers")),
            new ScrapMaterial("pen", 1, Map.of("id", "302", "title", "蓝色", "color", "#1E88E5")),
            new ScrapMaterial("pen", 1, Map.of("id", "301", "name", "red", "title", "红笔", "type", "brush", "sub_type", "nitepen", "color", "#E53935")),
            new ScrapMaterial("card", 1, Map.of("id", "201", "name", "date", "header", "header", "width", "300", "height", "200", "type", "card", "sub_type", "date")),
            new ScrapMaterial("card", 1, Map.of("id", "202", "name", "location", "header", "header", "width", "300", "height", "200", "type", "card", "sub_type", "location")),
            new ScrapMaterial("card", 1, Map.of("id", "203", "name", "plan", "header", "header", "width", "300", "height", "300", "type", "card", "sub_type", "plan")),
            new ScrapMaterial("animate", 1, Map.of("id", "401", "name", "snow", "title", "雪花")),
            new ScrapMaterial("animate", 1, Map.of("id", "402", "name", "petal", "title", "花瓣"))));
    /** The templates a new sheet may start from (model_id, model_name, model_icon, as both versions read them), with the pages of each, as a saved sheet's json holds them. */
    public final List<Map<String, Object>> scrapTemplates = new ArrayList<>(List.of(
            Map.of("model_id", 1, "model_name", "旅行手帐", "model_icon", ""), Map.of("model_id", 2, "model_name", "读书笔记", "model_icon", "")));
    public final Map<Integer, String> scrapTemplatePages = new LinkedHashMap<>(Map.of(
            1, "{\"title\":\"旅行手帐\",\"scraps\":[{\"widgets\":["
                    + "{\"type\":\"texts\",\"text\":\"出发\",\"x\":\"100\",\"y\":\"100\",\"degree\":\"0\",\"width\":\"300\",\"height\":\"80\",\"text_color\":\"#FF212121\"},"
                    + "{\"type\":\"stickers\",\"x\":\"300\",\"y\":\"300\",\"degree\":\"0\",\"width\":\"120\",\"height\":\"120\","
                    + "\"material\":{\"id\":\"101\",\"name\":\"star\",\"width\":\"120\",\"height\":\"120\",\"type\":\"stickers\"}}]}]}",
            2, "{\"title\":\"读书笔记\",\"scraps\":[{\"widgets\":[{\"type\":\"card\",\"sub_type\":\"location\",\"x\":\"100\",\"y\":\"200\",\"degree\":\"0\",\"width\":\"300\",\"height\":\"200\","
                    + "\"material\":{\"id\":\"202\",\"name\":\"location\",\"header\":\"header\",\"width\":\"300\",\"height\":\"200\",\"type\":\"card\",\"sub_type\":\"location\",\"edge\":\"10,10,10,10\"},"
                    + "\"card\":{\"address\":\"图书馆\"}}]}]}"));
    /** The guardians' operations: the object, its kind, the reason and the operation (0 report, 1 report the guardian, 2 close the guardian). */
    public final List<Map<String, Object>> guardOperations = new ArrayList<>();
}
