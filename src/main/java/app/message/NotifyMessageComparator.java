/*
 * Sameness check for two NotifyMessage values: true only when the main id, the name and the
 * sender's user id all match.
 */
package app.message;

import com.zhy.qianyan.core.data.model.NotifyMessage;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyMessageComparator implements Function2<NotifyMessage, NotifyMessage, Boolean> {
    @Override
    public final Boolean invoke(NotifyMessage message1, NotifyMessage message2) {
        Intrinsics.checkNotNullParameter(message1, "message1");
        Intrinsics.checkNotNullParameter(message2, "message2");
        // Names are compared with areEqual, so two null names count as equal.
        return Boolean.valueOf(message1.getMainId() == message2.getMainId() && Intrinsics.areEqual(message1.getName(), message2.getName()) && message1.getUser().getUserId() == message2.getUser().getUserId());
    }
}
