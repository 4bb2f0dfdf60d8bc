/*
 * Inflates a layout with an image, a like view, a tab indicator and a pager, and binds them by id.
 * The one-argument inflate forwards to the three-argument one with no parent. That one inflates
 * detached, optionally attaches, and hands the view to bind. bind checks the four children in
 * order and throws with the first missing one's resource name.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zhy.qianyan.view.LikeView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class LikeIndicatorPagerBinding {
  @NonNull
  public final ConstraintLayout root;


    public final ImageView image;

    public final LikeView like;

    public final MagicIndicator indicator;

    public final ViewPager2 pager;

    public LikeIndicatorPagerBinding(ConstraintLayout rootView, ImageView imageView, LikeView likeView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    this.root = rootView;
        this.image = imageView;
        this.like = likeView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
    }


  /**
   * No parent and no attaching, so placing the returned root is left to the caller.
   */
  @NonNull
  public static LikeIndicatorPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeIndicatorPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attaching, so the addView below does the attaching exactly once;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.like_indicator_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeIndicatorPagerBinding bind(@NonNull View root) {
    // Updated before each lookup. If image and like are found but indicator is missing, the thrown
    // message names indicator.
    int id;
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.like;
      LikeView likeView = ViewBindings.findChildViewById(root, id);
      if (likeView == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LikeIndicatorPagerBinding((ConstraintLayout) root, imageView, likeView, magicIndicator, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
