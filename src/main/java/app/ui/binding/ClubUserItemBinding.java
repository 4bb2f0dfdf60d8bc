package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of club_user_item.
 */
public final class ClubUserItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View titleBadge;

  public ClubUserItemBinding(@NonNull LinearLayout root, @NonNull View titleBadge) {
    this.root = root;
    this.titleBadge = titleBadge;
  }

  @NonNull
  public static ClubUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.club_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubUserItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.title_badge;
      View titleBadge = ViewBindings.findChildViewById(root, id);
      if (titleBadge == null) {
        break missingId;
      }

      return new ClubUserItemBinding((LinearLayout) root, titleBadge);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
