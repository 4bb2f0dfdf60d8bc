/*
 * Failure callback for the message list's load-more: it takes an Integer code and a non-null
 * String detail, uses neither, marks the adapter's load-more as failed and then disables
 * load-more. If the adapter has not been assigned yet, it throws
 * UninitializedPropertyAccessException before either step.
 */
package app.chat2;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadFailHandler implements Function2 {
    public final MessageListPanel owner;

    public LoadFailHandler(MessageListPanel owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object code, Object detail) {
        ((Integer) code).intValue();
        Intrinsics.checkNotNullParameter((String) detail, "<unused var>");
        MessageListPanel messageListPanel = this.owner;
        MessageListAdapter messageDataList = messageListPanel.mAdapter;
        if (messageDataList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // A visible load-more row switches to Fail and is redrawn; loading more stops either way.
        messageDataList.getLoadMoreModule().loadMoreFail();
        messageDataList.getLoadMoreModule().setEnableLoadMore(false);
        return Unit.INSTANCE;
    }
}
