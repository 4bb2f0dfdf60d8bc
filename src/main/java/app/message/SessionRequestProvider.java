/*
 * Builds a new FocusFriendPagingSource on every invoke from the view model's repository, the
 * session id, the page limit and the callback, passing 0 as the second argument.
 */
package app.message;

import app.paging.FocusFriendPagingSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionRequestProvider implements Function0 {
    public final UserListViewModel holder;
    public final String sessionId;
    public final int limit;
    public final Function1 callback;

    public SessionRequestProvider(UserListViewModel holder, String sessionId, int limit, Function1 callback) {
        this.holder = holder;
        this.sessionId = sessionId;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return new FocusFriendPagingSource(this.holder.getQianyanRepository(),
                0, this.sessionId, this.limit, this.callback);
    }
}
