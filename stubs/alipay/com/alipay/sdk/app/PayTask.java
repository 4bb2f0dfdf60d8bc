// Stand-in for the Alipay SDK's PayTask (payment: a plain stand-in by rule). There is no Alipay here: a payment
// answers resultStatus 6001 (the user cancelled, unpaid) unless a test sets PayTask.resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus of every payment; only a test sets another. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "9000".equals(resultStatus) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
