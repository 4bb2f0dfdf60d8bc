/*
 * Inflates a tab pager layout from a literal resource id and binds its MagicIndicator and
 * ViewPager2. Unlike several bindings here, it has no attach flag, so the caller adds getRoot to a
 * parent itself.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabPagerBinding3 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator indicatorView;

    @NonNull
    public final ViewPager2 pagerView;

    public TabPagerBinding3(
        @NonNull ConstraintLayout rootView,
        @NonNull MagicIndicator indicatorView,
        @NonNull ViewPager2 pagerView
    ) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.pagerView = pagerView;
    }

    @NonNull
    public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing the parent with attachToRoot false only shapes the root's layout params; the
        // returned view is the new root.
        View root = inflater.inflate(2131493139, parent, false);
        // id is set to each view before its lookup, so a missing pager leaves id as pager_view for
        // the message.
        int id = R.id.indicator_view;
        MagicIndicator indicatorView = (MagicIndicator) ViewBindings.findChildViewById(root, R.id.indicator_view);
        if (indicatorView != null) {
            id = R.id.pager_view;
            ViewPager2 pagerView = (ViewPager2) ViewBindings.findChildViewById(root, R.id.pager_view);
            if (pagerView != null) {
                // Both views are found; the root is cast to ConstraintLayout.
                return new TabPagerBinding3((ConstraintLayout) root, indicatorView, pagerView);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
