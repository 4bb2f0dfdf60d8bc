/*
 * A two-argument callback that takes an Integer code and a non-null String detail and ignores
 * both. It then turns off the panel's auto scroll and hides the aitMeTip view with GONE, so the
 * view stops taking layout space.
 */
package app.chat2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AitTipHider implements Function2 {
    public final MessageListPanel owner;

    public AitTipHider(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object code, Object detail) {
        ((Integer) code).intValue();
        Intrinsics.checkNotNullParameter((String) detail, "<unused var>");
        this.owner.setAutoScrollEnabled(false);
        View aitMeTip = this.owner.getBinding().aitMeTip;
        Intrinsics.checkNotNullExpressionValue(aitMeTip, "aitMeTip");
        aitMeTip.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
