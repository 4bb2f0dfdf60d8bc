// Stand-in for the Shanyan (Chuanglan) one-click login SDK (sign-in: a plain stand-in by rule).
// There is no carrier here: the "number" is the account that the setting stub.signin.account names (a system
// property); the login hands back {"token": that account}, or code 1011 (cancelled) when none is set.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    private static String account() {
        String account = System.getProperty("stub.signin.account");
        return account == null || account.isEmpty() ? null : account;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        listener.getInitStatus(1022, "{\"innerCode\":0,\"innerDesc\":\"init ok\"}");
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (account() != null) listener.getPhoneInfoStatus(1022, "{\"innerDesc\":\"ok\"}");
        else listener.getPhoneInfoStatus(1023, "{\"innerDesc\":\"no number\"}");
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(1000, "{\"innerDesc\":\"open ok\"}");
        String account = account();
        if (account == null) {
            loginListener.getOneKeyLoginStatus(1011, "{\"innerDesc\":\"cancelled\"}");
            return;
        }
        try {
            loginListener.getOneKeyLoginStatus(1000, new JSONObject().put("token", account).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void finishAuthActivity() {
    }
}
