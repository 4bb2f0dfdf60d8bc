/*
 * Holds the hint, progress bar, list and swipe-refresh layout of a refreshable list; the
 * ConstraintLayout given to the constructor is not stored.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;

public final class RefreshListBinding3 {

    public final HintView hintView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Argument order matches the field order after the root; all four views are kept as given,
     * with no null check.
     */
    public RefreshListBinding3(
        ConstraintLayout constraintLayout,
        HintView hintView,
        ProgressBar progressBar,
        RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout
    ) {
        this.hintView = hintView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
