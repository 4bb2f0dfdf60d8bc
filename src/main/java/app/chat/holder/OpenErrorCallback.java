/*
 * Error path of a red packet request: hides the loading indicator on the provider's activity, then
 * passes the code and message unchanged to the wrapped error handler.
 */
package app.chat.holder;

import com.zhy.qianyan.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OpenErrorCallback implements Function2<Integer, String, Object> {
    public final SendCashRedPacketItemProvider adapter;
    public final RedPacketErrorHandler callback;

    public OpenErrorCallback(SendCashRedPacketItemProvider sendCashRedPacketItemProvider, RedPacketErrorHandler redPacketErrorHandler) {
        this.adapter = sendCashRedPacketItemProvider;
        this.callback = redPacketErrorHandler;
    }

    @Override
    public Unit invoke(Integer code, String err) {
        ((BaseActivity) adapter.activity).dismissLoading();
        // Forwarded only after dismissal, so the handler runs with the loader already gone.
        callback.invoke(code, err);
        return Unit.INSTANCE;
    }
}
