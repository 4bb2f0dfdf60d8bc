/*
 * Inflates the profile_card layout and binds an avatar, a name text, a nested ConstraintLayout,
 * three texts and a rounded tag view under a ConstraintLayout root. All lookups happen inside
 * inflate in a fixed order. The first one that comes back null ends the block and raises an
 * exception naming that id, so a holder is built only when all eight checks pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.radiusview.RadiusTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
  public final ConstraintLayout root;

  public final AvatarView avatarView;

  public final TextView nameText;

  public final ConstraintLayout badgeLayout;

  public final TextView statusText;

  public final TextView countText;

  public final TextView timeText;

  public final RadiusTextView tagView;

  public ProfileCardBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatarView,
      @NonNull TextView nameText, @NonNull ConstraintLayout badgeLayout,
      @NonNull TextView statusText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull RadiusTextView tagView) {
    this.root = root;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.badgeLayout = badgeLayout;
    this.statusText = statusText;
    this.countText = countText;
    this.timeText = timeText;
    this.tagView = tagView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent supplies layout params, but the root is never attached to it here; the caller adds
    // root where needed.
    View rootView = inflater.inflate(R.layout.profile_card, parent, false);
    int id;
    missingId: {
      // Each step sets id before its lookup, so the exception below reports the resource name of
      // exactly the view that failed, for example nameText when the avatar and content were both
      // found.
      id = R.id.avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // content is only checked for presence: binding fails without it, and no field refers to it.
      id = R.id.content;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      ConstraintLayout otherLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tagView;
      RadiusTextView tagView = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Arguments map by position, so the otherLayout lookup becomes badgeLayout, tipsView becomes
      // countText and timeView becomes timeText; a root that is not a ConstraintLayout makes the
      // cast throw ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) rootView, avatar, nameText, otherLayout,
          statusText, tipsView, timeView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
