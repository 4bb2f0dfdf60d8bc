/*
 * Holds typed references to the views of one inflated row layout and creates them in a single
 * static step. inflate inflates the layout by its numeric id without attaching it, then looks up
 * each required child in a fixed order. The first child that is absent stops the lookup, and its
 * resource name goes into a NullPointerException. Three of the looked-up children only have to be
 * present and are not kept in any field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBindings;

public final class ArrowItemBinding {
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public ArrowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull ImageView iconView,
      @NonNull RelativeLayout container, @NonNull ImageView arrowView,
      @NonNull TextView titleView, @NonNull TextView timeView) {
    this.rootLayout = rootView;
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.container = container;
    this.arrowView = arrowView;
    this.titleView = titleView;
    this.timeView = timeView;
  }

  @NonNull
  public static ArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding root to it; parent may be null, and this method never attaches.
    View root = inflater.inflate(2131493027, parent, false);
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = 2131296450;
      ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131296658;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297301;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297302;
      // This child and the two other bare checks below only have to exist; the found view is
      // discarded.
      if (((TextView) ViewBindings.findChildViewById(root, id)) == null) {
        break missingId;
      }

      id = 2131297516;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (arrowView == null) {
        break missingId;
      }

      id = 2131297754;
      if (((RelativeLayout) ViewBindings.findChildViewById(root, id)) == null) {
        break missingId;
      }

      id = 2131298156;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298319;
      if (((RelativeLayout) ViewBindings.findChildViewById(root, id)) == null) {
        break missingId;
      }

      id = 2131298324;
      TextView timeView = (TextView) ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new ArrowItemBinding((ConstraintLayout) root, avatarView, iconView, container,
          arrowView, titleView, timeView);
    }
    // Example: if the avatar and icon lookups succeed but the container lookup returns null, id
    // still holds the container's id, so the message carries that view's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
