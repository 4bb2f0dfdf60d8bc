package app.scrap2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One class serves two roles. The session object is cast per role, so it must match the interface
 * being called.
 */
public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener, c0.c_2.c_3 {
    public final Object session;

    @Override
    public void onRefresh() {
        ((ScrapBookListFragment) this.session).getSheetAdapter().c();
    }

    public SwipeRefreshHandler(Object session) {
        this.session = session;
    }

    @Override
    public Object c(c0.c_2.a_2 completer) {
        r.t0_2 holder = (r.t0_2) this.session;
        // Checks that no completer is pending, then stores the new one under holder.a's lock.
        synchronized (holder.a) {
            Uc.a_2.g("Release completer expected to be null", holder.n == null);
            holder.n = completer;
            return "Release[session=" + holder + "]";
        }
    }
}
