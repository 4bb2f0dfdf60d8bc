/*
 * Holds a LinearLayout root, an avatar group view and a count text, all set once by the
 * constructor; the caller finds the views itself, as no lookup happens here.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zhy.qianyan.view.AvatarGroupView;

public final class AvatarGroupBinding {
  public final LinearLayout root;

  public final AvatarGroupView avatarGroup;

  public final TextView countText;

  public AvatarGroupBinding(@NonNull LinearLayout root, @NonNull AvatarGroupView avatarGroup,
      @NonNull TextView countText) {
    this.root = root;
    this.avatarGroup = avatarGroup;
    this.countText = countText;
  }
}
