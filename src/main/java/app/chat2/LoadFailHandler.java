package app.chat2;

import app.adapter.listener.MessageDataList;
import app.adapter.loadmore.LoadMoreState;
import app.adapter.status.LoadStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Failure callback for a load-more request. It marks the loader row as failed and deactivates the
 * loader, ignoring the code and detail.
 */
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
        MessageDataList messageDataList = messageListPanel.adapter;
        if (messageDataList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        LoadMoreState loader = messageDataList.getLoader();
        // Only a visible loader row is switched to Fail and redrawn. setActive(false) below runs
        // either way.
        if (loader.isShowing()) {
            loader.status = LoadStatus.Fail;
            loader.adapter.notifyItemChanged(loader.getPosition());
        }
        MessageDataList messageDataList2 = messageListPanel.adapter;
        // The adapter is read again here and must still be set, or this throws.
        if (messageDataList2 != null) {
            messageDataList2.getLoader().setActive(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}
