/*
 * Inflates a layout whose root is a SwipeRefreshLayout and requires four children inside it: a
 * hint view, a fragment container, a recycler view and a section header. Lookups go through
 * ViewLookup.findView in a nested chain, with i tracking the id being checked for the error
 * message. refreshLayout, swipeLayout and getRoot all give the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zhy.qianyan.view.HintView;
import com.zhy.qianyan.view.SectionHeaderView;

import views.ViewLookup;
import androidx.annotation.NonNull;

public final class RefreshListBinding6 {

    public final SwipeRefreshLayout refreshLayout;

    public final HintView hintView;

    public final FragmentContainerView fragmentContainer;

    public final RecyclerView recyclerView;

    public final SectionHeaderView header;

    public final SwipeRefreshLayout swipeLayout;

    public RefreshListBinding6(SwipeRefreshLayout swipeRefreshLayout, HintView hintView, FragmentContainerView fragmentContainerView, RecyclerView recyclerView, SectionHeaderView sectionHeaderView, SwipeRefreshLayout swipeRefreshLayout2) {
        this.refreshLayout = swipeRefreshLayout;
        this.hintView = hintView;
        this.fragmentContainer = fragmentContainerView;
        this.recyclerView = recyclerView;
        this.header = sectionHeaderView;
        this.swipeLayout = swipeRefreshLayout2;
    }

    public static RefreshListBinding6 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // viewGroup only supplies layout params, because attachToRoot is false. The root is never
        // attached here, so the caller must add it.
        View inflate = layoutInflater.inflate(2131493317, viewGroup, false);
        // i is moved to each id before its lookup. If the recycler view lookup returns null, i is
        // 2131297749 and the message names that resource.
        int i = 2131297067;
        HintView hintView = (HintView) ViewLookup.findView(2131297067, inflate);
        if (hintView != null) {
            i = 2131297728;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewLookup.findView(2131297728, inflate);
            if (fragmentContainerView != null) {
                i = 2131297749;
                RecyclerView recyclerView = (RecyclerView) ViewLookup.findView(2131297749, inflate);
                if (recyclerView != null) {
                    i = 2131297882;
                    SectionHeaderView sectionHeaderView = (SectionHeaderView) ViewLookup.findView(2131297882, inflate);
                    if (sectionHeaderView != null) {
                        // The root is cast only after all four children are found, so a root of
                        // another type throws ClassCastException instead of the missing-view
                        // exception. It is then passed twice.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
                        return new RefreshListBinding6(swipeRefreshLayout, hintView, fragmentContainerView, recyclerView, sectionHeaderView, swipeRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return refreshLayout;
  }
}
