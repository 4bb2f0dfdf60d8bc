package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The React Native version's chat gifts (under its /api/ paths): the gift catalogue of
 * {@code ApiState.gifts} in that version's GiftBean fields, and gift red packets. A red packet's
 * price comes off its sender's balance (code 3 when short) and holds one share per gift piece;
 * each other member of the chat takes one share once, in order, and its gift lands in their bag
 * (in a 1:1 chat the sender takes none); a packet is overdue a day after it was sent. A VIP red
 * packet (paid for outside the chat; a test adds it) is taken the same way, its share's days making
 * the taker a member, and answers in its codes: 1 may open, 600201 taken by the caller, 600202 all
 * taken, 600203 overdue. A chat's user card: how the caller and "userId" follow each other, its
 * follows and received gifts, with the caller's own purse and membership. Dice games: six of
 * {@code ApiState.diceRules} on offer at a time (the next six on each ask); a member sponsors a game
 * of them, whose card the server sends into the chat, and a throw sends the face thrown and its rule.
 * A share's friends: the users who follow the caller back.
 * Cash red packets: ordered by a user whose Alipay is bound, up to the day's limit, and paid in Alipay,
 * whose word that the order is paid (its notify_url) sends the packet's card into its chat from its sender.
 * Stickers: the app's own and those users uploaded (a saved upload is the caller's own), each sending counted.
 * Topic PK: the one running now ({@code ApiState.topicPk}, a test sets it) and paid votes for its sides.
 * The native version's gift red packet status and taking (v2) answer the same packets by the same rules,
 * and its topic PK votes the same routes.
 */
final class ChatGiftEndpoints {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final Random DICE = new Random();
    private static int diceOffset;
    /** The most a user may send as cash red packets a day, in fen. */
    private static final int CASH_DAY_LIMIT = 2000000;

