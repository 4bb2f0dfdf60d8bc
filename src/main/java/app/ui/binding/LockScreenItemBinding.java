package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zhy.qianyan.view.lockscreenview.LockScreenViewGroup;
import androidx.viewbinding.ViewBindings;

/**
 * rootLayout and imageView are typed broadly because the two constructors fill them with different
 * view classes.
 */
public final class LockScreenItemBinding {
  @NonNull
  public final ViewGroup rootLayout;

  @NonNull
  public final View imageView;

  @NonNull
  public final TextView titleView;

  public LockScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView titleView) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public static LockScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    LockScreenItemBinding binding = inflate(inflater, parent);
    if (attachToParent) parent.addView(binding.rootLayout);
    return binding;
  }

  @NonNull
  public static LockScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to parent, so the caller adds the root view itself.
    View root = inflater.inflate(2131493295, parent, false);
    int id;
    // id is stored before each lookup, so the exception below names the first required view that
    // came back null.
    missingId: {
      id = 2131296450;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297431;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new LockScreenItemBinding((ConstraintLayout) root, imageView, titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LockScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockScreenViewGroup lockScreenView, @NonNull TextView titleView,
      @NonNull TextView textView) {
    this.rootLayout = lockScreenView;
    this.titleView = titleView;
    this.imageView = textView;
  }

  @NonNull
  public ViewGroup getRoot() {
    return rootLayout;
  }
}
