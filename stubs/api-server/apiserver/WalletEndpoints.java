package apiserver;

import apiserver.ApiServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The wallet's endpoints: the VIP and coin price lists, orders and their checks. A payment itself runs in
 * the app's billing stand-in (stubs/pay), which answers unpaid unless a test lets it pay; the app
 * checks an order only after the stand-in reports it paid, and the check completes it.
 */
final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        server.v1("GET", "charge/vip/priceList", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            // Each plan's "type" is its place in the list (from 1), which its order names; the React Native version's
            // "vip_num" is its months.
            List<Map<String, Object>> priceList = new ArrayList<>();
            for (Map<String, Object> plan : state.vipPrices) {
                Map<String, Object> price = new LinkedHashMap<>(plan);
                price.put("type", priceList.size() + 1);
                price.put("vip_num", plan.get("vipNum"));
                price.putIfAbsent("corner_mark", "");
                price.putIfAbsent("hw_project_id", "");
                priceList.add(price);
            }
            answer.put("list", priceList);
            answer.put("priceList", priceList);
            return answer;
        });

        // An order for the plan whose type ends "orderNo" at "money" cents, to be paid in the app through "payType";
        // the React Native version sends them as "good_id", "rmb" and "tp_type".
        server.v1("POST", "charge/vip/order", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            boolean legacy = !call.body.has("orderNo");
            String goodId = ApiServer.string(call.body, legacy ? "good_id" : "orderNo");
            int months = ((Number) state.vipPrices.get(Integer.parseInt(goodId.replaceAll("\\D+", "")) - 1).get("vipNum")).intValue();
            int money = call.body.get(legacy ? "rmb" : "money").getAsInt();
            if (money <= 0) throw new ApiError(0, "订单金额错误");
            String code = UUID.randomUUID().toString().replace("-", "");
            state.orders.put(code, new ApiState.Order(user.userId, months, money, 0, 0));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", state.orders.size());
            answer.put("order_code", code);
            answer.put("tp_type", call.body.get(legacy ? "tp_type" : "payType").getAsInt());
            answer.put("good_id", goodId);
            answer.put("prepay_json", "{\"order_code\":\"" + code + "\",\"money\":" + money + "}");
            answer.put("payResult", null);
            return answer;
        });

        // The check after the app's payment: the buyer's unpaid order is completed once.
        server.v1("POST", "charge/vip/order/{orderCode}/{orderType}", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.Order order = complete(state, user, call.path.get("orderCode"));
            user.vip = 1;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", state.orders.size());
            answer.put("order_code", call.path.get("orderCode"));
            answer.put("tp_type", order.months);
            answer.put("change", change(user));
            // The React Native version's reward fields: no reward is given for a purchase.
            answer.put("val_add", 0);
            answer.put("reminder_msg", "");
            answer.put("reminder_type", 0);
            answer.put("val_array", "");
            return answer;
        });

        // VIP given to the user "im_id" (im_type 1): the plan whose price, or price less its discount (which
        // costs the giver its discountNumber candy), is "rmb" cents. Paid from the account ("tp_type" below 0)
        // it is given at once; else the order waits for the app's payment and its completion.
        server.v1("POST", "vipRedPacked/createOrder", call -> {
            ApiState.User giver = state.user(StartEndpoints.userOf(call));
            int rmb = call.body.get("rmb").getAsInt();
            int payType = call.body.get("tp_type").getAsInt();
            ApiState.User receiver = state.user(call.body.get("im_id").getAsInt());
            if (receiver == giver) throw new ApiError(0, "赠送对象错误");
            Map<String, Object> plan = null;
            int candy = 0;
            for (Map<String, Object> p : state.vipPrices) {
                int price = ((Number) p.get("price")).intValue() * 100;
                int discounted = price - ((Number) p.get("discountPrice")).intValue() * 100;
                if (rmb == price || rmb == discounted) {
                    plan = p;
                    candy = rmb == price ? 0 : ((Number) p.get("discountNumber")).intValue();
                    break;
                }
            }
            if (plan == null) throw new ApiError(0, "订单金额错误");
            if (giver.balance < candy) throw new ApiError(100063, "余额不足，请充值");
            String code = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", state.orders.size() + 1);
            order.put("order_code", code);
            order.put("tp_type", payType);
            order.put("good_id", ApiServer.string(call.body, "good_id"));
            order.put("prepay_json", "{\"order_code\":\"" + code + "\",\"money\":" + rmb + "}");
            state.orders.put(code, new ApiState.Order(giver.userId, ((Number) plan.get("vipNum")).intValue(), rmb, 0, 0));
            state.vipGifts.put(code, new int[]{receiver.userId, candy});
            if (payType < 0) {
                giveVip(state, giver, code);
            }
            order.put("payResult", change(giver));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", order);
            return answer;
        });

        // The check after the app's payment of a given VIP: completed once.
        server.v1("POST", "vipRedPacked/orderComplete", call -> {
            ApiState.User giver = state.user(StartEndpoints.userOf(call));
            giveVip(state, giver, ApiServer.string(call.body, "orderNo"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("change", change(giver));
            return answer;
        });

        server.v1("GET", "market/getGoodsTags", call -> {
            Map<String, Object> tags = new LinkedHashMap<>();
            tags.put("virtualGoodsTags", state.goodsTags);
            tags.put("entityGoodsTags", new ArrayList<>());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", tags);
            return answer;
        });

        // The goods of the tag "goods_tag_id" (none: every tag) whose name holds "goods_name", page "p" (from 0)
        // of "rn", as the viewer sees them: bought ("my") and in use.
        server.v1("GET", "market/goods", call -> {
            int viewer = StartEndpoints.userOf(call);
            String tag = call.query.get("goods_tag_id");
            String word = call.query.get("goods_name");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> goods : state.goods) {
                if (tag != null && !tag.equals(String.valueOf(goods.get("goods_tag_id")))) continue;
                if (word != null && !String.valueOf(goods.get("name")).contains(word)) continue;
                found.add(seenBy(state, viewer, goods));
            }
            int page = Integer.parseInt(call.query.getOrDefault("p", "0"));
            int rows = Integer.parseInt(call.query.getOrDefault("rn", "10"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("goods", found.subList(Math.min(found.size(), page * rows), Math.min(found.size(), (page + 1) * rows)));
            answer.put("goodsTags", state.goodsTags);
            return answer;
        });

        server.v1("GET", "goodsDetail/{goodsId}", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("goodsImgs", new ArrayList<>());
            answer.put("goodsDetailImgs", new ArrayList<>());
            answer.put("goods", seenBy(state, StartEndpoints.userOf(call), goods(state, Integer.parseInt(call.path.get("goodsId")))));
            answer.put("goodsSpecs", new ArrayList<>());
            return answer;
        });

        // Buying the goods "good_ids" (comma-separated): each costs its pay_newcoin_val off the balance, short of
        // which 14 is answered (both versions read it as coins short); goods already bought are refused.
        server.v1("POST", "market/order", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            Set<Integer> owned = state.ownedGoods.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
            List<Map<String, Object>> bought = new ArrayList<>();
            double price = 0;
            for (String id : ApiServer.string(call.body, "good_ids").split(",")) {
                Map<String, Object> goods = goods(state, Integer.parseInt(id.trim()));
                if (owned.contains(goods.get("id"))) throw new ApiError(0, "已经拥有该商品");
                bought.add(goods);
                price += ((Number) goods.get("pay_newcoin_val")).doubleValue();
            }
            if (user.balance < price) throw new ApiError(14, "余额不足");
            user.balance -= price;
            for (Map<String, Object> goods : bought) owned.add((Integer) goods.get("id"));
            Map<String, Object> change = change(user);
            change.put("payUnit", bought.get(0).get("pay_newcoin_unit"));
            change.put("change", -price);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("change", change);
            return answer;
        });

        // Putting a bought skin, theme or world skin in use, in place of its column's last one.
        server.v1("POST", "skin/set", call -> use(state, call, 6, "skin_id", call.body.get("skinId").getAsInt()));
        server.v1("POST", "theme/set", call -> use(state, call, 7, "theme_id", call.body.get("themeId").getAsInt()));
        server.v1("POST", "world_skin/set", call -> use(state, call, 8, "id", call.body.get("skinId").getAsInt()));

        // A chat's background (a goods of the chat dress column) for the user alone, once bought unless it is free.
        server.v1("POST", "chatRoomBgSet", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            // the React Native version names the fields bgGoodsId, chatroomType and chatroomId
            int goodsId = (call.body.has("backgroundId") ? call.body.get("backgroundId") : call.body.get("bgGoodsId")).getAsInt();
            Map<String, Object> goods = goods(state, goodsId);
            boolean free = ((Number) goods.get("pay_newcoin_val")).doubleValue() == 0;
            if (!free && !state.ownedGoods.getOrDefault(user.userId, Set.of()).contains(goodsId)) throw new ApiError(0, "请先购买");
            int chatType = (call.body.has("chatType") ? call.body.get("chatType") : call.body.get("chatroomType")).getAsInt();
            int targetId = (call.body.has("targetId") ? call.body.get("targetId") : call.body.get("chatroomId")).getAsInt();
            state.chatBackgrounds.put(user.userId + ":" + chatType + ":" + targetId, goodsId);
            return new LinkedHashMap<>();
        });

        server.v2("v2/qianyan/coin/getcoinpricelist", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", state.coinPrices);
            data.put("change", change(state.signedIn(call.loginSign)));
            return data;
        });

        // An order for the coin pack "description" (its projectId), to be paid in the app.
        server.v2("v2/qianyan/coin/usercoinorder", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String projectId = ApiServer.string(call.params, "description");
            for (Map<String, Object> pack : state.coinPrices) {
                if (!pack.get("projectId").equals(projectId)) continue;
                String code = UUID.randomUUID().toString().replace("-", "");
                double coins = ((Number) pack.get("purse")).doubleValue();
                int unit = ((Number) pack.get("coinUnit")).intValue();
                state.orders.put(code, new ApiState.Order(user.userId, -1, (int) (((Number) pack.get("price")).doubleValue() * 100), coins, unit));
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderCode", code);
                order.put("prepayJson", "{\"order_code\":\"" + code + "\"}");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", order);
                return data;
            }
            throw new ApiError(0, "商品不存在");
        });

        // An order for the teenager diary pack "description" (its id), paid on the platform "amount", to be paid in the app.
        server.v2("v2/qianyan/diary/diaryBuyOrder", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String id = ApiServer.string(call.params, "description");
            for (Map<String, Object> pack : state.diaryPrices) {
                if (!String.valueOf(pack.get("id")).equals(id)) continue;
                String code = UUID.randomUUID().toString().replace("-", "");
                state.orders.put(code, new ApiState.Order(user.userId, -1, (int) (Double.parseDouble(String.valueOf(pack.get("price"))) * 100), 0, 0));
                state.diaryOrders.put(code, pack);
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderCode", code);
                order.put("prepayJson", "{\"order_code\":\"" + code + "\"}");
                return Map.of("data", order);
            }
            throw new ApiError(0, "商品不存在");
        });

        // The check after the app's payment: the pack's coins, or a diary pack's diaries, are added once.
        server.v2("v2/unifiedPay/orderCheck", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String code = ApiServer.string(call.params, "orderCode");
            ApiState.Order order = complete(state, user, code);
            Map<String, Object> pack = state.diaryOrders.get(code);
            if (pack != null) {
                int diaries = Integer.parseInt(String.valueOf(pack.get("piece")));
                user.diaryNumSum += diaries;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", code);
                record.put("userId", String.valueOf(user.userId));
                record.put("objType", "diary");
                record.put("buyTotal", String.valueOf(diaries));
                record.put("rmbNum", order.money);
                record.put("remark", pack.get("privilege"));
                record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                state.diaryBuyRecords.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(record);
                return new LinkedHashMap<>();
            }
            charge(state, user, order);
            call.change = change(user);
            return new LinkedHashMap<>();
        });

        // The React Native version's coin packs: the same packs, their prices in cents; no pack gives extra.
        server.v1("GET", "charge/coinPriceList", call -> {
            List<Map<String, Object>> dataList = new ArrayList<>();
            for (Map<String, Object> pack : state.coinPrices) {
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("project_id", pack.get("projectId"));
                price.put("hw_project_id", "");
                price.put("price", Math.round(((Number) pack.get("price")).doubleValue() * 100));
                price.put("original_price", Math.round(((Number) pack.get("originalPrice")).doubleValue() * 100));
                price.put("purse", ((Number) pack.get("purse")).intValue());
                price.put("recommend", pack.get("recommend"));
                price.put("give_type", 0);
                price.put("give_val", 0);
                price.put("corner_mark", pack.get("cornerMark"));
                price.put("corner_type", pack.get("cornerType"));
                dataList.add(price);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("my_coin_num", (int) state.user(StartEndpoints.userOf(call)).balance);
            answer.put("dataList", dataList);
            return answer;
        });

        // An order for the pack "good_id" at its price of "rmb" cents, paid in the app on "tp_type".
        server.v1("POST", "charge/coin/order", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            String projectId = ApiServer.string(call.body, "good_id");
            int rmb = call.body.get("rmb").getAsInt();
            for (Map<String, Object> pack : state.coinPrices) {
                if (!pack.get("projectId").equals(projectId)) continue;
                if (rmb != Math.round(((Number) pack.get("price")).doubleValue() * 100)) throw new ApiError(0, "订单金额错误");
                String code = UUID.randomUUID().toString().replace("-", "");
                state.orders.put(code, new ApiState.Order(user.userId, -1, rmb, ((Number) pack.get("purse")).doubleValue(), ((Number) pack.get("coinUnit")).intValue()));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("good_id", projectId);
                answer.put("id", state.orders.size());
                answer.put("order_code", code);
                answer.put("prepay_json", "{\"order_code\":\"" + code + "\",\"money\":" + rmb + "}");
                answer.put("tp_type", call.body.get("tp_type").getAsInt());
                return answer;
            }
            throw new ApiError(0, "商品不存在");
        });

        // The check after the app's payment of a coin order: its coins are added once.
        server.v1("POST", "charge/coin/order/{orderCode}/{tpType}", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            charge(state, user, complete(state, user, call.path.get("orderCode")));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", state.orders.size());
            answer.put("order_code", call.path.get("orderCode"));
            answer.put("tp_type", Integer.parseInt(call.path.get("tpType")));
            return answer;
        });

        // The React Native version's candy, bought with coins; the stand-in keeps coins and candy in one purse, as its
        // gifts do: the product's "val" coins go (14 when short), its candy and given candy come.
        server.v1("GET", "candy/product", call -> {
            int balance = (int) state.user(StartEndpoints.userOf(call)).balance;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("my_candy_num", balance);
            answer.put("my_coin_num", balance);
            answer.put("count", state.candyProducts.size());
            answer.put("candy_products", state.candyProducts);
            return answer;
        });
        server.v1("POST", "candy/buy", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            int id = call.body.get("candy_product_id").getAsInt();
            for (Map<String, Object> product : state.candyProducts) {
                if (((Number) product.get("id")).intValue() != id) continue;
                int coins = ((Number) product.get("val")).intValue();
                int candy = ((Number) product.get("candy_num")).intValue() + ((Number) product.get("give_num")).intValue();
                if (user.balance < coins) throw new ApiError(14, "浅币不足");
                user.balance += candy - coins;
                state.bag(user.userId).coinRecords.add(record(user, "购买糖豆", coins, 2, null));
                state.bag(user.userId).candyRecords.add(record(user, "购买糖豆", 0, 1, candy));
                return Map.of("balance", (int) user.balance);
            }
            throw new ApiError(0, "商品不存在");
        });

        // The bill of the month "changeType" (yyyy-MM), newest first, page "pageIndex" (from 1) of "pageSize".
        server.v2("v2/qianyan/coin/coinloglist", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            String month = ApiServer.string(call.params, "changeType");
            List<Map<String, Object>> bill = new ArrayList<>();
            for (Map<String, Object> entry : user.coinLog) if (((String) entry.get("create_time")).startsWith(month)) bill.add(0, entry);
            int size = call.params.get("pageSize").getAsInt();
            int from = Math.min(bill.size(), (call.params.get("pageIndex").getAsInt() - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", bill.subList(from, Math.min(bill.size(), from + size)));
            return data;
        });
        registerBag(server);
    }

    /** The bag's, the gifts' and the history's endpoints (B3, B5-B7, O1). */
    private static void registerBag(ApiServer server) {
        ApiState state = server.state;

        // The coin and the candy history, newest first, page "p" (from 0) of "rn".
        server.v1("GET", "user/transrcd", call -> Map.of("transrcds", page(state.bag(StartEndpoints.userOf(call)).coinRecords, call.query)));
        server.v1("GET", "candy/log", call -> Map.of("candy_logs", page(state.bag(StartEndpoints.userOf(call)).candyRecords, call.query)));

        // The bag of the user "category" (as the app passes it): the pieces held whose type is in "ids" (-1 all types).
        server.v2("v2/qianyan/pieces/list", call -> {
            ApiState.Bag bag = state.bag(call.params.get("category").getAsInt());
            List<Integer> ids = new ArrayList<>();
            call.params.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsInt()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> held : bag.held.entrySet()) {
                Map<String, Object> gift = state.gift(held.getKey());
                int type = ((Number) gift.get("giftType")).intValue();
                if (held.getValue() > 0 && (ids.contains(-1) || ids.contains(type))) list.add(bagInfo(gift, held.getValue()));
            }
            int size = call.params.get("pageSize").getAsInt();
            int from = Math.min(list.size(), Math.max(0, call.params.get("pageNo").getAsInt() - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list.subList(from, Math.min(list.size(), from + size)));
            data.put("lvlName", null);
            data.put("giftCoef", 0);
            data.put("sVIPGiftCoef", 0);
            return data;
        });

        // Exchanges "num" of the held piece "pId" for its value in candy, added to the balance; members only.
        server.v2("v2/qianyan/pieces/exchange", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            int candy = exchange(state, user, call.params.get("pId").getAsInt(), call.params.get("num").getAsInt());
            Map<String, Object> change = change(user);
            change.put("candy", candy);
            return Map.of("change", change);
        });

        // The gifts the bag has not announced yet, once.
        server.v1("GET", "newgift", call -> {
            ApiState.Bag bag = state.bag(StartEndpoints.userOf(call));
            List<Object> pieces = new ArrayList<>();
            for (Map<String, Object> log : bag.received.subList(bag.announced, bag.received.size())) pieces.add(log.get("piece"));
            bag.announced = bag.received.size();
            return Map.of("count", pieces.size(), "pieces", pieces);
        });

        // The gifts the user "user_id" received and sent, newest first.
        server.v1("GET", "pieces/log", call -> Map.of("piece_logs", page(state.bag(Integer.parseInt(call.query.get("user_id"))).received, call.query), "count", state.bag(Integer.parseInt(call.query.get("user_id"))).received.size()));
        server.v1("GET", "gift/sendlog", call -> Map.of("gift_logs", page(state.bag(Integer.parseInt(call.query.get("user_id"))).sent, call.query), "count", 0));

        // The React Native version's bag: the pieces "user_id" holds of "type" (absent: all), page "p" (from 0) of
        // "rn"; count is all that match.
        server.v1("POST", "pieces/exchange", call -> {
            exchange(state, state.user(StartEndpoints.userOf(call)), call.body.get("p_id").getAsInt(), call.body.get("num").getAsInt());
            return new LinkedHashMap<>();
        });
        server.v1("GET", "pieces", call -> {
            List<Map<String, Object>> pieces = new ArrayList<>();
            for (Map.Entry<Integer, Integer> held : state.bag(Integer.parseInt(call.query.get("user_id"))).held.entrySet()) {
                Map<String, Object> gift = state.gift(held.getKey());
                if (held.getValue() > 0 && (!call.query.containsKey("type") || call.query.get("type").equals(String.valueOf(gift.get("giftType"))))) {
                    pieces.add(piece(gift, held.getValue()));
                }
            }
            int size = Integer.parseInt(call.query.getOrDefault("rn", "20"));
            int from = Math.min(pieces.size(), Integer.parseInt(call.query.getOrDefault("p", "0")) * size);
            return Map.of("count", pieces.size(), "pieces", pieces.subList(from, Math.min(pieces.size(), from + size)));
        });

        server.v2("v2/qianyan/gift/newgiftlist", call -> {
            int size = call.params.get("pageSize").getAsInt();
            int from = Math.min(state.gifts.size(), (call.params.get("pageIndex").getAsInt() - 1) * size);
            return Map.of("list", state.gifts.subList(from, Math.min(state.gifts.size(), from + size)), "count", state.gifts.size());
        });

        // Gives "giftNum" of "giftId" to "receiverId" from the source "roomId" (a diary, a chat, ...): the price
        // (payNum each) comes off the giver's balance, short of which 100063 is answered; the pieces go to the
        // receiver's bag. The change is the giver's balance left.
        server.v2("v2/qianyan/gift/sendgift", call -> {
            ApiState.User giver = state.signedIn(call.loginSign);
            ApiState.User receiver = state.user(call.params.get("receiverId").getAsInt());
            Map<String, Object> gift = state.gift(call.params.get("giftId").getAsInt());
            int num = call.params.get("giftNum").getAsInt();
            if (num < 1) throw new ApiError(0, "礼物数量错误");
            double price = ((Number) gift.get("payNum")).doubleValue() * num;
            if (giver.balance < price) throw new ApiError(100063, "余额不足，请充值");
            giver.balance -= price;
            state.bag(giver.userId).coinRecords.add(record(giver, "赠送" + gift.get("giftName"), (int) price, 2, null));
            ApiState.Bag bag = state.bag(receiver.userId);
            bag.held.merge((Integer) ((Number) gift.get("id")).intValue(), num, Integer::sum);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> piece = piece(gift, num);
            Map<String, Object> received = new LinkedHashMap<>();
            received.put("id", bag.received.size() + 1);
            received.put("p_id", gift.get("id"));
            received.put("user_id", receiver.userId);
            received.put("from_user_id", giver.userId);
            received.put("content", ApiServer.string(call.params, "roomId"));
            received.put("anonymous", 0);
            received.put("piece_num", num);
            received.put("create_time", now);
            received.put("piece", piece);
            received.put("user", DiaryEndpoints.user(giver));
            bag.received.add(received);
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("id", state.bag(giver.userId).sent.size() + 1);
            sent.put("gift_id", gift.get("id"));
            sent.put("send_user_id", giver.userId);
            sent.put("to_user_id", receiver.userId);
            sent.put("anonymous", 0);
            sent.put("gift_num", num);
            sent.put("mode", 0);
            sent.put("create_time", now);
            sent.put("content", ApiServer.string(call.params, "roomId"));
            Map<String, Object> given = piece(gift, num);
            given.put("gift_id", given.remove("p_id"));
            given.put("sort", 0);
            sent.put("gift", given);
            sent.put("user", DiaryEndpoints.user(receiver));
            state.bag(giver.userId).sent.add(sent);
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("change", giver.balance);
            change.put("payUnit", gift.get("payType"));
            change.put("reward", 0);
            call.change = change(giver);
            return Map.of("change", change);
        });
    }

    /** A history row as the app's HistoryInfo: an income (type 1) or a spending (2) of coins, or of candy ("num"). */
    static Map<String, Object> record(ApiState.User user, String content, int charge, int type, Integer num) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", UUID.randomUUID().hashCode() & 0xffffff);
        record.put("user_id", user.userId);
        record.put("content", content);
        record.put("charge", charge);
        record.put("rmb", null);
        record.put("type", type);
        record.put("mode", 0);
        record.put("num", num);
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return record;
    }

    /** The page "p" (from 0) of "rn" rows of the records, newest first. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> records, Map<String, String> query) {
        List<Map<String, Object>> newest = new ArrayList<>(records);
        java.util.Collections.reverse(newest);
        int size = Integer.parseInt(query.getOrDefault("rn", "10"));
        int from = Math.min(newest.size(), Integer.parseInt(query.getOrDefault("p", "0")) * size);
        return newest.subList(from, Math.min(newest.size(), from + size));
    }

    /** Exchanges num of the user's held piece for its value, added to the balance; members only. */
    private static int exchange(ApiState state, ApiState.User user, int pieceId, int num) {
        ApiState.Bag bag = state.bag(user.userId);
        if (user.vip == 0) throw new ApiError(0, "开通会员后才能兑换");
        if (num < 1 || bag.held.getOrDefault(pieceId, 0) < num) throw new ApiError(0, "碎片数量不足");
        Map<String, Object> gift = state.gift(pieceId);
        int candy = ((Number) gift.get("exchangeVal")).intValue() * num;
        bag.held.put(pieceId, bag.held.get(pieceId) - num);
        user.balance += candy;
        bag.candyRecords.add(record(user, "兑换" + gift.get("giftName"), 0, 1, candy));
        return candy;
    }

    /** A held gift as the app's BagInfo. */
    private static Map<String, Object> bagInfo(Map<String, Object> gift, int num) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pid", gift.get("id"));
        info.put("name", gift.get("giftName"));
        info.put("icon", gift.get("icon"));
        info.put("shareicon", gift.get("shareIcon"));
        info.put("imgs", gift.get("imgS"));
        info.put("imgl", gift.get("imgL"));
        info.put("val", gift.get("exchangeVal"));
        info.put("type", gift.get("giftType"));
        info.put("num", num);
        info.put("payunit", gift.get("payType"));
        info.put("paynum", gift.get("payNum"));
        return info;
    }

    /** A gift as the app's Piece. */
    private static Map<String, Object> piece(Map<String, Object> gift, int num) {
        Map<String, Object> piece = new LinkedHashMap<>();
        piece.put("p_id", gift.get("id"));
        piece.put("name", gift.get("giftName"));
        piece.put("icon", gift.get("icon"));
        piece.put("share_icon", gift.get("shareIcon"));
        piece.put("img_s", gift.get("imgS"));
        piece.put("img_l", gift.get("imgL"));
        piece.put("val", gift.get("exchangeVal"));
        piece.put("type", gift.get("giftType"));
        piece.put("num", num);
        return piece;
    }

    /** Marks the buyer's unpaid order paid; an unknown, another's or a completed order is refused. */
    private static ApiState.Order complete(ApiState state, ApiState.User user, String code) {
        ApiState.Order order = state.orders.get(code);
        if (order == null || order.userId != user.userId) throw new ApiError(0, "订单不存在");
        if (order.paid) throw new ApiError(0, "订单已完成");
        order.paid = true;
        return order;
    }

    /** Adds a paid coin order's coins to the buyer's balance, bill and history. */
    private static void charge(ApiState state, ApiState.User user, ApiState.Order order) {
        user.balance += order.coins;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("content", "充值");
        entry.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        entry.put("payUnit", order.coinUnit);
        entry.put("type", 1);
        entry.put("newcoinNum", order.coins);
        user.coinLog.add(entry);
        state.bag(user.userId).coinRecords.add(record(user, "充值", (int) order.coins, 1, null));
    }

    /** Completes a given VIP's order: the receiver becomes a member, the discount's candy leaves the giver. */
    private static void giveVip(ApiState state, ApiState.User giver, String code) {
        int[] gift = state.vipGifts.get(code);
        if (gift == null) throw new ApiError(0, "订单不存在");
        if (giver.balance < gift[1]) throw new ApiError(100063, "余额不足，请充值");
        complete(state, giver, code);
        giver.balance -= gift[1];
        state.user(gift[0]).vip = 1;
    }

    private static Map<String, Object> goods(ApiState state, int id) {
        for (Map<String, Object> goods : state.goods) if (((Number) goods.get("id")).intValue() == id) return goods;
        throw new ApiError(0, "商品不存在");
    }

    /** A copy of the goods with the viewer's "my" (bought) and "in_use". */
    private static Map<String, Object> seenBy(ApiState state, int viewer, Map<String, Object> goods) {
        Map<String, Object> seen = new LinkedHashMap<>(goods);
        seen.put("val", ((Number) goods.get("pay_newcoin_val")).intValue());
        seen.put("my", state.ownedGoods.getOrDefault(viewer, Set.of()).contains(goods.get("id")) ? 1 : 0);
        seen.put("in_use", goods.get("id").equals(state.goodsInUse.getOrDefault(viewer, Map.of()).get(goods.get("col_id"))) ? 1 : 0);
        return seen;
    }

    private static Map<String, Object> use(ApiState state, ApiServer.V1Call call, int column, String key, int value) {
        ApiState.User user = state.user(StartEndpoints.userOf(call));
        for (Map<String, Object> goods : state.goods) {
            if (((Number) goods.get("col_id")).intValue() != column || ((Number) goods.get(key)).intValue() != value) continue;
            if (!state.ownedGoods.getOrDefault(user.userId, Set.of()).contains(goods.get("id"))) break;
            state.goodsInUse.computeIfAbsent(user.userId, k -> new LinkedHashMap<>()).put(column, (Integer) goods.get("id"));
            return new LinkedHashMap<>();
        }
        throw new ApiError(0, "请先购买");
    }

    /** The theme (column 7) that the user has in use, in the fields of the app's Theme taken from its goods, or null. */
    static Map<String, Object> themeInUse(ApiState state, int userId) {
        Integer goodsId = state.goodsInUse.getOrDefault(userId, Map.of()).get(7);
        if (goodsId == null) return null;
        Map<String, Object> goods = goods(state, goodsId);
        Map<String, Object> theme = new LinkedHashMap<>();
        theme.put("theme_id", goods.get("theme_id"));
        theme.put("goods_id", goodsId);
        theme.put("theme_name", goods.get("name"));
        for (String key : new String[] {"bg", "title_bg", "tab_bg", "qianji", "qianji_choose", "circle", "circle_choose", "find",
                "find_choose", "chat", "chat_choose", "mine", "mine_choose", "tab_font_color", "tab_font_color_choose"}) {
            theme.put(key, goods.getOrDefault(key, ""));
        }
        return theme;
    }

    private static Map<String, Object> change(ApiState.User user) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("balance", user.balance);
        change.put("vip", user.vip);
        return change;
    }
}
