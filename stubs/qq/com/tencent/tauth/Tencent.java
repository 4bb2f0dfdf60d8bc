// Stand-in for the QQ open SDK (sign-in and share: a plain stand-in by rule).
// There is no QQ app here: QQ counts as installed, a share ends cancelled, and a sign-in answers, as QQ
// does when it comes back, with the account that the setting stub.signin.account names (a system property)
// as its access token and open id, or cancelled when none is set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    public static boolean isSupportPushToQZone(Context context) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String account = System.getProperty("stub.signin.account");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null || account.isEmpty()) {
                listener.onCancel();
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("access_token", account).put("openid", account));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void releaseResource() {
    }
}
