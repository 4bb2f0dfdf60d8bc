/*
 * Inflates a pager screen with no parent and binds its indicator and pager. The MagicIndicator is
 * stored in contentContainer and the ViewPager2 in spacerView, so callers reach the indicator and
 * the pager through those two fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerContainerBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final View spacerView;

    public PagerContainerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout contentContainer,
        @NonNull View spacerView
    ) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.spacerView = spacerView;
    }

    @NonNull
    public static PagerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its layout_ attributes; a later
        // addView applies the parent's defaults.
        View root = inflater.inflate(2131492943, null, false);
        // id names the view being looked up, so a missing pager reports pager_view.
        int id = R.id.indicator_view;
        MagicIndicator contentContainer = (MagicIndicator) ViewBindings.findChildViewById(root, R.id.indicator_view);
        if (contentContainer != null) {
            id = R.id.pager_view;
            ViewPager2 spacerView = (ViewPager2) ViewBindings.findChildViewById(root, R.id.pager_view);
            if (spacerView != null) {
                // Both views are present; the root is cast to ConstraintLayout.
                return new PagerContainerBinding((ConstraintLayout) root, contentContainer, spacerView);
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
