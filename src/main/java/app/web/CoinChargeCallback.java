/*
 * Reports a coin charge outcome to the page inside WebViewActivity: the integer result is wrapped
 * in a JSON object with the message "coinChargeResult" and that code, then passed to sendToWeb.
 * Any exception, including a JSONException from put, is rethrown unchanged through sneakyThrow.
 */
package app.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zhy.qianyan.ui.web.WebViewActivity;

import org.json.JSONObject;

public final class CoinChargeCallback implements Function1 {
    public final WebViewActivity activity;

    public CoinChargeCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object it) {
        try {
            // A non-Integer argument throws ClassCastException here, and the catch rethrows it as
            // is.
            int code = (Integer) it;
            int i = WebViewActivity.initMarker;
            WebViewActivity webViewActivity = this.activity;
            JSONObject json = new JSONObject();
            json.put("message", "coinChargeResult");
            json.put("code", code);
            webViewActivity.sendToWeb(json);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
