package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;
import com.zhy.qianyan.view.AvatarView;

/**
 * The views of list_user_desc.
 */
public final class ListUserDescBinding {
  /**
   * The view given to bind, cast to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final TextView nicknameText;

  public ListUserDescBinding(@NonNull LinearLayout root, @NonNull FrameLayout addressLayout, @NonNull TextView addressText, @NonNull AvatarView avatarView, @NonNull TextView constellationText, @NonNull TextView nicknameText) {
    this.root = root;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.avatarView = avatarView;
    this.constellationText = constellationText;
    this.nicknameText = nicknameText;
  }

  @NonNull
  public static ListUserDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the three-argument inflate exists here. The inflater uses parent for layout parameters
    // but never attaches, so bind gets the layout root.
    View root = inflater.inflate(R.layout.list_user_desc, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserDescBinding bind(@NonNull View root) {
    int id;
    // id tracks the lookup in progress. If address_text is missing after address_layout was found,
    // id is R.id.address_text when control leaves this block, and avatar_view is never searched.
    missingId: {
      id = R.id.address_layout;
      FrameLayout addressLayout = ViewBindings.findChildViewById(root, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(root, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.constellation_text;
      TextView constellationText = ViewBindings.findChildViewById(root, id);
      if (constellationText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(root, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ListUserDescBinding((LinearLayout) root, addressLayout, addressText, avatarView, constellationText, nicknameText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
