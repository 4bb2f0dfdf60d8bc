/*
 * Binds a layout with an image, a magic indicator and a ViewPager2 under a constraint layout root.
 * inflate builds the tree and optionally attaches it. bind then checks the three children in that
 * order and builds the binding. viewpager is a second reference to pager.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

public final class ImageIndicatorBinding {
  @NonNull
  public final ConstraintLayout root;


    public final ImageView image;




    public final MagicIndicator indicator;

    public final ViewPager2 pager;


    /** The same view as {@link #pager}, under the name that its callers use. */

    public final ViewPager2 viewpager;

    public ImageIndicatorBinding(ConstraintLayout constraintLayout, ImageView imageView, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
    this.root = constraintLayout;
        this.image = imageView;
        this.indicator = magicIndicator;
        this.pager = viewPager2;
        // Copied from pager after it is set, so both names always hold one view.
        this.viewpager = this.pager;
    }


  @NonNull
  public static ImageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_indicator, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageIndicatorBinding bind(@NonNull View root) {
    int id;
    // A missing child breaks out of this block with id still set. For example, a missing indicator
    // leaves id at R.id.indicator, and the pager is never looked up.
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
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

      return new ImageIndicatorBinding((ConstraintLayout) root, imageView, magicIndicator, viewPager2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
