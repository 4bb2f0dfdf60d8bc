/*
 * Binds bag_gift_item, a LinearLayout row with an avatar image, a click view and four texts for
 * content, name, nickname and time. inflate takes a parent and an attach flag, inflates the row
 * and calls bind. bind looks up the six children in order and throws, naming the first one absent.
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

/**
 * The views of bag_gift_item.
 */
public final class BagGiftItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  /**
   * A plain View, so it can be any widget in the layout.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView timeView;

  /**
   * Stores references without checks; bind calls it only after all six lookups succeed.
   */
  public BagGiftItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull View clickView, @NonNull TextView contentView, @NonNull TextView nameView, @NonNull TextView nicknameView, @NonNull TextView timeView) {
    this.root = root;
    this.avatar = avatar;
    this.clickView = clickView;
    this.contentView = contentView;
    this.nameView = nameView;
    this.nicknameView = nicknameView;
    this.timeView = timeView;
  }

  /**
   * For a list row, pass the list as parent with false, so layout params come from it but the
   * adding is left to the list.
   */
  @NonNull
  public static BagGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bag_gift_item, parent, false);
    // addView on a null parent throws, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagGiftItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(root, id);
      if (avatar == null) {
        break missingId;
      }

      // click_view is the only child typed View; the rest are ImageView or TextView.
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(root, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(root, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(root, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(root, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(root, id);
      if (timeView == null) {
        break missingId;
      }

      return new BagGiftItemBinding((LinearLayout) root, avatar, clickView, contentView, nameView, nicknameView, timeView);
    }
    // For a row missing time_view, the five earlier lookups succeed and the message names
    // time_view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