    private ChatGiftEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // The catalogue, a page ("p") of "rn".
        server.v1("GET", "gift", call -> {
            int rn = Integer.parseInt(call.query.getOrDefault("rn", "20"));
            int p = Math.max(1, Integer.parseInt(call.query.getOrDefault("p", "1")));
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> gift : state.gifts.subList(Math.min(state.gifts.size(), (p - 1) * rn), Math.min(state.gifts.size(), p * rn))) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("gift_id", gift.get("id"));
                g.put("name", gift.get("giftName"));
                g.put("icon", gift.get("icon"));
                g.put("val", ((Number) gift.get("payNum")).intValue());
                g.put("img_s", gift.get("imgS"));
                g.put("img_l", gift.get("imgL"));
                g.put("share_icon", gift.get("shareIcon"));
                gifts.add(g);
            }
            return Map.of("gifts", gifts);
        });

        server.v1("GET", "diceRules", call -> {
            if (state.diceRules.size() < 6) throw new ApiError(0, "暂无骰子规则");
            List<Map<String, Object>> rules = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int face = 1; face <= 6; face++) {
                int index = (diceOffset + face - 1) % state.diceRules.size();
                rules.add(Map.of("dice_id", face, "rule", state.diceRules.get(index)));
                ids.add(String.valueOf(index + 1));
            }
            diceOffset = (diceOffset + 6) % state.diceRules.size();
            return Map.of("dice_rule_list", rules, "dice_rule_ids", String.join(",", ids));
        });

        // A game of the rules "dice_rule_ids" (1-based in the catalogue) in the chat "group_id"; members only.
        server.v1("POST", "sponsorDiceGame", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            if (me.vip == 0) throw new ApiError(-1, "开通会员才能发起骰子游戏");
            List<String> rules = new ArrayList<>();
            for (String id : call.body.get("dice_rule_ids").getAsString().split(",")) rules.add(state.diceRules.get(Integer.parseInt(id.trim()) - 1));
            int game;
            synchronized (state.diceGames) {
                game = state.diceGames.size() + 1;
                state.diceGames.put(game, rules);
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", game);
            card.put("type", "dice");
            card.put("content", me.nickname + "发起了骰子游戏");
            card.put("icon", "");
            sendCard(state, me, call.body.get("group_id").getAsString(), "QY:GameDiceSponsorMessage", card);
            return new LinkedHashMap<>();
        });

        server.v1("GET", "diceRules/{id}", call -> {
            List<String> rules = state.diceGames.get(Integer.parseInt(call.path.get("id")));
            if (rules == null) throw new ApiError(0, "骰子游戏不存在");
            List<Map<String, Object>> result = new ArrayList<>();
            for (int face = 1; face <= rules.size(); face++) result.add(Map.of("dice_id", face, "rule", rules.get(face - 1)));
            return Map.of("result", result);
        });

        // A throw in game "id": the face thrown and its rule go into the chat "group_id" and come back.
        server.v1("POST", "playDiceGame", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            List<String> rules = state.diceGames.get(call.body.get("id").getAsInt());
            if (rules == null) throw new ApiError(0, "骰子游戏不存在");
            int face = 1 + DICE.nextInt(rules.size());
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("dice_id", face);
            card.put("rule", rules.get(face - 1));
            sendCard(state, me, call.body.get("group_id").getAsString(), "QY:GameDicePlayMessage", card);
            return Map.of("result", card);
        });

        server.v1("POST", "getUserInfoByCustom", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.User user = state.user(call.body.get("userId").getAsInt());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_id", user.userId);
            info.put("focus_me", user.focus.contains(me.userId) ? 1 : 0);
            info.put("my_focus", me.focus.contains(user.userId) ? 1 : 0);
            info.put("focus_num", user.fans());
            info.put("gift_num", state.bag(user.userId).received.size());
            info.put("like_num", 0);
            info.put("join_club", 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userInfo", info);
            data.put("userPurse", (int) me.balance);
            data.put("userVip", me.vip);
            return Map.of("data", data);
        });

        // A red packet of "giftList" ({giftId, giftNum}) for the chat "refType"/"refVal", "totalPrice" coins.
        server.v1("POST", "red/createRedGift", call -> {
            ApiState.User sender = state.user(StartEndpoints.userOf(call));
            int price = call.body.get("totalPrice").getAsInt();
            if (sender.balance < price) throw new ApiError(3, "浅币不足");
            List<Integer> shares = new ArrayList<>();
            for (JsonElement item : call.body.getAsJsonArray("giftList")) {
                JsonObject gift = item.getAsJsonObject();
                state.gift(gift.get("giftId").getAsInt());
                for (int i = 0; i < gift.get("giftNum").getAsInt(); i++) shares.add(gift.get("giftId").getAsInt());
            }
            if (shares.isEmpty()) throw new ApiError(0, "请选择礼物");
            sender.balance -= price;
            ApiState.RedPacket red = state.addRedPacket(sender.userId, call.body.get("refType").getAsInt(),
                    call.body.get("refVal").getAsString(), price, sender.nickname + "的礼物红包");
            red.shares.addAll(shares);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("redId", red.id);
            result.put("content", red.content);
            return result;
        });

        // What the caller may do with red packet "redId": open it (0), all taken (1), overdue, or taken by them (3).
        server.v1("POST", "red/getRedStatus", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.RedPacket red = redPacket(state, call);
            Map<String, Object> result = packet(state, red);
            result.put("redStatus", status(red, me.userId));
            result.put("own", red.owner == me.userId ? 1 : 0);
            return result;
        });

        // The caller takes the next share of red packet "redId", if they may; the answer names its gift (0: none).
        server.v1("POST", "red/openRed", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.RedPacket red = redPacket(state, call);
            int giftId = take(state, red, me);
            Map<String, Object> result = packet(state, red);
            result.put("giftId", giftId);
            result.put("giftImg", giftId > 0 ? state.gift(giftId).get("imgL") : "");
            result.put("totalPrice", red.totalPrice);
            result.put("redNum", red.shares.size());
            result.put("receiverRed", red.receivers.size());
            result.put("redStatus", red.receivers.size() == red.shares.size() ? 1 : status(red, me.userId));
            result.put("times", red.createdMillis / 1000);
            result.put("receiverList", red.receivers);
            return result;
        });

        // The native version's gift red packets, the same packets under the same rules: "redPackageId"'s status for
        // the caller (0 may open, 1 all taken, 2 overdue, 3 taken by them) with its takers; taking a share answers
        // 100065 when all are taken and 100071 when overdue.
        server.v2("v2/qianyan/gift/checkredpackagestatus", call -> nativePacket(state, call, false));
        server.v2("v2/qianyan/gift/receiveredpackage", call -> nativePacket(state, call, true));

        // What the caller may do with VIP red packet "vipRedPackedId", as its code.
        server.v1("POST", "vipRedPacked/clickVipRedPacked", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            return Map.of("return_code", vipStatus(vipRedPacket(state, call), me.userId));
        });

        // The caller takes the next share of VIP red packet "vipRedPackedId", if they may; the answer lists the takers.
        server.v1("POST", "vipRedPacked/openVipRedPacked", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.RedPacket red = vipRedPacket(state, call);
            int code;
            synchronized (red) {
                code = vipStatus(red, me.userId);
                if (code == 1) {
                    int days = red.shares.get(red.receivers.size());
                    me.vip = 1;
                    Map<String, Object> receiver = new LinkedHashMap<>();
                    receiver.put("id", red.receivers.size() + 1);
                    receiver.put("vip_red_packed_id", red.id);
                    receiver.put("user_id", me.userId);
                    receiver.put("nickname", me.nickname);
                    receiver.put("avtar", me.avatar);
                    receiver.put("get_num", days);
                    receiver.put("num_units", days);
                    receiver.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    red.receivers.add(receiver);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("return_code", code);
            result.put("result", red.receivers);
            return result;
        });

        // The takers of VIP red packet "vipRedPackedId" (a query here), in the order they took it.
        server.v1("GET", "vipRedPacked/getVipRedPachedRecordList", call -> {
            ApiState.RedPacket red = state.vipRedPackets.get(Integer.parseInt(call.query.getOrDefault("vipRedPackedId", "0")));
            if (red == null) throw new ApiError(0, "红包不存在");
            Map<String, Object> records = new LinkedHashMap<>();
            synchronized (red) {
                records.put("recordList", new ArrayList<>(red.receivers));
            }
            return Map.of("result", records);
        });

        // The caller's friends (they and the caller follow each other), a page "p" (from 0) of "rn", as the app's UserBean; both versions' friend lists.
        server.v1("GET", "ryim/focuseo", call -> {
            int rn = Integer.parseInt(call.query.getOrDefault("rn", "20"));
            int p = Integer.parseInt(call.query.getOrDefault("p", "0"));
            List<Map<String, Object>> friends = friends(state, StartEndpoints.userOf(call), "");
            return Map.of("users", friends.subList(Math.min(friends.size(), p * rn), Math.min(friends.size(), (p + 1) * rn)));
        });

        // What the caller may send as cash red packets today (fen), and whether their Alipay is bound.
        server.v1("GET", "aliRedPacked/initParam", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("aliBindFlag", state.alipayBound.contains(me.userId) ? 1 : 0);
            result.put("content", "恭喜发财，大吉大利");
            result.put("remainAmount", CASH_DAY_LIMIT);
            result.put("limitAmount", CASH_DAY_LIMIT / 100);
            result.put("timeOut", "24");
            result.put("remainDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return Map.of("result", result);
        });

        // An order for a cash red packet of "rmb" fen in "total_num" shares into the chat "im_type"/"im_id", paid with Alipay.
        server.v1("POST", "aliRedPacked/createOrder", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            int rmb = call.body.get("rmb").getAsInt();
            if (!state.alipayBound.contains(me.userId)) throw new ApiError(302, "请先绑定支付宝");
            if (rmb <= 0 || rmb > CASH_DAY_LIMIT) throw new ApiError(301, "每天发送红包金额累计最多" + CASH_DAY_LIMIT / 100 + "元");
            ApiState.CashRedPacket red = new ApiState.CashRedPacket(me.userId, rmb, call.body.get("total_num").getAsInt(),
                    call.body.get("content").getAsString(), call.body.get("im_type").getAsInt(), call.body.get("im_id").getAsString());
            synchronized (state.cashRedPackets) {
                state.cashRedPackets.add(red);
            }
            return Map.of("prepay_json", "out_trade_no=cash" + state.cashRedPackets.size() + "&total_amount=" + rmb / 100.0
                    + "&notify_url=" + java.net.URLEncoder.encode(server.baseUrl() + "aliRedPacked/notify", java.nio.charset.StandardCharsets.UTF_8));
        });

        // Alipay's word that the order "out_trade_no" is paid: the packet's card, as the app's CashRedPicketMessage
        // (its id its place in the orders from 1), goes from its sender into its chat (im_type 1 a user, 2 a club, 3 a group).
        server.v1("POST", "aliRedPacked/notify", call -> {
            if (!"TRADE_SUCCESS".equals(call.query.get("trade_status"))) return new LinkedHashMap<>();
            int id = Integer.parseInt(call.query.get("out_trade_no").substring("cash".length()));
            ApiState.CashRedPacket red = state.cashRedPackets.get(id - 1);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("content", red.content);
            card.put("redId", String.valueOf(id));
            card.put("sendUserId", red.owner);
            card.put("totalNum", red.count);
            card.put("redState", 0);
            card.put("totalAmount", red.rmb);
            String chat = red.imType == 2 ? "club_" + red.imId : red.imType == 3 ? "group_" + red.imId : red.imId;
            sendCard(state, state.user(red.owner), chat, "QY:SendCashRedMessage", card);
            return new LinkedHashMap<>();
        });

        // A cash red packet ("redPackedId", its place in the orders from 1) tapped in its chat: 1 when the
        // caller may open it; 300 without a bound Alipay, 600201 taken by the caller, 600202 every share taken.
        server.v1("POST", "aliRedPacked/clickRedPacked", call -> {
            cashRedPacket(state, call, 600201);
            return new LinkedHashMap<>();
        });

        // The caller opens it and takes a share: an equal part of what is left, the last share all of it
        // (600204 when the caller took one before).
        server.v1("POST", "aliRedPacked/openRedPacked", call -> {
            ApiState.CashRedPacket red = cashRedPacket(state, call, 600204);
            synchronized (red) {
                int left = red.rmb - red.taken.values().stream().mapToInt(Integer::intValue).sum();
                int amount = left / (red.count - red.taken.size());
                red.taken.put(StartEndpoints.userOf(call), amount);
                return Map.of("result", Map.of("get_amount", amount));
            }
        });

        // Who took a share of the packet ("redPackedId") and how much, whether every share is taken.
        server.v1("GET", "aliRedPacked/getRedPackedRecordList", call -> {
            ApiState.CashRedPacket red = state.cashRedPackets.get(Integer.parseInt(call.query.get("redPackedId")) - 1);
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map.Entry<Integer, Integer> taker : red.taken.entrySet()) {
                ApiState.User user = state.user(taker.getKey());
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", String.valueOf(records.size() + 1));
                record.put("ali_red_packed_id", call.query.get("redPackedId"));
                record.put("user_id", user.userId);
                record.put("nickname", user.nickname);
                record.put("avtar", user.avatar);
                record.put("get_amount", taker.getValue());
                record.put("create_time", "");
                record.put("nice", 0);
                records.add(record);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("recordList", records);
            result.put("ifCompleted", red.taken.size() == red.count ? 1 : 0);
            result.put("finishSecond", 0);
            result.put("count", red.taken.size());
            return Map.of("result", result);
        });

        // Stickers: the app's own (queryType "1", recommended), those users uploaded ("2") or the warm-up ones ("3"), a page "p" (from 0) of "rn".
        server.v1("GET", "emoticon/getEmoticonList", call -> {
            String type = call.query.get("queryType");
            if ("3".equals(type)) return stickers(state, call, sticker -> sticker.warmUp);
            boolean uploaded = "2".equals(type);
            return stickers(state, call, sticker -> (sticker.uploader != 0) == uploaded && !sticker.warmUp);
        });

        // The caller's own stickers: those they uploaded or collected, a page "p" (from 0) of "rn".
        server.v1("GET", "emoticon/getMyEmoticonList", call -> {
            int me = StartEndpoints.userOf(call);
            return stickers(state, call, sticker -> sticker.uploader == me || sticker.collectors.contains(me));
        });

        // The caller collects sticker "id" among their own (refused when there is no such sticker).
        server.v1("GET", "emoticon/emoticonFavorite", call -> {
            int id = Integer.parseInt(call.query.get("id"));
            synchronized (state.emoticons) {
                for (ApiState.Emoticon sticker : state.emoticons) {
                    if (sticker.id != id) continue;
                    sticker.collectors.add(StartEndpoints.userOf(call));
                    return new LinkedHashMap<>();
                }
            }
            throw new ApiError(0, "表情不存在");
        });

        // Warm-up stickers picked at random: a welcome one and a list of "size", from the warm-up ones (refused when there are none).
        server.v1("GET", "emoticon/getRandomWarmUpEmoticon", call -> {
            List<?> warmUp = (List<?>) stickers(state, call, sticker -> sticker.warmUp).get("result");
            if (warmUp.isEmpty()) throw new ApiError(0, "暂无暖场表情");
            List<Object> list = new ArrayList<>();
            for (int i = Integer.parseInt(call.query.getOrDefault("size", "3")); i > 0; i--) list.add(warmUp.get(DICE.nextInt(warmUp.size())));
            return Map.of("result", Map.of("welcome", warmUp.get(DICE.nextInt(warmUp.size())), "warmUpEmoticonList", list));
        });

        // The caller deletes some of their own stickers: "emoticonIds".
        server.v1("POST", "emoticon/delMyEmoticon", call -> {
            int me = StartEndpoints.userOf(call);
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : call.body.getAsJsonArray("emoticonIds")) ids.add(id.getAsInt());
            synchronized (state.emoticons) {
                state.emoticons.removeIf(sticker -> sticker.uploader == me && ids.contains(sticker.id));
                for (ApiState.Emoticon sticker : state.emoticons) if (ids.contains(sticker.id)) sticker.collectors.remove(me);
            }
            return new LinkedHashMap<>();
        });

        // The caller saves an uploaded picture ("icon") as a sticker of their own.
        server.v1("POST", "emoticon/saveEmoticon", call -> {
            ApiState.Emoticon sticker;
            synchronized (state.emoticons) {
                int id = 1;
                for (ApiState.Emoticon other : state.emoticons) id = Math.max(id, other.id + 1);
                sticker = new ApiState.Emoticon(id, "", StartEndpoints.userOf(call));
                sticker.icon = call.body.get("icon").getAsString();
                state.emoticons.add(sticker);
            }
            return new LinkedHashMap<>();
        });

        // A sticker sent: its use is counted.
        server.v1("POST", "emoticon/incrByUse", call -> {
            int id = call.body.get("id").getAsInt();
            synchronized (state.emoticons) {
                for (ApiState.Emoticon sticker : state.emoticons) if (sticker.id == id) sticker.uses++;
            }
            return new LinkedHashMap<>();
        });

        // The topic PK that runs now (its own route: "talk/{talkId}" would take the path); "result" null when none.
        server.v1("GET", "talk/competition", call -> {
            ApiState.TopicPk pk = state.topicPk;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("result", pk == null ? null : topicPk(pk));
            return result;
        });

        // A vote for option "optionId" of the running PK costs its price in coins (560300 when short).
        server.v1("GET", "talk/competitionJoin", call -> {
            ApiState.User me = state.user(StartEndpoints.userOf(call));
            ApiState.TopicPk pk = state.topicPk;
            int option = Integer.parseInt(call.query.get("optionId"));
            if (pk == null || (option != pk.id * 2 - 1 && option != pk.id * 2)) throw new ApiError(0, "PK赛已结束");
            if (me.balance < pk.price) throw new ApiError(560300, "浅币不足");
            me.balance -= pk.price;
            (option == pk.id * 2 - 1 ? pk.redVotes : pk.blueVotes).add(me.userId);
            return new LinkedHashMap<>();
        });
    }

    /** A topic PK in the app's TopicPkResult fields: the red side is option id*2-1 ("b…"), the blue side id*2 ("r…"). */
    private static Map<String, Object> topicPk(ApiState.TopicPk pk) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", pk.id);
        result.put("competeBackImg", "");
        result.put("competeTitle", pk.title);
        result.put("endTime", "22:00");
        result.put("qbVal", pk.price);
        result.put("showBonusQB", pk.price * (pk.redVotes.size() + pk.blueVotes.size()));
        result.put("boptionId", pk.id * 2 - 1);
        result.put("boptionContent", pk.red);
        result.put("buserVoteCount", pk.redVotes.size());
        result.put("roptionId", pk.id * 2);
        result.put("roptionContent", pk.blue);
        result.put("ruserVoteCount", pk.blueVotes.size());
        result.put("state", 2);
        return result;
    }

    /**
     * Sends a custom card from "from" into the chat "chat": a user's id (1:1), or a group's or club's
     * ("group_N", "club_N") IM team.
     */
    static void sendCard(ApiState state, ApiState.User from, String chat, String type, Map<String, Object> data) {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("type", type);
        json.add("data", new com.google.gson.Gson().toJsonTree(data));
        String card = json.toString();
        com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment = send -> card;
        String session = chat;
        com.netease.nimlib.sdk.msg.constant.SessionTypeEnum type1 = com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P;
        if (chat.startsWith("group_")) {
            session = state.groups.get(Integer.parseInt(chat.substring("group_".length()))).tid;
            type1 = com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team;
        } else if (chat.startsWith("club_")) {
            session = state.clubs.get(Integer.parseInt(chat.substring("club_".length()))).tid;
            type1 = com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team;
        }
        com.netease.nimlib.ImServer.get().sendAs(String.valueOf(from.userId),
                com.netease.nimlib.sdk.msg.MessageBuilder.createCustomMessage(session, type1, attachment));
    }

    private static ApiState.RedPacket vipRedPacket(ApiState state, ApiServer.V1Call call) {
        ApiState.RedPacket red = state.vipRedPackets.get(call.body.get("vipRedPackedId").getAsInt());
        if (red == null) throw new ApiError(0, "红包不存在");
        return red;
    }

    private static int vipStatus(ApiState.RedPacket red, int userId) {
        for (Map<String, Object> receiver : red.receivers) if ((int) receiver.get("user_id") == userId) return 600201;
        if (red.receivers.size() == red.shares.size() || (red.refType == 1 && red.owner == userId)) return 600202;
        return overdue(red) ? 600203 : 1;
    }

    private static ApiState.RedPacket redPacket(ApiState state, ApiServer.V1Call call) {
        ApiState.RedPacket red = state.redPackets.get(Integer.parseInt(call.body.get("redId").getAsString()));
        if (red == null) throw new ApiError(0, "红包不存在");
        return red;
    }

    /** The stickers that "keep" accepts, as the app's Emoticon, a page "p" (from 0) of "rn". */
    private static Map<String, Object> stickers(ApiState state, ApiServer.V1Call call, java.util.function.Predicate<ApiState.Emoticon> keep) {
        int rn = Integer.parseInt(call.query.getOrDefault("rn", "20"));
        int p = Integer.parseInt(call.query.getOrDefault("p", "0"));
        List<Map<String, Object>> stickers = new ArrayList<>();
        synchronized (state.emoticons) {
            for (ApiState.Emoticon sticker : state.emoticons) {
                if (!keep.test(sticker)) continue;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", sticker.id);
                bean.put("icon", sticker.icon == null ? state.avatarUrl : sticker.icon);
                bean.put("name", sticker.name);
                bean.put("status", 1);
                bean.put("source_id", sticker.uploader);
                stickers.add(bean);
            }
        }
        return Map.of("result", stickers.subList(Math.min(stickers.size(), p * rn), Math.min(stickers.size(), (p + 1) * rn)));
    }

    /** The caller takes the next share of the packet into their bag, if they may: its gift's id, or 0. */
    private static int take(ApiState state, ApiState.RedPacket red, ApiState.User me) {
        synchronized (red) {
            if (status(red, me.userId) != 0 || overdue(red)) return 0;
            int giftId = red.shares.get(red.receivers.size());
            Map<String, Object> gift = state.gift(giftId);
            state.bag(me.userId).held.merge(giftId, 1, Integer::sum);
            Map<String, Object> receiver = new LinkedHashMap<>();
            receiver.put("userId", me.userId);
            receiver.put("nickName", me.nickname);
            receiver.put("avtar", me.avatar);
            receiver.put("receiverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            receiver.put("giftId", giftId);
            receiver.put("giftTitle", gift.get("giftName"));
            receiver.put("giftPrice", ((Number) gift.get("payNum")).intValue());
            receiver.put("nice", 0);
            red.receivers.add(receiver);
            return giftId;
        }
    }

    /** A gift red packet as the native version reads it (GiftRedPacketInfoData), taken first when asked. */
    private static Map<String, Object> nativePacket(ApiState state, ApiServer.V2Call call, boolean receive) {
        ApiState.User me = state.signedIn(call.loginSign);
        ApiState.RedPacket red = state.redPackets.get(call.params.get("redPackageId").getAsInt());
        if (red == null) throw new ApiError(0, "红包不存在");
        int giftId = 0;
        if (receive) {
            int status = status(red, me.userId);
            if (status == 3) throw new ApiError(600201, "你已领取过该红包");
            if (status == 1) throw new ApiError(100065, "手慢了，红包派完了");
            if (overdue(red)) throw new ApiError(100071, "红包已过期");
            giftId = take(state, red, me);
        }
        int status = status(red, me.userId);
        Map<String, Object> data = packet(state, red);
        data.put("redStatus", status == 0 && overdue(red) ? 2 : status);
        data.put("status", data.get("redStatus"));
        data.put("giftId", giftId);
        data.put("giftImg", giftId > 0 ? state.gift(giftId).get("imgL") : "");
        data.put("giftTitle", giftId > 0 ? state.gift(giftId).get("giftName") : "");
        data.put("receiverRed", red.receivers.size());
        data.put("redNum", red.shares.size());
        data.put("totalPrice", red.totalPrice);
        data.put("times", red.createdMillis / 1000);
        data.put("own", red.owner == me.userId ? 1 : 0);
        return Map.of("list", red.receivers, "data", data);
    }

    private static boolean overdue(ApiState.RedPacket red) {
        return System.currentTimeMillis() - red.createdMillis > DAY_MILLIS;
    }

    private static int status(ApiState.RedPacket red, int userId) {
        for (Map<String, Object> receiver : red.receivers) if ((int) receiver.get("userId") == userId) return 3;
        if (red.receivers.size() == red.shares.size() || (red.refType == 0 && red.owner == userId)) return 1;
        return 0;
    }

    private static Map<String, Object> packet(ApiState state, ApiState.RedPacket red) {
        ApiState.User owner = state.user(red.owner);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("owner", owner.nickname);
        result.put("ownerId", owner.userId);
        result.put("ownerImg", owner.avatar);
        result.put("title", owner.nickname + "的礼物红包");
        result.put("content", red.content);
        result.put("overdue", overdue(red) ? 1 : 0);
        return result;
    }

    /** The cash red packet of the call's "redPackedId", which the caller may open (else the refusal the app reads; takenCode when the caller took a share). */
    private static ApiState.CashRedPacket cashRedPacket(ApiState state, ApiServer.V1Call call, int takenCode) {
        int me = StartEndpoints.userOf(call);
        ApiState.CashRedPacket red = state.cashRedPackets.get(Integer.parseInt(ApiServer.string(call.body, "redPackedId")) - 1);
        if (!state.alipayBound.contains(me)) throw new ApiError(300, "请先绑定支付宝");
        if (red.taken.containsKey(me)) throw new ApiError(takenCode, "你已领取过该红包");
        if (red.taken.size() >= red.count) throw new ApiError(600202, "手慢了，红包派完了");
        return red;
    }

    /** The users who and the caller follow each other, whose nickname holds the word, as the app's UserBean: the friend lists and their searches. */
    static List<Map<String, Object>> friends(ApiState state, int me, String word) {
        List<Map<String, Object>> friends = new ArrayList<>();
        for (ApiState.User user : state.users.values()) {
            if (!state.follows(me).contains(user.userId) || !state.follows(user.userId).contains(me) || !user.nickname.contains(word)) continue;
            Map<String, Object> friend = MessageEndpoints.listUser(state, me, user);
            friend.put("act_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            friends.add(friend);
        }
        return friends;
    }
}
