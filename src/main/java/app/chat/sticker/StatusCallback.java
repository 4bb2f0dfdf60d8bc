/*
 * Accepts a RedPacketStatus, rejects null, and returns Unit without acting on it: a no-op result
 * callback.
 */
package app.chat.sticker;

import app.flags.RedPacketStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatusCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((RedPacketStatus) obj, "it");
        return Unit.INSTANCE;
    }
}
