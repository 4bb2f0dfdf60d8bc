/*
 * Binds a LinearLayout root to two text views and a WheelView. inflate inflates the layout by its
 * numeric id without attaching it, checks five children in a fixed order, and throws a
 * NullPointerException naming the first one missing. Two of the checked children only have to
 * exist and are not kept, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import androidx.viewbinding.ViewBindings;

public final class WheelPickerBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WheelView wheelView;

  public WheelPickerBinding(@NonNull LinearLayout container,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull WheelView wheelView) {
    this.container = container;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.wheelView = wheelView;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, which may be null, only shapes the layout params; this method never adds root to it.
    View root = inflater.inflate(2131493086, parent, false);
    int id;
    missingId: {
      id = 2131296568;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131296721;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298156;
      // This child and the next must exist, but the found views are dropped after the null check.
      if (((TextView) ViewBindings.findChildViewById(root, id)) == null) {
        break missingId;
      }

      id = 2131298166;
      if (((ConstraintLayout) ViewBindings.findChildViewById(root, id)) == null) {
        break missingId;
      }

      id = 2131298396;
      WheelView wheelView = (WheelView) ViewBindings.findChildViewById(root, id);
      if (wheelView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new WheelPickerBinding((LinearLayout) root, subtitleView, titleView, wheelView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public LinearLayout getRoot() {
    return container;
  }
}
