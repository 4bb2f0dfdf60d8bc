/*
 * Failure callback that turns the panel's canScroll flag off and ignores its Integer code and
 * String detail. After that, MessageListHandler disables up-fetch on the next short page instead
 * of pulling more messages.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MuteResetCallback implements Function2 {
    public final MessageListPanel owner;

    public MuteResetCallback(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object code, Object detail) {
        ((Integer) code).intValue();
        Intrinsics.checkNotNullParameter((String) detail, "<unused var>");
        this.owner.setCanScroll(false);
        return Unit.INSTANCE;
    }
}
