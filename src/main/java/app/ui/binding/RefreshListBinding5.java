package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.NestedRecyclerView;

public final class RefreshListBinding5 {

    public final HintView hint;

    public final NestedRecyclerView list;

    public final SwipeRefreshLayout refresh;

    public RefreshListBinding5(ConstraintLayout rootView, HintView hintView, NestedRecyclerView nestedRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.hint = hintView;
        this.list = nestedRecyclerView;
        this.refresh = swipeRefreshLayout;
    }
}
