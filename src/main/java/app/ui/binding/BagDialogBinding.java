/*
 * Binds an already inflated bag_dialog tree: a LinearLayout root with texts for exchange, count,
 * gift, name, number, price and svip, an icon image, minus and plus buttons and a submit view.
 * Only bind is offered, so the caller inflates the layout itself and passes the root in. bind
 * fetches eleven children in a fixed order. On the first missing one, it throws a
 * NullPointerException whose message carries that id's resource name.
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
 * The views of bag_dialog.
 */
public final class BagDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView baseExchangeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView giftText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView minusButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView plusButton;

  @NonNull
  public final TextView priceText;

  /**
   * submit is the one child typed only as View.
   */
  @NonNull
  public final View submit;

  @NonNull
  public final TextView svipText;

  /**
   * Nine parameters are TextView, so a swap between two of them compiles silently; bind passes
   * them in field order.
   */
  public BagDialogBinding(@NonNull LinearLayout root, @NonNull TextView baseExchangeText, @NonNull TextView countText, @NonNull TextView giftText, @NonNull ImageView iconImage, @NonNull TextView minusButton, @NonNull TextView nameText, @NonNull TextView numText, @NonNull TextView plusButton, @NonNull TextView priceText, @NonNull View submit, @NonNull TextView svipText) {
    this.root = root;
    this.baseExchangeText = baseExchangeText;
    this.countText = countText;
    this.giftText = giftText;
    this.iconImage = iconImage;
    this.minusButton = minusButton;
    this.nameText = nameText;
    this.numText = numText;
    this.plusButton = plusButton;
    this.priceText = priceText;
    this.submit = submit;
    this.svipText = svipText;
  }

  /**
   * root must be the top of an inflated bag_dialog tree; if it is not, a lookup fails and the
   * method throws.
   */
  @NonNull
  public static BagDialogBinding bind(@NonNull View root) {
    int id;
    missingId: {
      // Lookups run in alphabetical id order, base_exchange_text first and svip_text last.
      id = R.id.base_exchange_text;
      TextView baseExchangeText = ViewBindings.findChildViewById(root, id);
      if (baseExchangeText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.gift_text;
      TextView giftText = ViewBindings.findChildViewById(root, id);
      if (giftText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.minus_button;
      TextView minusButton = ViewBindings.findChildViewById(root, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(root, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.plus_button;
      TextView plusButton = ViewBindings.findChildViewById(root, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }

      // Any view type with id submit passes, since the target type is View.
      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(root, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.svip_text;
      TextView svipText = ViewBindings.findChildViewById(root, id);
      if (svipText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog's top element is not a LinearLayout.
      return new BagDialogBinding((LinearLayout) root, baseExchangeText, countText, giftText, iconImage, minusButton, nameText, numText, plusButton, priceText, submit, svipText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
