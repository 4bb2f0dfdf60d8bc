package app.message;

import app.paging.MessageNotifyPagingSource;

/**
 * Every call returns a new notify paging source with this kind.
 */
public final class ClubListProvider implements Bb.a_2 {

    public final MessageViewModel session;
    public final int kind;

    public ClubListProvider(MessageViewModel session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object c() {
        return new MessageNotifyPagingSource(session.messageRepository, kind);
    }
}
