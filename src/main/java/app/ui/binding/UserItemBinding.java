/*
 * Maps a user_item tree onto final fields for its six named children and the LinearLayout root.
 * inflate builds the tree from the layout, adds it to the parent only when asked, and calls bind.
 * bind finds each child in a fixed order and, at the first absent id, throws a
 * NullPointerException that names it, so no partly bound instance is ever returned.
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
import com.zhy.qianyan.view.AvatarView;
import com.zhy.qianyan.view.CommonListUserDescView2;
import com.zhy.qianyan.view.scrap.panel.text.ScrapTextAlignView;

/**
 * The views of user_item.
 */
public final class UserItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ScrapTextAlignView checkView;

  @NonNull
  public final TextView constellationView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final View sexView;

  /**
   * checkView is a ScrapTextAlignView and sexView a plain View; addressView, constellationView and
   * nameView share the TextView type and are matched to fields only by position.
   */
  public UserItemBinding(@NonNull LinearLayout root, @NonNull TextView addressView, @NonNull AvatarView avatarView, @NonNull ScrapTextAlignView checkView, @NonNull TextView constellationView, @NonNull TextView nameView, @NonNull View sexView) {
    this.root = root;
    this.addressView = addressView;
    this.avatarView = avatarView;
    this.checkView = checkView;
    this.constellationView = constellationView;
    this.nameView = nameView;
    this.sexView = sexView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching goes through addView, so
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View root) {
    // Each lookup assigns id first, so on a break it names the missing view: with address_view,
    // avatar_view and check_view present but constellation_view absent, the message names
    // constellation_view.
    int id;
    missingId: {
      id = R.id.address_view;
      TextView addressView = ViewBindings.findChildViewById(root, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(root, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check_view;
      ScrapTextAlignView checkView = ViewBindings.findChildViewById(root, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.constellation_view;
      TextView constellationView = ViewBindings.findChildViewById(root, id);
      if (constellationView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sex_view;
      View sexView = ViewBindings.findChildViewById(root, id);
      if (sexView == null) {
        break missingId;
      }

      return new UserItemBinding((LinearLayout) root, addressView, avatarView, checkView, constellationView, nameView, sexView);
    }
    // getResourceName resolves the id into its package:type/entry name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
