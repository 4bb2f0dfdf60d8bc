/*
 * Serves two roles over one session object. As a pull-to-refresh listener it refreshes the scrap
 * book list's paging adapter. As a CallbackToFutureAdapter resolver it stores the future's
 * completer on the session.
 */
package app.scrap2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, CallbackToFutureAdapter.Resolver {
    public final Object session;

    @Override
    public void onRefresh() {
        ((ScrapBookListFragment) this.session).getSheetAdapter().refresh();
    }

    public SwipeRefreshHandler(Object session) {
        this.session = session;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // For this path the session must be an r.t0_2, and for onRefresh it must be a
        // ScrapBookListFragment; the wrong type throws on the cast.
        r.t0_2 holder = (r.t0_2) this.session;
        synchronized (holder.a) {
            Uc.a_2.g("Release completer expected to be null", holder.n == null);
            holder.n = completer;
            // The returned text only labels the future in its toString, and it is built while the
            // lock is still held.
            return "Release[session=" + holder + "]";
        }
    }
}
