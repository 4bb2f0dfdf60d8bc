/*
 * Holds the views of one gift entry under a LinearLayout root, and creates them. inflate builds
 * the layout unattached, optionally adds it to the parent, and passes the root to bind. bind looks
 * up six children in order and throws with the resource name of the first one missing, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.zhy.qianyan.R;

/**
 * The views of gift_item.
 */
public final class GiftItemBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * clickLayout and layout are both FrameLayouts but come from different ids, so they are two
   * distinct views.
   */
  @NonNull
  public final FrameLayout clickLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView payNum;

  public GiftItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout clickLayout, @NonNull TextView giftName, @NonNull ImageView icon, @NonNull FrameLayout layout, @NonNull ImageView payIcon, @NonNull TextView payNum) {
    this.root = root;
    this.clickLayout = clickLayout;
    this.giftName = giftName;
    this.icon = icon;
    this.layout = layout;
    this.payIcon = payIcon;
    this.payNum = payNum;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the gift_item root rather than the parent; the manual
    // addView then attaches it only when requested, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View root) {
    int id;
    // Each break jumps past the return to the throw below, with id still naming the lookup that
    // failed; reaching the return means all six views were found.
    missingId: {
      id = R.id.click_layout;
      FrameLayout clickLayout = ViewBindings.findChildViewById(root, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(root, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(root, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.pay_icon;
      ImageView payIcon = ViewBindings.findChildViewById(root, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.pay_num;
      TextView payNum = ViewBindings.findChildViewById(root, id);
      if (payNum == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; any other root throws ClassCastException here
      // even though every child was found.
      return new GiftItemBinding((LinearLayout) root, clickLayout, giftName, icon, layout, payIcon, payNum);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
