/*
 * Inflates avatar_text_pair, finds its avatar, title and subtitle children, and wraps them. If any
 * child is missing it throws a NullPointerException naming the first absent id. The root view is
 * not stored, so the tree is reached only through the three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

import com.zhy.qianyan.view.AvatarView;

public final class AvatarTextPairBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public AvatarTextPairBinding(@NonNull AvatarView avatarView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static AvatarTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated view, since
    // inflating with attach true would return parent instead. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AvatarView avatarView = ViewBindings.findChildViewById(root, R.id.avatar_view);
    TextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
    TextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitle_text);
    if (avatarView == null || titleText == null || subtitleText == null) {
      // The chained test reports in lookup order, avatar then title then subtitle; e.g. with only
      // the subtitle present, the message names avatar_view.
      int id = avatarView == null ? R.id.avatar_view
          : titleText == null ? R.id.title_text : R.id.subtitle_text;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return new AvatarTextPairBinding(avatarView, titleText, subtitleText);
  }
}
