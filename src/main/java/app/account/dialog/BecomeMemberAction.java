package app.account.dialog;

import app.push.PushState;
import com.umeng.analytics.MobclickAgent;

public final class BecomeMemberAction implements Bb.a_2 {
    public final ExchangeDialog dialog;

    public BecomeMemberAction(ExchangeDialog exchangeDialog) {
        this.dialog = exchangeDialog;
    }

    @Override // Bb.a_2
    public final Object c() {
        // The event is logged before the listener runs. The listener gets 1 here, while a
        // successful exchange sends it 0.
        MobclickAgent.onEvent(PushState.appContext, "my_bag", "点击成为会员");
        this.dialog.countListener.m(1);
        return nb.s_2.a;
    }
}
