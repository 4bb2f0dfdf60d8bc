/*
 * Factory for MessageNotifyPagingSource built from the view model's message repository and the
 * stored kind; each invoke returns a new source, as paging requires after an invalidation.
 */
package app.message;

import app.paging.MessageNotifyPagingSource;
import kotlin.jvm.functions.Function0;

public final class ClubListProvider implements Function0 {

    public final MessageViewModel session;
    public final int kind;

    public ClubListProvider(MessageViewModel session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new MessageNotifyPagingSource(session.getMessageRepository(), kind);
    }
}
