/*
 * Dismisses the loading indicator on the provider's activity, cast to BaseActivity, and then runs
 * the wrapped refresh task.
 */
package app.chat.holder;

import com.zhy.qianyan.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissLoadingAction implements Function0<Object> {
    public final SendCashRedPacketItemProvider adapter;
    public final RedPacketRefreshTask callback;

    public DismissLoadingAction(SendCashRedPacketItemProvider sendCashRedPacketItemProvider, RedPacketRefreshTask redPacketRefreshTask) {
        this.adapter = sendCashRedPacketItemProvider;
        this.callback = redPacketRefreshTask;
    }

    @Override
    public Unit invoke() {
        ((BaseActivity) adapter.activity).dismissLoading();
        // The task runs only after the loader is dismissed, never before.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
