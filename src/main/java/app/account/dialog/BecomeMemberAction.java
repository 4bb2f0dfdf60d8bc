/*
 * Zero-argument callback bound to one ExchangeDialog: each invocation logs a "my_bag" analytics
 * event through MobclickAgent, passes 1 to the dialog's count listener and returns Unit.
 */
package app.account.dialog;

import app.push.PushState;
import com.umeng.analytics.MobclickAgent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BecomeMemberAction implements Function0 {
    public final ExchangeDialog dialog;

    public BecomeMemberAction(ExchangeDialog exchangeDialog) {
        this.dialog = exchangeDialog;
    }

    @Override // Function0
    public final Object invoke() {
        MobclickAgent.onEvent(PushState.appContext, "my_bag", "点击成为会员");
        this.dialog.getCountListener().invoke(1);
        return Unit.INSTANCE;
    }
}
