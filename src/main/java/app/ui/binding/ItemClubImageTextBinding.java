/*
 * Binds the item_club_image_text layout, a LinearLayout root holding an avatar, a count view, a
 * PrivacyItemView header and time and title texts. inflate builds the tree, optionally attaches
 * it, and passes it to bind. bind finds the five children in a fixed order and then either
 * constructs the binding or throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.PrivacyItemView;

/**
 * The views of item_club_image_text.
 */
public final class ItemClubImageTextBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View avatarView;

  @NonNull
  public final View countView;

  @NonNull
  public final PrivacyItemView header;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  public ItemClubImageTextBinding(@NonNull LinearLayout root, @NonNull View avatarView, @NonNull View countView, @NonNull PrivacyItemView header, @NonNull TextView timeView, @NonNull TextView titleView) {
    this.root = root;
    this.avatarView = avatarView;
    this.countView = countView;
    this.header = header;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemClubImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses parent for the root's layout parameters; adding to
    // parent is done explicitly afterwards, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_club_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubImageTextBinding bind(@NonNull View root) {
    // Holds the id of the lookup in progress; the labeled block is left by break as soon as one
    // lookup returns null, and id is set before every lookup, so the code after the block sees the
    // id that failed.
    int id;
    missingId: {
      id = R.id.avatar_view;
      View avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.count_view;
      View countView = ViewBindings.findChildViewById(root, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.header;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException instead of breaking out of the block.
      PrivacyItemView header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemClubImageTextBinding((LinearLayout) root, avatarView, countView, header, timeView, titleView);
    }
    // getResourceName yields the package:type/entry form, e.g. a missing time_view gives a name
    // ending in id/time_view, which the message then reports.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
