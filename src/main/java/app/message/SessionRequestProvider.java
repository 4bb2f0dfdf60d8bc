package app.message;

import app.paging.FocusFriendPagingSource;

/**
 * Returns a new FocusFriendPagingSource on each call, with the holder's repository, a fixed 0
 * second argument, and the stored session values.
 */
public final class SessionRequestProvider implements Bb.a_2 {
    public final UserListViewModel holder;
    public final String sessionId;
    public final int limit;
    public final Bb.l_2 callback;

    public SessionRequestProvider(UserListViewModel holder, String sessionId, int limit, Bb.l_2 callback) {
        this.holder = holder;
        this.sessionId = sessionId;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final Object c() {
        return new FocusFriendPagingSource(this.holder.qianyanRepository,
                0, this.sessionId, this.limit, this.callback);
    }
}
