/*
 * Bundles the root LinearLayout of club_user_item with its five child views so a caller can reach
 * them without repeated lookups. inflate builds the layout, attaches it to the parent only if
 * asked, and passes the root to bind. bind then looks up the children by ID in a fixed order and
 * either returns a filled binding or throws. The root must really be a LinearLayout, because bind
 * casts it without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

/**
 * The views of club_user_item.
 */
public final class ClubUserItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RadiusTextView titleBadge;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView activity;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView checkBox;

  public ClubUserItemBinding(@NonNull LinearLayout root, @NonNull RadiusTextView titleBadge, @NonNull TextView user, @NonNull TextView activity, @NonNull ImageView avatar, @NonNull ImageView checkBox) {
    this.root = root;
    this.titleBadge = titleBadge;
    this.user = user;
    this.activity = activity;
    this.avatar = avatar;
    this.checkBox = checkBox;
  }

  @NonNull
  public static ClubUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params from the parent, but
    // the returned View is the layout's own root rather than the parent. Attaching is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.club_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubUserItemBinding bind(@NonNull View root) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labelled block
    // leaves id holding the first ID that was not found; later lookups are skipped.
    missingId: {
      id = R.id.title_badge;
      RadiusTextView titleBadge = ViewBindings.findChildViewById(root, id);
      if (titleBadge == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(root, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(root, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      return new ClubUserItemBinding((LinearLayout) root, titleBadge, user, activity, avatar, checkBox);
    }
    // Turns the numeric ID into its full resource name for the message, for example one ending in
    // id/check_box when that view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
