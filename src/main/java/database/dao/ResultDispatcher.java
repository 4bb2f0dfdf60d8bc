/*
 * Runs one of three actions in m on the stored target, picked by the int type given at
 * construction. Type 0 casts the target to AccountDaoImpl and returns
 * AccountUpdater.updateFriendCountSuspend called with a count of 1. Type 1 passes the argument to
 * the adapter of a FriendListFragment target, together with that fragment's view lifecycle. Every
 * other type reads a ScrapDetailUiState and may copy its book onto a ScrapBookDetailActivity
 * target. The target must be of the class its type expects, or the cast throws ClassCastException.
 */
package database.dao;

import androidx.lifecycle.Lifecycle;

import com.zhy.qianyan.core.data.model.ScrapBook;
import com.zhy.qianyan.core.data.model.ScrapBookDetailResponse;
import com.zhy.qianyan.ui.message.FriendListFragment;
import com.zhy.qianyan.ui.scrap.ScrapBookDetailActivity;

import app.event.Event;
import app.scrap2.ScrapDetailUiState;

public final class ResultDispatcher implements Bb.l_2 {

    public final int type;

    public final Object target;

    public ResultDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object m(Object value) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                sb.d_2 continuation = (sb.d_2) value;
                AccountDaoImpl accountDaoImpl = (AccountDaoImpl) target;
                // Calling getClass throws NullPointerException on a null target before any update
                // starts.
                accountDaoImpl.getClass();
                return AccountUpdater.updateFriendCountSuspend(accountDaoImpl, 1, continuation);
            }
            case 1: {
                W0.N0_2 pagingData = (W0.N0_2) value;
                FriendListFragment friendListFragment = (FriendListFragment) target;
                W0.Q0_2 adapter = friendListFragment.getAdapter();
                // The view lifecycle is used, not the fragment's own, so the adapter is tied to
                // the fragment's view rather than to the fragment.
                Lifecycle lifecycle = friendListFragment.getViewLifecycleOwner().getLifecycle();
                Cb.n_2.c(pagingData);
                adapter.g(lifecycle, pagingData);
                return nb.s_2.a;
            }
            default: {
                ScrapDetailUiState scrapDetailUiState = (ScrapDetailUiState) value;
                int requestCode = ScrapBookDetailActivity.requestCode;
                // Each step returns quietly on null: a missing state, event, response or book
                // leaves the activity unchanged.
                if (scrapDetailUiState != null) {
                    Event event = scrapDetailUiState.scrapBookSuccess;
                    // An event whose hasBeenHandled flag is already set is ignored.
                    if (event != null && !event.hasBeenHandled) {
                        ScrapBookDetailResponse response = (ScrapBookDetailResponse) event.getContent();
                        if (response != null) {
                            ScrapBook book = response.getBook();
                            if (book != null) {
                                ScrapBookDetailActivity scrapBookDetailActivity = (ScrapBookDetailActivity) target;
                                scrapBookDetailActivity.book = book;
                                scrapBookDetailActivity.refreshTitles();
                            }
                        }
                    }
                }
                return nb.s_2.a;
            }
        }
    }
}
