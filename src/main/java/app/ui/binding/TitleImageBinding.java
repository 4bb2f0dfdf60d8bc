/*
 * Binds a layout holding a shapeable avatar, a magic indicator, a common title bar and a
 * ViewPager2 under a constraint layout root. inflate builds the tree and, if asked, attaches it to
 * parent. bind then checks the four children in that order and stops at the first missing one,
 * whose id the exception names.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.CommonTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class TitleImageBinding {
  @NonNull
  public final ConstraintLayout root;


    public final ShapeableImageView avatar;

    public final MagicIndicator indicator;

    public final CommonTitleBar titleBar;

    public final ViewPager2 pager;

    /**
     * The root layout argument is kept as root. The avatar, indicator, title bar and pager that follow
     * it are kept in the order passed.
     */
    public TitleImageBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, MagicIndicator magicIndicator, CommonTitleBar commonTitleBar, ViewPager2 viewPager2) {
    this.root = constraintLayout;
        this.avatar = shapeableImageView;
        this.indicator = magicIndicator;
        this.titleBar = commonTitleBar;
        this.pager = viewPager2;
    }


  @NonNull
  public static TitleImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleImageBinding bind(@NonNull View root) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view just tried. For example,
    // a missing title bar leaves id at R.id.title_bar, and the pager is never looked up.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches only the root's children. If root is not a ViewGroup, this
      // first check fails and reports the avatar.
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(root, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(root, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(root, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(root, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root of another type
      // throws ClassCastException rather than the missing-view exception.
      return new TitleImageBinding((ConstraintLayout) root, shapeableImageView, magicIndicator, commonTitleBar, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
