/*
 * Binds one of two layouts to a shared set of fields, depending on which inflate runs. The
 * three-argument inflate loads gesture_unlock and fills the fields through the constructor taking
 * a LockScreenViewGroup. The two-argument one loads a layout by its numeric id and fills them with
 * an image and a title. Because the fields are typed View and ViewGroup, the same field holds
 * different kinds of view in the two cases.
 */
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
import com.zhy.qianyan.R;

public final class LockScreenItemBinding {
  /**
   * Holds root itself when built by the image constructor, but the lock screen view group when
   * built by the lock screen constructor.
   */
  @NonNull
  public final ViewGroup rootLayout;

  /**
   * A ShapeableImageView from the image constructor, or the TextView found at R.id.attempts_text
   * from the lock screen constructor; callers must know which case applies before casting.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final TextView titleView;

  /**
   * The inflated ConstraintLayout root whichever constructor ran, since both store rootView here.
   */
  @NonNull
  public final ConstraintLayout root;

  public LockScreenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView, @NonNull TextView titleView) {
    this.root = rootView;
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  /**
   * The lock screen page (gesture_unlock), bound through the second constructor.
   */
  @NonNull
  public static LockScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gesture_unlock, parent, false);
    // parent must be non-null when attachToParent is true; root is added before the lookups, so a
    // missing child throws while parent already holds root.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.lock_view;
      LockScreenViewGroup lockScreenView = ViewBindings.findChildViewById(root, id);
      if (lockScreenView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.attempts_text;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The attempts TextView goes in the position that the constructor stores as imageView.
      return new LockScreenItemBinding((ConstraintLayout) root, lockScreenView, titleView, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LockScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131493295, parent, false);
    int id;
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
    this.root = rootView;
    this.rootLayout = lockScreenView;
    this.titleView = titleView;
    this.imageView = textView;
  }
}
