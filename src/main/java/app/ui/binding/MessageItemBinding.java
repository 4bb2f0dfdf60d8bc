/*
 * Holds a row's avatar, title, icon, arrow, count and time views along with its root. inflate
 * inflates the layout by its numeric id without attaching it, looks up the six children in a fixed
 * order, and throws a NullPointerException naming the first one missing. getRoot returns the root
 * for the caller to place.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding {
  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public MessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull ImageView arrowView,
      @NonNull TextView countView, @NonNull TextView timeView) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.countView = countView;
    this.timeView = timeView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is accepted; a non-null one only supplies layout params, since this method
    // never attaches root.
    View root = inflater.inflate(2131493301, parent, false);
    int id;
    // Lookup order decides which id is reported: with the avatar, title, icon and arrow found but
    // the count missing, id holds the count's id when the block is left, and that id's resource
    // name ends up in the message.
    missingId: {
      id = 2131296765;
      ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131297134;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297430;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297479;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131298007;
      TextView countView = (TextView) ViewBindings.findChildViewById(root, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131298169;
      TextView timeView = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      // The root of the inflated layout must be a ConstraintLayout, or this cast throws.
      return new MessageItemBinding((ConstraintLayout) root, avatarView, titleView, iconView,
          arrowView, countView, timeView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the inflated root; inflate leaves attaching it to the caller.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
