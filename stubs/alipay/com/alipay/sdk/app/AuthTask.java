// Stand-in for the Alipay SDK's AuthTask (sign-in: a plain stand-in by rule). There is no Alipay here: the auth
// hands back an auth code and user id for the account that the setting stub.signin.account names (a system
// property), or resultStatus 6001 (cancelled) when none is set.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String account = System.getProperty("stub.signin.account");
        if (account == null || account.isEmpty()) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", "9000");
            result.put("result", "success=true&result_code=200&app_id=&auth_code=" + account + "&scope=kuaijie&alipay_open_id=&user_id=" + account + "&target_id=");
            result.put("memo", "");
        }
        return result;
    }
}
