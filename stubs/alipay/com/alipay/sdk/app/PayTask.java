// Stand-in for the Alipay SDK's PayTask (payment: a plain stand-in by rule). There is no Alipay here: a payment
// answers resultStatus 6001 (the user cancelled, unpaid) unless a test sets PayTask.resultStatus. A paid order
// that names a notify_url is reported paid there, as Alipay tells the merchant's server.
package com.alipay.sdk.app;

import android.app.Activity;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus of every payment; only a test sets another. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if ("9000".equals(resultStatus)) notifyPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }

    /** Posts the order's out_trade_no with trade_status TRADE_SUCCESS to the order string's notify_url, if it names one. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null || !order.containsKey("out_trade_no")) return;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl + "?out_trade_no="
                    + URLEncoder.encode(order.get("out_trade_no"), StandardCharsets.UTF_8) + "&trade_status=TRADE_SUCCESS").openConnection();
            connection.setRequestMethod("POST");
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // the merchant's server is out of reach: it is not told
        }
    }
}
