/*
 * Accepts a non-null RedPacketStatus, ignores it and returns Unit; null or another type throws.
 */
package app.chat.sticker;

import app.flags.RedPacketStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IgnoreEventHandler implements Function1 {
    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((RedPacketStatus) it, "it");
        return Unit.INSTANCE;
    }
}
