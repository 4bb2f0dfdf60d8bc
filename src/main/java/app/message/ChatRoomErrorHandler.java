/*
 * Two-argument error callback that takes a numeric code and a message and passes both to
 * showConnectError. The call is launched on the owning MessageFragment's lifecycle scope, so the
 * error shows only once that fragment is started.
 */
package app.message;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ChatRoomErrorHandler implements Function2 {

    public final MessageFragment owner;

    public ChatRoomErrorHandler(MessageFragment messageFragment) {
        this.owner = messageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // The first argument must be a Number and the second a non-null String, or the cast or the
        // null check below throws.
        int code = ((Number)obj).intValue();
        String msg = (String)obj2;

        Intrinsics.checkNotNullParameter(msg, "msg");

        MessageFragment owner = this.owner;
        // Code and message go to showConnectError, launched from the owner fragment.
        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((scope, continuation) -> ShowConnectErrorContinuationKt.showConnectError(owner, code, msg, continuation));
        return Unit.INSTANCE;
    }
}
