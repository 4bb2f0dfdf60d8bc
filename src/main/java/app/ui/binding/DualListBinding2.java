/*
 * Holds two NestedRecyclerViews in constructor order as firstList and secondList; no root view is
 * stored and nothing is inflated here.
 */
package app.ui.binding;

import com.zhy.qianyan.view.NestedRecyclerView;

public final class DualListBinding2 {
    public final NestedRecyclerView firstList;
    public final NestedRecyclerView secondList;

    public DualListBinding2(
        NestedRecyclerView nestedRecyclerView,
        NestedRecyclerView nestedRecyclerView2
    ) {
        this.firstList = nestedRecyclerView;
        this.secondList = nestedRecyclerView2;
    }
}
