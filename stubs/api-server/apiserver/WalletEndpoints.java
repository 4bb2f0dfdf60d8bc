package apiserver;

import apiserver.ApiServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
            answer.put("list", state.vipPrices);
            return answer;
        });

        // An order for a plan of "months" (0 permanent) at "money" cents, to be paid in the app.
        server.v1("POST", "charge/vip/order", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            int months = call.body.get("months").getAsInt();
            int money = call.body.get("money").getAsInt();
            if (money <= 0) throw new ApiError(0, "订单金额错误");
            String code = UUID.randomUUID().toString().replace("-", "");
            state.orders.put(code, new ApiState.Order(user.userId, months, money, 0, 0));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", state.orders.size());
            answer.put("order_code", code);
            answer.put("tp_type", months);
            answer.put("good_id", ApiServer.string(call.body, "orderNo"));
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
            return answer;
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

        // The check after the app's payment: the pack's coins are added once.
        server.v2("v2/unifiedPay/orderCheck", call -> {
            ApiState.User user = state.signedIn(call.loginSign);
            ApiState.Order order = complete(state, user, ApiServer.string(call.params, "orderCode"));
            user.balance += order.coins;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("content", "充值");
            entry.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            entry.put("payUnit", order.coinUnit);
            entry.put("type", 1);
            entry.put("newcoinNum", order.coins);
            user.coinLog.add(entry);
            call.change = change(user);
            return new LinkedHashMap<>();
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
    }

    /** Marks the buyer's unpaid order paid; an unknown, another's or a completed order is refused. */
    private static ApiState.Order complete(ApiState state, ApiState.User user, String code) {
        ApiState.Order order = state.orders.get(code);
        if (order == null || order.userId != user.userId) throw new ApiError(0, "订单不存在");
        if (order.paid) throw new ApiError(0, "订单已完成");
        order.paid = true;
        return order;
    }

    private static Map<String, Object> change(ApiState.User user) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("balance", user.balance);
        change.put("vip", user.vip);
        return change;
    }
}
