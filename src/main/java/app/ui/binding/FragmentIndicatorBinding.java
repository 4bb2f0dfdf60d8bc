/*
 * Binds a layout with a fragment container, a magic indicator and a ViewPager2 under a constraint
 * layout root. inflate builds the tree and optionally attaches it. bind then finds the three
 * children in that order and fails on the first missing one. any and viewpager are second
 * references to the container and pager objects, not separate views.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class FragmentIndicatorBinding {
  @NonNull
  public final ConstraintLayout root;


    public final FragmentContainerView fragmentContainer;



    /** The same view as {@link #fragmentContainer}, under the name that its callers use. */


    public final FragmentContainerView any;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;


    /** The same view as {@link #pager}, under the name that its callers use. */

    public final ViewPager2 viewpager;

    /**
     * Keeps the fragment container, indicator and pager as passed. The root constraint layout is
     * kept as root.
     */
    public FragmentIndicatorBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    this.root = constraintLayout;
        this.fragmentContainer = fragmentContainerView;
        // Reads the field assigned just above, so any and fragmentContainer always hold the same
        // object.
        this.any = this.fragmentContainer;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
        this.viewpager = this.pager;
    }


  @NonNull
  public static FragmentIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_indicator, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndicatorBinding bind(@NonNull View root) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, with id still holding
    // the id just tried. For example, a missing pager leaves id at R.id.pager, and the message
    // ends with its full resource name in package:id/pager form.
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches the root's children, not the root itself. If root is not a
      // ViewGroup it returns null, so the fragment container is reported as missing.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(root, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(root, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view exception.
      return new FragmentIndicatorBinding((ConstraintLayout) root, fragmentContainerView, magicIndicator, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
